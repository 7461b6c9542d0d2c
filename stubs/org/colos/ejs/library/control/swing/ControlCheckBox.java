// Stand-in for the EJS library's check box element (the real library is served by no registry).
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

public class ControlCheckBox extends ControlSwingElement {
  public ControlCheckBox() {
    super(new JCheckBox());
    JCheckBox box = (JCheckBox) component;
    box.addActionListener(event -> interact("variable", box.isSelected(), box.isSelected() ? "actionon" : "actionoff"));
  }

  @Override
  protected void apply(String property, Object value) {
    JCheckBox box = (JCheckBox) component;
    if (property.equals("text")) box.setText(value.toString());
    else if (property.equals("variable") || property.equals("selected")) box.setSelected((Boolean) value);
    else super.apply(property, value);
  }
}
