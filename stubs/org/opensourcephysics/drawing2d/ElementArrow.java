// Stand-in for the OSP library's arrow (the real library is served by no registry).
package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;

/** A segment with a head at (x+sizeX, y+sizeY). */
public class ElementArrow extends ElementSegment {
  @Override
  protected void draw(Graphics2D g, int x0, int y0, int x1, int y1) {
    super.draw(g, x0, y0, x1, y1);
    double angle = Math.atan2(y1 - y0, x1 - x0), head = 10;
    g.setColor(fillColor);
    g.fillPolygon(new int[] { x1, (int) (x1 - head * Math.cos(angle - 0.4)), (int) (x1 - head * Math.cos(angle + 0.4)) },
                  new int[] { y1, (int) (y1 - head * Math.sin(angle - 0.4)), (int) (y1 - head * Math.sin(angle + 0.4)) }, 3);
  }
}
