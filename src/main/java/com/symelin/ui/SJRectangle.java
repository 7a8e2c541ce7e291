/*
 * Draws a rectangle, outlined or filled in the foreground colour, over the component's bounds.
 */
package com.symelin.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.JComponent;

public class SJRectangle extends JComponent implements Serializable {
  private boolean filled = false;
  /**
   * The same object is returned on every call, so a caller that changes it changes the minimum.
   */
  private Dimension minimumSize = new Dimension(10, 10);

  public SJRectangle() {
  }

  public boolean isFilled() {
    return filled;
  }

  public void setFilled(boolean newValue) {
    filled = newValue;
    repaint();
  }

  public void paint(Graphics g) {
    Dimension d = getSize();
    g.setColor(getForeground());
    if (filled)
      g.fillRect(0, 0, d.width - 1, d.height - 1);
    else
      g.drawRect(0, 0, d.width - 1, d.height - 1);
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
    return new Dimension(Math.max(10, d.width), Math.max(10, d.height));
  }

  public Dimension preferredSize() {
    return getPreferredSize();
  }
}
