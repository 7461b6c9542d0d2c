// Stand-in for the EJS library's Swing elements (the real library is served by no registry):
// the properties that every Swing element of the view takes.
package org.colos.ejs.library.control.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BoxLayout;

import org.colos.ejs.library.control.ControlElement;

public class ControlSwingElement extends ControlElement {
  protected final Component component;

  public ControlSwingElement(Component component) {
    this.component = component;
  }

  @Override
  public Object getObject() {
    return component;
  }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "visible": component.setVisible((Boolean) value); break;
      case "enabled": component.setEnabled((Boolean) value); break;
      case "background": component.setBackground((Color) value); break;
      case "size": component.setPreferredSize(dimension(value)); break;
      case "layout": {
        Container container = containerOf(component);
        String layout = value.toString();
        if (layout.equals("VBOX")) container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
        else if (layout.startsWith("GRID:")) {
          int[] grid = numbers(layout.substring(5));
          container.setLayout(new GridLayout(grid[0], grid[1], grid[2], grid[3]));
        }
        break;
      }
      // Any other property is ignored in this stub, while the EJS library's Swing elements also
      // take properties such as foreground, font and tooltip.
      default:
    }
  }

  /** "600,700" as a Dimension. */
  protected static Dimension dimension(Object value) {
    int[] size = numbers(value.toString());
    return new Dimension(size[0], size[1]);
  }

  protected static int[] numbers(String list) {
    String[] parts = list.split(",");
    int[] numbers = new int[parts.length];
    for (int i = 0; i < parts.length; i++) numbers[i] = Integer.parseInt(parts[i].trim());
    return numbers;
  }
}
