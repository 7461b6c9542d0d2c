// Stand-in for the EJS library's number field element (the real library is served by no registry).
package org.colos.ejs.library.control.swing;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.JTextField;

/**
 * Shows its variable with a DecimalFormat pattern. On Enter the typed number, with or without the
 * format's prefix, is written; text that is no number changes nothing.
 */
public class ControlParsedNumberField extends ControlSwingElement {
  private DecimalFormat format = new DecimalFormat("0.000");
  private double number = 0;

  public ControlParsedNumberField() {
    super(new JTextField());
    JTextField field = (JTextField) component;
    field.addKeyListener(new KeyAdapter() {
      @Override
      public void keyTyped(KeyEvent event) {
        block("variable");
      }
    });
    field.addActionListener(event -> {
      String text = field.getText().trim();
      try {
        interact("variable", format.parse(text).doubleValue(), "action");
      }
      catch (ParseException exc) {
        try {
          interact("variable", Double.parseDouble(text), "action");
        }
        catch (NumberFormatException notANumber) { /* changes nothing */ }
      }
    });
  }

  @Override
  protected void apply(String property, Object value) {
    JTextField field = (JTextField) component;
    if (property.equals("variable")) number = (Double) value;
    else if (property.equals("format")) format = new DecimalFormat(value.toString());
    else if (property.equals("editable")) field.setEditable((Boolean) value);
    else {
      super.apply(property, value);
      return;
    }
    field.setText(format.format(number));
  }
}
