// Stand-in for the OSP library's plotting panel (the real library is served by no registry):
// a drawing panel with titles and a framed box whose bounds' values are shown, scaled to the data
// where autoscale is on.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics;

public class PlottingPanel2D extends DrawingPanel2D {
  private String title = "", titleX = "", titleY = "";

  public PlottingPanel2D() {
    margin = 40;
    setBackground(Color.WHITE);
  }

  @Override
  public boolean set(String property, Object value) {
    switch (property) {
      case "title": title = value.toString(); return true;
      case "titleX": titleX = value.toString(); return true;
      case "titleY": titleY = value.toString(); return true;
      default: return super.set(property, value);
    }
  }

  /** Scales each autoscaled axis to the bounds of the elements' data. */
  public void scale() {
    double[] box = null;
    for (Element element : elements) {
      double[] bounds = element.getBounds();
      if (bounds == null) continue;
      if (box == null) box = bounds.clone();
      for (int i = 0; i < 4; i++) box[i] = i % 2 == 0 ? Math.min(box[i], bounds[i]) : Math.max(box[i], bounds[i]);
    }
    if (box == null) return;
    if (autoscaleX) { minX = box[0]; maxX = box[1] > box[0] ? box[1] : box[0] + 1; }
    if (autoscaleY) { minY = box[2]; maxY = box[3] > box[2] ? box[3] : box[2] + 1; }
  }

  public double[] getScale() {
    return new double[] { minX, maxX, minY, maxY };
  }

  @Override
  protected void paintComponent(Graphics g) {
    scale();
    super.paintComponent(g);
    int right = getWidth() - margin, bottom = getHeight() - margin;
    g.setColor(Color.BLACK);
    g.drawRect(margin, margin, right - margin, bottom - margin);
    g.drawString(title, getWidth() / 2 - g.getFontMetrics().stringWidth(title) / 2, margin - 10);
    g.drawString(titleX, getWidth() / 2, bottom + 30);
    g.drawString(titleY, 5, getHeight() / 2);
    g.drawString(String.format("%.3g", minX), margin, bottom + 15);
    g.drawString(String.format("%.3g", maxX), right - 30, bottom + 15);
    g.drawString(String.format("%.3g", minY), 2, bottom);
    g.drawString(String.format("%.3g", maxY), 2, margin + 10);
  }
}
