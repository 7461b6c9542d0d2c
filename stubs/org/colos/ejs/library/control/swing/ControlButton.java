// Stand-in for the EJS library's button element (the real library is served by no registry).
package org.colos.ejs.library.control.swing;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class ControlButton extends ControlSwingElement {
  public ControlButton() {
    super(new JButton());
    ((JButton) component).addActionListener(event -> interact(null, null, "action"));
  }

  @Override
  protected void apply(String property, Object value) {
    JButton button = (JButton) component;
    if (property.equals("text")) button.setText(value.toString());
    else if (property.equals("image")) {
      URL image = ControlButton.class.getResource(value.toString());
      button.setIcon(image == null ? null : new ImageIcon(image));
    }
    else super.apply(property, value);
  }
}
