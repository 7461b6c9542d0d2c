// Stand-in for the OSP library's text element (the real library is served by no registry).
package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;

/** Its text centred at (x, y). */
public class ElementText extends Element {
  @Override
  public void draw(Graphics2D g, DrawingPanel2D panel) {
    g.setColor(lineColor);
    g.drawString(text, panel.xPixel(x) - g.getFontMetrics().stringWidth(text) / 2, panel.yPixel(y) + g.getFontMetrics().getAscent() / 2);
  }
}
