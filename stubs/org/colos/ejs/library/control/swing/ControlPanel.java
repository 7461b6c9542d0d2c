// Stand-in for the EJS library's panel element (the real library is served by no registry).
package org.colos.ejs.library.control.swing;

import javax.swing.JPanel;

public class ControlPanel extends ControlSwingElement {
  public ControlPanel() {
    super(new JPanel());
  }
}
