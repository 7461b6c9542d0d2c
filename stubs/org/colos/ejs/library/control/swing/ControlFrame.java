// Stand-in for the EJS library's frame element (the real library is served by no registry).
package org.colos.ejs.library.control.swing;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class ControlFrame extends ControlWindow {
  public ControlFrame() {
    super(new JFrame());
  }

  /** "exit" true: closing the frame ends the program. */
  @Override
  protected void apply(String property, Object value) {
    if (property.equals("exit")) ((JFrame) component).setDefaultCloseOperation((Boolean) value ? WindowConstants.EXIT_ON_CLOSE : WindowConstants.HIDE_ON_CLOSE);
    else super.apply(property, value);
  }
}
