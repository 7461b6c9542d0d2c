/*
 * Runs BarInMagneticFieldApplet inside a JFrame with a hand-made AppletStub whose parameters come
 * from name=value strings. The model and view are then taken from the applet's _model, so the
 * Harness helpers and closeWindows act on them. One test passes the six Moodle parameters plus a
 * locale. It expects the play button inside the applet, a hidden main window, Spanish locale and a
 * Moodle connection, and it expects that stopping the applet ends a run which a later play click
 * does not resume. Another passes five of those parameters and expects no connection and the
 * default locale. The last test embeds the pane from getModelPane in a caller's frame and runs it
 * there.
 */
package VallaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.colos.ejs.library.Simulation;
import org.junit.jupiter.api.Test;

/** The applet start, with the host's part played as examples/AppletHost.java does, and the embedded start: jobs 9 and 10. */
class AppletTest extends Harness {

  private BarInMagneticFieldApplet startApplet(String... parameters) throws Exception {
    Map<String, String> values = new HashMap<>();
    // split keeps only the text between the first and second '=': "locale=es" maps locale to es,
    // "a=b=c" maps a to b; a string with no '=' throws ArrayIndexOutOfBoundsException.
    for (String parameter : parameters) values.put(parameter.split("=")[0], parameter.split("=")[1]);
    URL codebase = new File(".").toURI().toURL();
    BarInMagneticFieldApplet applet = new BarInMagneticFieldApplet();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codebase; }
      public URL getCodeBase() { return codebase; }
      public String getParameter(String name) { return values.get(name); }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    // Only the frame is built on the event thread; init and start then run on the test thread.
    edt(() -> {
      JFrame frame = new JFrame("host");
      frame.add(applet);
      frame.setSize(600, 700);
      frame.setVisible(true);
    });
    applet.init();
    applet.start();
    // Setting the Harness fields lets closeWindows pause this simulation after the test.
    model = (BarInMagneticField) applet._model;
    view = model._view;
    return applet;
  }

  /**
   * Reads Simulation's protected moodle field by reflection; null means no MoodleConnection was
   * made.
   */
  private Object moodle() throws Exception {
    Field moodle = Simulation.class.getDeclaredField("moodle");
    moodle.setAccessible(true);
    return moodle.get(model._simulation);
  }

  private static final String[] MOODLE = { "moodle_upload_file=f", "ejsapp_id=1", "user_id=2", "context_id=3", "language=es", "username=u" };

  @Test
  void appletShowsTheSimulation() throws Exception {
    // The six Moodle parameters are copied and locale=es is appended as a seventh.
    String[] parameters = new String[MOODLE.length + 1];
    System.arraycopy(MOODLE, 0, parameters, 0, MOODLE.length);
    parameters[MOODLE.length] = "locale=es";
    BarInMagneticFieldApplet applet = startApplet(parameters);
    assertTrue(view.play.isShowing());
    assertTrue(applet.isAncestorOf(view.play));
    assertFalse(((JFrame) view.getElement("Motion_of_a_bar").getObject()).isShowing());
    assertEquals("es", model._simulation.getLocaleItem().getLocale().getLanguage());
    assertNotNull(moodle());
    click(button(applet, "play"));
    waitFor(() -> model.t >= 0.2);
    applet.stop();
    edt(() -> assertFalse(model._simulation.isPlaying()));
    click(button(applet, "play"));
    assertFalse(get(() -> model._simulation.isPlaying()));
  }

  @Test
  void fiveMoodleParametersMakeNoConnection() throws Exception {
    String[] five = new String[5];
    // Copying from index 1 leaves out moodle_upload_file and keeps the other five.
    System.arraycopy(MOODLE, 1, five, 0, 5);
    startApplet(five);
    assertNull(moodle());
    assertTrue(model._simulation.getLocaleItem().isDefaultItem());
  }

  @Test
  void embeddedPaneRunsInAnotherFrame() throws Exception {
    JFrame frame = get(() -> new JFrame("caller"));
    JComponent pane = BarInMagneticField.getModelPane(new String[0], frame);
    edt(() -> {
      frame.add(pane);
      frame.pack();
      frame.setVisible(true);
    });
    // The time field is found by its starting text, so this works without the view's fields.
    JTextField time = (JTextField) find(pane, c -> c instanceof JTextField && ((JTextField) c).getText().equals("t=000.00"));
    assertTrue(time.isShowing());
    // No showing JFrame may carry the main window's title; the simulation must appear only inside
    // the caller's frame.
    for (Window window : Window.getWindows()) {
      assertFalse(window.isShowing() && window instanceof JFrame && ((JFrame) window).getTitle().equals("Motion_of_a_bar"));
    }
    click(button(pane, "play"));
    // substring(2) drops the "t=" prefix: "t=000.24" parses to 0.24.
    waitFor(() -> Double.parseDouble(time.getText().substring(2)) >= 0.2);
    click(button(pane, "pause"));
  }
}
