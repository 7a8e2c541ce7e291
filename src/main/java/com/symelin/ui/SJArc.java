package com.symelin.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.JComponent;

/**
 * JComponent that draws arcs as defined by the Graphics class drawArc and
 * fillArc methods.
 */
public class SJArc
        extends JComponent
        implements Serializable {

    /**
     * Angles are in degrees, as in Graphics.drawArc; the default 359 draws nearly a full circle.
     */
    public int angleStart;
    public int angleArc = 359;
    public boolean filled = false;
    public Dimension minSize = new Dimension(10, 10);

    public SJArc() {
    }

    /**
     * Get the starting angle for the arc.
     */
    public int getAngleStart() {
        return this.angleStart;
    }

    /**
     * Set the starting angle for the arc.
     */
    public void setAngleStart(int start) {
        angleStart = start;
        repaint();
    }

    /**
     * Get the arc angle.
     */
    public int getAngleArc() {
        return this.angleArc;
    }

    /**
     * Set the arc angle.
     */
    public void setAngleArc(int angle) {
        angleArc = angle;
        repaint();
    }

    /**
     * Determine whether the arc returns to its center point
     * and is filled.
     */
    public boolean isFilled() {
        return this.filled;
    }

    /**
     * Specify whether the arc returns to its center point
     * and is filled.
     */
    public void setFilled(boolean filled) {
        this.filled = filled;
        repaint();
    }

    public void paint(Graphics g) {
        Dimension d = getSize();
        g.setColor(getForeground());
        if (this.filled) {
            // One is taken off the size so the arc's outline fits inside the component bounds.
            g.fillArc(0, 0, d.width - 1, d.height - 1,
                    angleStart, angleArc);
        } else {
            g.drawArc(0, 0, d.width - 1, d.height - 1,
                    angleStart, angleArc);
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
        // Follows the current size with a minimum of 10 by 10.
        return new Dimension(Math.max(10, d.width), Math.max(10, d.height));
    }

    public Dimension preferredSize() {
        return getPreferredSize();
    }
}
