/*
 * Paints a beveled rectangle across the component's bounds, outlined or solid and raised or
 * lowered, and reports sizes to layout managers; each setter repaints so changes show at once.
 */
package com.symelin.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.io.Serializable;

/**
 * A raised/lowered, filled or unfilled rectangle.
**/
public class SRectangle3d extends Component implements Serializable {
  public boolean raised = false;
  public boolean filled = false;
  public Dimension minSize = new Dimension(10, 10);

  public SRectangle3d() {
  }

  public boolean isRaised() {
    return raised;
  }

  public void setRaised(boolean newRaised) {
    raised = newRaised;
    repaint();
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
      // The edges are drawn in lighter and darker shades of the foreground color, with raised
      // choosing which sides are light.
      g.fill3DRect(0, 0, d.width-1, d.height-1, raised);
    } else {
      g.draw3DRect(0, 0, d.width-1, d.height-1, raised);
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
    // Each side is at least 10, so an unsized component still prefers 10x10.
    return new Dimension(Math.max(10, d.width), Math.max(10, d.height));
  }

  public Dimension preferredSize() {
    return getPreferredSize();
  }
}
