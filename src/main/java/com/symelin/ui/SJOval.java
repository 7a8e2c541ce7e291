/*
 * Draws an oval, outlined or filled in the foreground colour, that touches all four edges of the
 * component.
 */
package com.symelin.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.JComponent;

public class SJOval extends JComponent implements Serializable {
  private boolean filled = false;
  Dimension minimumSize = new Dimension(10, 10);

  public SJOval() {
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
    // One pixel is taken off each dimension because the outline covers one pixel more than the
    // width and height given, so the right and bottom edges stay inside.
    if (filled)
      g.fillOval(0, 0, d.width - 1, d.height - 1);
    else
      g.drawOval(0, 0, d.width - 1, d.height - 1);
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
    // The preferred size is the current size, raised to at least 10 in each direction.
    return new Dimension(Math.max(10, d.width), Math.max(10, d.height));
  }

  public Dimension preferredSize() {
    return getPreferredSize();
  }
}
