// Stand-in for the EJS library's drawing panel element (the real library is served by no registry).
package org.colos.ejs.library.control.swing;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ControlDrawingPanel extends ControlSwingElement {
  public ControlDrawingPanel() {
    this(new DrawingPanel2D());
  }

  protected ControlDrawingPanel(DrawingPanel2D panel) {
    super(panel);
  }

  @Override
  protected void apply(String property, Object value) {
    if (!((DrawingPanel2D) component).set(property, value)) super.apply(property, value);
  }

  @Override
  protected void updated() {
    component.repaint();
  }
}
