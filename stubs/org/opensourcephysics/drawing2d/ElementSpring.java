// Stand-in for the OSP library's spring (the real library is served by no registry).
package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;

/** A zig-zag line from (x, y) to (x+sizeX, y+sizeY). */
public class ElementSpring extends Element {
  @Override
  protected void draw(Graphics2D g, int x0, int y0, int x1, int y1) {
    int turns = 12;
    double length = Math.max(1, Math.hypot(x1 - x0, y1 - y0)), amplitude = 6;
    double nx = -(y1 - y0) / length * amplitude, ny = (x1 - x0) / length * amplitude;
    int[] xs = new int[turns + 1], ys = new int[turns + 1];
    for (int i = 0; i <= turns; i++) {
      int side = (i == 0 || i == turns) ? 0 : (i % 2 == 0 ? 1 : -1);
      xs[i] = (int) Math.round(x0 + (x1 - x0) * i / (double) turns + side * nx);
      ys[i] = (int) Math.round(y0 + (y1 - y0) * i / (double) turns + side * ny);
    }
    g.drawPolyline(xs, ys, turns + 1);
  }
}
