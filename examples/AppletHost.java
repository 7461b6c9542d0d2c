// A short applet host: plays the part of the page that starts BarInMagneticFieldApplet.
// Run: java -cp target/bar-in-magnetic-field.jar examples/AppletHost.java name=value ...
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

import VallaTec.BarInMagneticFieldApplet;

/**
 * A minimal applet host that builds the applet, gives it a stub answering from the command line,
 * and shows it in a frame of its own.
 */
public class AppletHost {
  public static void main(String[] args) throws Exception {
    Map<String, String> parameters = new HashMap<>();
    // Each argument is split at its first '=': "locale=es" gives key "locale" and value "es", and
    // "a=b=c" gives key "a" and value "b=c"; an argument without '=' makes indexOf return -1, and
    // substring then throws.
    for (String arg : args) parameters.put(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
    // The canonical current directory, as a file URL, is both document base and code base.
    URL codebase = new File(".").getCanonicalFile().toURI().toURL();
    BarInMagneticFieldApplet applet = new BarInMagneticFieldApplet();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codebase; }
      public URL getCodeBase() { return codebase; }
      public String getParameter(String name) { return parameters.get(name); }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    JFrame frame = new JFrame("Applet host");
    frame.add(applet);
    frame.setSize(600, 700);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        applet.stop();
        applet.destroy();
        System.exit(0);
      }
    });
    // The frame is shown before init and start run, so the applet already sits in a showing frame
    // while it sets itself up.
    frame.setVisible(true);
    applet.init();
    applet.start();
    // Lays the frame out again once init and start have run.
    frame.validate();
  }
}
