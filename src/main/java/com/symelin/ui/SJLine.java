/*
 * Draws a single one-pixel diagonal from corner to corner, rising to the right when positiveSlope
 * is set and falling otherwise.
 */
package com.symelin.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.JComponent;

public class SJLine extends JComponent implements Serializable {
  private boolean positiveSlope = false;
  /**
   * The same object is returned to every caller, so changing it changes the minimum.
   */
  Dimension minimumSize = new Dimension(10, 10);

  public SJLine() {
  }

  public boolean isPositiveSlope() {
    return positiveSlope;
  }

  public void setPositiveSlope(boolean positiveSlope) {
    this.positiveSlope = positiveSlope;
    repaint();
  }

  public void paint(Graphics g) {
    Dimension d = getSize();
    // The line is drawn after the children, in whatever colour g holds, since no colour is set
    // here.
    super.paint(g);
    if (positiveSlope) {
      g.drawLine(0, d.height - 1, d.width - 1, 0);
    }
    else {
      g.drawLine(0, 0, d.width - 1, d.height - 1);
    }
  }

  public Dimension getMinimumSize() {
    return minimumSize;
  }

  public Dimension minimumSize() {
    return minimumSize;
  }

  public Dimension getPreferredSize() {
    Dimension d = getSize();
    // Example: at 4 by 30 this gives 10 by 30.
    return new Dimension(Math.max(10, d.width), Math.max(10, d.height));
  }

  public Dimension preferredSize() {
    return getPreferredSize();
  }
}
