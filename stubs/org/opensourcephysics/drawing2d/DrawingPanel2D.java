// Stand-in for the OSP library's 2D drawing panel (the real library is served by no registry):
// world coordinates from minimumX to maximumX and minimumY to maximumY, y upwards.
package org.opensourcephysics.drawing2d;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class DrawingPanel2D extends JPanel {
  protected double minX = -1, maxX = 1, minY = -1, maxY = 1;
  protected boolean autoscaleX = false, autoscaleY = false;
  protected int margin = 0;
  protected final List<Element> elements = new ArrayList<>();

  public void addElement(Element element) {
    elements.add(element);
  }

  public List<Element> getElements() {
    return elements;
  }

  /** Takes a panel property; false if it is not one. */
  public boolean set(String property, Object value) {
    switch (property) {
      case "minimumX": minX = (Double) value; break;
      case "maximumX": maxX = (Double) value; break;
      case "minimumY": minY = (Double) value; break;
      case "maximumY": maxY = (Double) value; break;
      case "autoscaleX": autoscaleX = (Boolean) value; break;
      case "autoscaleY": autoscaleY = (Boolean) value; break;
      default: return false;
    }
    return true;
  }

  public int xPixel(double x) {
    return margin + (int) Math.round((x - minX) / (maxX - minX) * (getWidth() - 2 * margin));
  }

  public int yPixel(double y) {
    return margin + (int) Math.round((maxY - y) / (maxY - minY) * (getHeight() - 2 * margin));
  }

  @Override
  protected void paintComponent(Graphics graphics) {
    super.paintComponent(graphics);
    Graphics2D g = (Graphics2D) graphics.create();
    for (Element element : elements) if (element.visible) element.draw(g, this);
    g.dispose();
  }
}
