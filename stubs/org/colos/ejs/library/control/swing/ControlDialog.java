// Stand-in for the EJS library's dialog element (the real library is served by no registry).
package org.colos.ejs.library.control.swing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

public class ControlDialog extends ControlWindow {
  /** Closing the dialog is a change of its "visible" property made on the element. */
  public ControlDialog() {
    super(new JDialog());
    ((JDialog) component).addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        interact("visible", false, null);
      }
    });
  }
}
