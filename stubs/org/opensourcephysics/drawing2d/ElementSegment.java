// Stand-in for the OSP library's segment (the real library is served by no registry).
package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;

/** A line from (x, y) to (x+sizeX, y+sizeY). */
public class ElementSegment extends Element {
  @Override
  protected void draw(Graphics2D g, int x0, int y0, int x1, int y1) {
    g.drawLine(x0, y0, x1, y1);
  }
}
