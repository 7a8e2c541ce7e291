package com.symelin.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.io.Serializable;

/**
 * Draws a horizontal or vertical region of space between components in a
 * Box container.
 *
 * @see SJBoxVertical, SJBoxHorizontal
 */
public class SJBoxStrut
        extends Component
        implements Serializable {

    /**
     * State codes for setState; each stands for one combination of glue, directional and vertical.
     */
    private static final int BOX_FILLER_VGLUE = 0;
    private static final int BOX_FILLER_HGLUE = 1;
    private static final int BOX_FILLER_GLUE = 2;
    private static final int BOX_STRUT_HEIGHT = 3;
    private static final int BOX_STRUT_WIDTH = 4;
    private static final int BOX_STRUT = 5;

    public int boxHeight = 5;
    public int boxWidth = 5;
    public Dimension minimumSize = new Dimension(5, 5);
    public Dimension maximumSize = new Dimension(5, 5);
    public Dimension preferredSize = new Dimension(5, 5);
    public boolean boxGlue = false;
    public boolean boxDirectional = false;
    public boolean boxVertical = false;
    /**
     * Starts as a vertical strut, but the size fields stay 5 by 5 until a setter calls updateBox.
     */
    public int state = BOX_STRUT_HEIGHT;

    public SJBoxStrut() {
    }

    /**
     * Returns the box height.
     */
    public int getBoxHeight() {
        return (boxHeight);
    }

    /**
     * Returns the box width.
     */
    public int getBoxWidth() {
        return (boxWidth);
    }

    /**
     * Set the box height.
     *
     * <P>
     *
     * The height is only used by the strut states.
     */
    public void setBoxHeight(int height) {
        boxHeight = height;
        updateBox();
    }

    /**
     * Set the box width.
     *
     * <P>
     *
     * The width is only used by the strut states.
     */
    public void setBoxWidth(int width) {
        boxWidth = width;
        updateBox();
    }

    /**
     * Returns true if this is a glue filler.
     */
    public boolean isBoxGlue() {
        return (boxGlue);
    }

    /**
     * Specify whether this is a glue filler.
     */
    public void setBoxGlue(boolean glue) {
        boxGlue = glue;
        updateBox();
    }

    /**
     * Returns true if this is a horizontal or vertical filler.
     */
    public boolean isBoxDirectional() {
        return (boxDirectional);
    }

    /**
     * Specify whether this is a horizontal or vertical strut.
     */
    public void setBoxDirectional(boolean directional) {
        boxDirectional = directional;
        updateBox();
    }

    /**
     * Returns true if a directional filler is vertical.
     */
    public boolean isBoxVertical() {
        return (boxVertical);
    }

    /**
     * Specify whether a directional filler is vertical.
     */
    public void setBoxVertical(boolean vertical) {
        boxVertical = vertical;
        updateBox();
    }

    /**
     * Get the current state.
     */
    public int getState() {
        return (state);
    }

    /**
     * Set the current state.
     */
    public void setState(int state) {
        switch (state) {
            case BOX_FILLER_VGLUE:
                boxVertical = true;
                boxDirectional = true;
                boxGlue = true;
                break;
            case BOX_FILLER_HGLUE:
                boxDirectional = true;
                boxGlue = true;
                boxVertical = false;
                break;
            case BOX_FILLER_GLUE:
                boxDirectional = false;
                boxGlue = true;
                boxVertical = false;
                break;
            case BOX_STRUT_HEIGHT:
                boxDirectional = true;
                boxGlue = false;
                boxVertical = true;
                break;
            case BOX_STRUT_WIDTH:
                boxDirectional = true;
                boxGlue = false;
                boxVertical = false;
                break;
            case BOX_STRUT:
                boxDirectional = false;
                boxGlue = false;
                boxVertical = false;
                break;
        }
        // Resetting the state makes updateBox rebuild the sizes even when the new state matches
        // the old one.
        this.state = -1;
        updateBox();
    }

    private void updateBox() {
        if (boxGlue) {
            if (boxDirectional) {
                if (boxVertical) {
                    // Glue states ignore width and height, so an unchanged glue state returns
                    // early.
                    if (state == BOX_FILLER_VGLUE) {
                        return;
                    }
                    state = BOX_FILLER_VGLUE;
                    minimumSize = preferredSize = new Dimension(0, 0);
                    // Glue grows only along its axis, up to Short.MAX_VALUE, which Box layouts
                    // treat as unlimited.
                    maximumSize = new Dimension(0, Short.MAX_VALUE);
                } else {
                    // Horizontal glue
                    if (state == BOX_FILLER_HGLUE) {
                        return;
                    }
                    state = BOX_FILLER_HGLUE;
                    minimumSize = preferredSize = new Dimension(0, 0);
                    maximumSize = new Dimension(Short.MAX_VALUE, 0);
                }
            } else {
                // Non-directional or both directions glue
                if (state == BOX_FILLER_GLUE) {
                    return;
                }
                state = BOX_FILLER_GLUE;
                preferredSize = minimumSize = new Dimension(0, 0);
                // Non-directional glue can grow in both directions.
                maximumSize = new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);
            }
        } else {
            if (boxDirectional) {
                if (boxVertical) {
                    // Strut states rebuild every time, so width and height changes take effect.
                    state = BOX_STRUT_HEIGHT;
                    // A vertical strut holds a fixed height but can stretch sideways.
                    minimumSize = preferredSize = new Dimension(0, boxHeight);
                    maximumSize = new Dimension(Short.MAX_VALUE, boxHeight);
                } else {
                    // Horizontal strut
                    state = BOX_STRUT_WIDTH;
                    minimumSize = preferredSize = new Dimension(boxWidth, 0);
                    maximumSize = new Dimension(boxWidth, Short.MAX_VALUE);
                }
            } else {
                // Non-directional or both directions strut
                state = BOX_STRUT;
                // A non-directional strut has a fixed size in both directions, so its minimum,
                // preferred and maximum sizes are all the same.
                Dimension dimension = new Dimension(boxWidth, boxHeight);
                maximumSize = dimension;
                minimumSize = dimension;
                preferredSize = dimension;
            }
        }
        // Tells the container to lay out again with the new sizes.
        invalidate();
    }

    public Dimension getMinimumSize() {
        return (minimumSize);
    }

    public Dimension getMaximumSize() {
        return (maximumSize);
    }

    public Dimension getPreferredSize() {
        return (preferredSize);
    }
}
