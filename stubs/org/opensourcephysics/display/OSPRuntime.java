// Stand-in for the OSP library's runtime helpers (the real library is served by no registry).
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  public static boolean loadTranslatorTool = true, loadVideoTool = true, loadDataTool = true, loadExportTool = true;
  private static boolean launcherMode = false;

  public static boolean isLauncherMode() {
    return launcherMode;
  }

  public static void setLauncherMode(boolean mode) {
    launcherMode = mode;
  }

  /**
   * Applies the look and feel given by its name (such as Metal or Nimbus) or class name, and
   * whether new windows are decorated by it. False if there is no such look and feel.
   */
  public static boolean setLookAndFeel(boolean decorateWindows, String name) {
    JFrame.setDefaultLookAndFeelDecorated(decorateWindows);
    JDialog.setDefaultLookAndFeelDecorated(decorateWindows);
    String className = name;
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (info.getName().equalsIgnoreCase(name)) className = info.getClassName();
    }
    try {
      UIManager.setLookAndFeel(className);
      return true;
    }
    catch (Exception exc) {
      System.err.println("No look and feel " + name);
      return false;
    }
  }
}
