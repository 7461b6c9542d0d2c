// Stand-in for the OSP library's shape (the real library is served by no registry).
package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;

/** An ellipse of sizeX by sizeY centred at (x, y); the WHEEL style adds a cross through it. */
public class ElementShape extends Element {
  @Override
  public void draw(Graphics2D g, DrawingPanel2D panel) {
    int left = panel.xPixel(x - sizeX / 2), right = panel.xPixel(x + sizeX / 2);
    int top = panel.yPixel(y + sizeY / 2), bottom = panel.yPixel(y - sizeY / 2);
    g.setColor(fillColor);
    g.fillOval(left, top, right - left, bottom - top);
    super.draw(g, panel);
    g.drawOval(left, top, right - left, bottom - top);
    if (style.equals("WHEEL")) {
      g.drawLine(left, (top + bottom) / 2, right, (top + bottom) / 2);
      g.drawLine((left + right) / 2, top, (left + right) / 2, bottom);
    }
  }
}
