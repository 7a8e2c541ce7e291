/*
 * Draws a rectangle with rounded corners, outlined or filled in the foreground colour, over the
 * component's bounds.
 */
package com.symelin.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.JComponent;

public class SJRoundRectangle extends JComponent implements Serializable {
  /**
   * The full width and height of the arc at each corner, so 20 gives a 10-pixel rounding. Both
   * start at 0, which gives square corners.
   */
  private int arcWidth, arcHeight;
  private boolean filled = false;
  Dimension minimumSize = new Dimension(10, 10);

  public SJRoundRectangle() {
  }

  public int getArcWidth() {
    return arcWidth;
  }

  public void setArcWidth(int newValue) {
    // No repaint is requested here, so the new value shows the next time the component paints.
    arcWidth = newValue;
  }

  public int getArcHeight() {
    return arcHeight;
  }

  public void setArcHeight(int newValue) {
    arcHeight = newValue;
  }

  public boolean isFilled() {
    return filled;
  }

  public void setFilled(boolean newValue) {
    filled = newValue;
  }

  public void paint(Graphics g) {
    Dimension d = getSize();
    g.setColor(getForeground());
    if (filled)
      g.fillRoundRect(0, 0, d.width - 1, d.height - 1, arcWidth, arcHeight);
    else
      g.drawRoundRect(0, 0, d.width - 1, d.height - 1, arcWidth, arcHeight);
    super.paint(g);
  }

  public Dimension getMinimumSize() {
    return minimumSize;
  }

  public Dimension minimumSize() {
    return minimumSize;
  }

  public Dimension getPreferredSize() {
    Dimension d = getSize();
    // Example: at 5 by 40 this gives 10 by 40.
    return new Dimension(Math.max(10, d.width), Math.max(10, d.height));
  }

  public Dimension preferredSize() {
    return getPreferredSize();
  }
}
