// Stand-in for the OSP library's 2D drawing element (the real library is served by no registry):
// a figure placed at (x, y) with a size (sizeX, sizeY), in world coordinates.
package org.opensourcephysics.drawing2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;

public abstract class Element {
  public double x = 0, y = 0, sizeX = 0.1, sizeY = 0.1;
  public boolean visible = true;
  public Color lineColor = Color.BLACK, fillColor = Color.BLUE;
  public float lineWidth = 1;
  public String text = "", style = "";

  public void set(String property, Object value) {
    switch (property) {
      case "x": x = (Double) value; break;
      case "y": y = (Double) value; break;
      case "sizeX": sizeX = (Double) value; break;
      case "sizeY": sizeY = (Double) value; break;
      case "visible": visible = (Boolean) value; break;
      case "lineColor": case "color": lineColor = (Color) value; break;
      case "fillColor": fillColor = (Color) value; break;
      case "lineWidth": case "stroke": lineWidth = ((Double) value).floatValue(); break;
      case "text": text = value.toString(); break;
      case "style": style = value.toString(); break;
      default:
    }
  }

  /** The world box {minX, maxX, minY, maxY} that a plot scales to, or null. */
  public double[] getBounds() {
    return null;
  }

  public void draw(Graphics2D g, DrawingPanel2D panel) {
    g.setColor(lineColor);
    g.setStroke(new BasicStroke(lineWidth));
    draw(g, panel.xPixel(x), panel.yPixel(y), panel.xPixel(x + sizeX), panel.yPixel(y + sizeY));
  }

  /** Draws from the pixel (x0, y0) to the pixel (x1, y1). */
  protected void draw(Graphics2D g, int x0, int y0, int x1, int y1) { }
}
