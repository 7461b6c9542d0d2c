// Stand-in for the OSP library's trace (the real library is served by no registry): the points
// (x, y) added one at a time, joined when connected.
package org.opensourcephysics.displayejs;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.Element;

public class InteractiveTrace extends Element {
  private final List<double[]> points = new ArrayList<>();
  private boolean norepeat = false, connected = true;

  @Override
  public void set(String property, Object value) {
    if (property.equals("norepeat")) norepeat = (Boolean) value;
    else if (property.equals("connected")) connected = (Boolean) value;
    else super.set(property, value);
  }

  /** With norepeat, a point equal to the last one is not added. */
  public void addPoint(double px, double py) {
    double[] last = points.isEmpty() ? null : points.get(points.size() - 1);
    if (norepeat && last != null && last[0] == px && last[1] == py) return;
    points.add(new double[] { px, py });
  }

  public void clear() {
    points.clear();
  }

  public List<double[]> getPoints() {
    return points;
  }

  @Override
  public double[] getBounds() {
    if (points.isEmpty()) return null;
    double[] box = { Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE };
    for (double[] p : points) {
      box[0] = Math.min(box[0], p[0]); box[1] = Math.max(box[1], p[0]);
      box[2] = Math.min(box[2], p[1]); box[3] = Math.max(box[3], p[1]);
    }
    return box;
  }

  @Override
  public void draw(Graphics2D g, DrawingPanel2D panel) {
    g.setColor(lineColor);
    g.setStroke(new BasicStroke(lineWidth));
    int[] last = null;
    for (double[] p : points) {
      int[] pixel = { panel.xPixel(p[0]), panel.yPixel(p[1]) };
      if (connected && last != null) g.drawLine(last[0], last[1], pixel[0], pixel[1]);
      else g.fillRect(pixel[0] - 1, pixel[1] - 1, 3, 3);
      last = pixel;
    }
  }
}
