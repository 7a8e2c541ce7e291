/*
 * Draws one diagonal line from corner to corner of the component's bounds, rising left to right
 * when positiveSlope is set and falling otherwise. Changing the flag repaints, and both minimum
 * and preferred sizes are at least 10 by 10 pixels.
 */
package com.symelin.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.io.Serializable;

public class SLine extends Component implements Serializable
{
    //===================================== PROPERTIES ========================================//
    // style properties
    public boolean positiveSlope = false;

    //=================================== CONSTRUCTOR =========================================//
    public SLine()
	{
	    // Java Bean constructor
	    super();
	}

    //----------------------------- Properties ----------------------------------------//
    public boolean isPositiveSlope() { return positiveSlope; }
    public void setPositiveSlope(boolean positiveSlope) { this.positiveSlope = positiveSlope; repaint(); }

    //------------------------------- Event Handling ---------------------------------------//
    // paint procedure
    public void paint(Graphics g)
	{
	    Dimension d = getSize();

	    super.paint(g);

	    // Endpoints stop at width-1 and height-1, the last drawable pixel; a 20x10 component with
	    // positive slope draws from (0,9) to (19,0).
	    if (positiveSlope)
		g.drawLine(0, d.height-1, d.width-1, 0);
	    else
		g.drawLine(0, 0, d.width-1, d.height-1);
	}

    //---------------------------- Overriden Methods ----------------------------------------//
    public Dimension minimumSize = new Dimension(10, 10);
    public Dimension getMinimumSize() {
	// The field's own Dimension is returned, so a caller that changes it changes later results.
	return minimumSize;
    }
    public Dimension minimumSize() {
	return minimumSize;
    }
    public Dimension getPreferredSize() {
	Dimension d = getSize();
	// The current size, raised to at least 10 on each axis; a 4x30 component prefers 10x30.
	return new Dimension(Math.max(10, d.width), Math.max(10, d.height));
    }
    public Dimension preferredSize() {
	return getPreferredSize();
    }
}
