/*
 * Paints a round-cornered rectangle across the component's bounds in the foreground color,
 * outlined or solid, and reports sizes to layout managers.
 */
package com.symelin.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.io.Serializable;

/**
 * A filled or unfilled round rectangle.
**/
public class SRoundRectangle extends Component implements Serializable {
  /**
   * Horizontal diameter of each corner arc in pixels; the default 0 gives square corners.
   */
  public int arcWidth;
  /**
   * Vertical diameter of each corner arc; 0 by default.
   */
  public int arcHeight;
  public boolean filled = false;
  public Dimension minSize = new Dimension(10, 10);

  public SRoundRectangle() {
  }

  public int getArcWidth() {
    return arcWidth;
  }

  /**
   * No repaint is requested; the new arc shows on the next paint.
   */
  public void setArcWidth(int newArcWidth) {
    arcWidth = newArcWidth;
  }

  public int getArcHeight() {
    return arcHeight;
  }

  public void setArcHeight(int newArcHeight) {
    arcHeight = newArcHeight;
  }

  public boolean isFilled() {
    return filled;
  }

  public void setFilled(boolean newFilled) {
    filled = newFilled;
  }

  public void paint(Graphics g) {
    Dimension d = getSize();

    g.setColor(getForeground());
    if (filled) {
      g.fillRoundRect(0, 0, d.width-1, d.height-1, arcWidth, arcHeight);
    } else {
      // The -1 keeps the outline in bounds, as drawRoundRect covers width+1 by height+1 pixels.
      g.drawRoundRect(0, 0, d.width-1, d.height-1, arcWidth, arcHeight);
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
    return new Dimension(Math.max(10, d.width), Math.max(10, d.height));
  }

  public Dimension preferredSize() {
    return getPreferredSize();
  }
}
