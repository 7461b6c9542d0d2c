// Stand-in for the EJS library's window element (the real library is served by no registry).
package org.colos.ejs.library.control.swing;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.RootPaneContainer;

/** While windows are kept hidden, those that ask to be visible wait until they are let go. */
public abstract class ControlWindow extends ControlSwingElement {
  private static boolean keepHidden = false;
  private static final List<ControlWindow> waiting = new ArrayList<>();
  private boolean captured = false;

  protected ControlWindow(Window window) {
    super(window);
  }

  public static void setKeepHidden(boolean hidden) {
    keepHidden = hidden;
    if (hidden) return;
    for (ControlWindow window : waiting) window.component.setVisible(true);
    waiting.clear();
  }

  /** Another container shows this window's content from now on, so the window stays hidden. */
  public JComponent capture() {
    captured = true;
    show(false);
    return (JComponent) ((RootPaneContainer) component).getContentPane();
  }

  private void show(boolean visible) {
    waiting.remove(this);
    if (!visible || captured) component.setVisible(false);
    else if (keepHidden) waiting.add(this);
    else component.setVisible(true);
  }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "visible": show((Boolean) value); break;
      case "size": component.setSize(dimension(value)); break;
      case "location": {
        int[] location = numbers(value.toString());
        component.setLocation(location[0], location[1]);
        break;
      }
      case "title": {
        if (component instanceof Frame) ((Frame) component).setTitle(value.toString());
        else ((Dialog) component).setTitle(value.toString());
        break;
      }
      default: super.apply(property, value);
    }
  }
}
