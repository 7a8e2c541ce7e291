package com.symelin.ui;

import java.io.Serializable;

import javax.swing.Box;
import javax.swing.BoxLayout;

/**
 * Vertical composite of JComponents.
 *
 * <P>
 *
 * Collects JComponents from top-to-bottom as they are added.
 *
 * @see SJBoxHorizontal
 */
public class SJBoxVertical
        extends Box
        implements Serializable {

    public SJBoxVertical() {
        // Lays out children along the Y axis.
        super(BoxLayout.Y_AXIS);
    }
}
