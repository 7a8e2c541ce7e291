package com.symelin.ui;

import java.io.Serializable;

import javax.swing.Box;
import javax.swing.BoxLayout;

/**
 * Horizontal composite of JComponents.
 *
 * <P>
 *
 * Collects JComponents from left-to-right as they are added.
 *
 * @see SJBoxVertical
 */
public class SJBoxHorizontal
        extends Box
        implements Serializable {

    public SJBoxHorizontal() {
        // Lays out children along the X axis.
        super(BoxLayout.X_AXIS);
    }
}
