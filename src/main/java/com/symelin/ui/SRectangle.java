/*
 * Paints a rectangle across the component's bounds in the foreground color, outlined or solid, and
 * reports sizes to layout managers.
 */
package com.symelin.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.io.Serializable;

/**
 * A filled or unfilled rectangle.
**/
public class SRectangle extends Component implements Serializable {
  public boolean filled = false;
  public Dimension minSize = new Dimension(10, 10);

  public SRectangle() {
  }

  public boolean isFilled() {
    return filled;
  }

  public void setFilled(boolean newFilled) {
    filled = newFilled;
    repaint();
  }

  public void paint(Graphics g) {
    Dimension d = getSize();

    g.setColor(getForeground());
    if (filled) {
      g.fillRect(0, 0, d.width-1, d.height-1);
    } else {
      // drawRect covers width+1 by height+1 pixels, so the -1 keeps the right and bottom edges
      // visible.
      g.drawRect(0, 0, d.width-1, d.height-1);
    }
    super.paint(g);
  }

  public Dimension getMinimumSize() {
    return minSize;
  }

  public Dimension minimumSize() {
    return minSize;
  }

  public Dimension getPreferredSize() {
    Dimension d = getSize();
    // Each side is at least 10: a 5x30 component prefers 10x30.
    return new Dimension(Math.max(10, d.width), Math.max(10, d.height));
  }

  public Dimension preferredSize() {
    return getPreferredSize();
  }
}
