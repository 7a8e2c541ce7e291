/*
 * Draws a raised or sunken bevelled rectangle over the component's bounds, outlined or filled. The
 * highlight and shadow are worked out from the foreground colour.
 */
package com.symelin.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.JComponent;

public class SJRectangle3d extends JComponent implements Serializable {
  private boolean raised = false;
  private boolean filled = false;
  Dimension minimumSize = new Dimension(10, 10);

  public SJRectangle3d() {
  }

  public boolean isRaised() {
    return raised;
  }

  public void setRaised(boolean newValue) {
    raised = newValue;
    repaint();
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
    // When raised is set the lighter edges go on the top and left and the darker ones on the
    // bottom and right. Otherwise they swap, so the box looks pressed in.
    if (filled)
      g.fill3DRect(0, 0, d.width - 1, d.height - 1, raised);
    else
      g.draw3DRect(0, 0, d.width - 1, d.height - 1, raised);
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
    // The preferred size is the current size, at least 10 by 10.
    return new Dimension(Math.max(10, d.width), Math.max(10, d.height));
  }

  public Dimension preferredSize() {
    return getPreferredSize();
  }
}
