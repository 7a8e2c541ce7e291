package com.symelin.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * Panel that shows one image, either scaled to the panel, tiled across it, or drawn once at its
 * own or an overridden size.
 */
public class SImagePanel extends Panel implements Serializable {

    public int borderWidth, borderHeight;
    public File file;
    public boolean scale = true;
    public boolean tiled = false;
    public int tileOffset;
    public int overrideWidth, overrideHeight;
    public transient Image image;
    public int imageWidth = 16, imageHeight = 16;
    public transient MediaTracker tracker;
    public transient Toolkit toolkit = Toolkit.getDefaultToolkit();

    /**
     * Get the override image width.
     */
    public int getOverrideImageWidth() {
        return this.overrideWidth;
    }

    /**
     * Set the override image width.  This value is used for scaling and
     * tiling the image.
     */
    public void setOverrideImageWidth(int overrideWidth) {
        this.overrideWidth = overrideWidth;
        // The override also becomes the drawn width at once, without reloading the image; 0 or
        // less gives an image back its own width.
        this.imageWidth = (overrideWidth > 0 || this.image == null) ? overrideWidth : this.image.getWidth(this);
        repaint();
    }

    /**
     * Get the override image height.
     */
    public int getOverrideImageHeight() {
        return this.overrideHeight;
    }

    /**
     * Set the override image height.  This value is used for scaling and
     * tiling the image.
     */
    public void setOverrideImageHeight(int overrideHeight) {
        this.overrideHeight = overrideHeight;
        this.imageHeight = (overrideHeight > 0 || this.image == null) ? overrideHeight : this.image.getHeight(this);
        repaint();
    }

    /**
     * Get the width that this component adds to the image width when
     * determining it's minimum and preferred size.
     */
    public int getImageBorderWidth() {
        return this.borderWidth;
    }

    /**
     * Set the width that this component adds to the image width when
     * determining it's minimum and preferred size.
     */
    public void setImageBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        repaint();
    }

    /**
     * Get the height that this component adds to the image height when
     * determining it's minimum and preferred size.
     */
    public int getImageBorderHeight() {
        return this.borderHeight;
    }

    /**
     * Set the height that this component adds to the image height when
     * determining it's minimum and preferred size.
     */
    public void setImageBorderHeight(int borderHeight) {
        this.borderHeight = borderHeight;
        repaint();
    }

    /**
     * Get the filename for the displayed image.
     */
    public File getFilename() {
        return this.file;
    }

    /**
     * Set the filename for the displayed image.
     */
    public void setFilename(File file) {
        this.file = file;
        this.image = loadImage();
        repaint();
    }

    /**
     * Get the File for the displayed image.
     */
    public File getFile() {
        return this.file;
    }

    /**
     * Set the file for the displayed image.
     */
    public void setFile(File file) {
        this.file = file;
        this.image = loadImage();
        repaint();
    }

    /**
     * Get the Image object for display.
     */
    public Image getImage() {
        return this.image;
    }

    /**
     * Set the Image object for display.
     */
    public void setImage(Image image) {
        // Clears the file so the panel no longer refers to a source for this image.
        this.file = null;
        this.image = image;
        // The drawn size becomes the new image's, or the override where one is set.
        setOverrideImageWidth(this.overrideWidth);
        setOverrideImageHeight(this.overrideHeight);
        repaint();
    }

    /**
     * Get whether image will be scaled to fill component area.
     */
    public boolean isScale() {
        return this.scale;
    }

    /**
     * Specify whether image will be scaled to fill component area.
     * This takes precedence over setTiled.
     */
    public void setScale(boolean scale) {
        this.scale = scale;
        // Scale and tiled are kept mutually exclusive; the last setter called wins.
        if (this.scale) {
            this.tiled = false;
        }
        repaint();
    }

    /**
     * Get whether image will be tiled in component area.
     */
    public boolean isTiled() {
        return this.tiled;
    }

    /**
     * Specify whether image will be tiled in component area.
     * A true value overrides scale.
     */
    public void setTiled(boolean tiled) {
        this.tiled = tiled;
        if (this.tiled) {
            this.scale = false;
        }
        repaint();
    }

    /**
     * Get the number of pixels that the tiles will be moved
     * for each row when tiling.
     */
    public int getTileOffset() {
        return this.tileOffset;
    }

    /**
     * Specify the number of pixels that the tiles will be moved
     * for each row when tiling.
     */
    public void setTileOffset(int tileOffset) {
        this.tileOffset = tileOffset;
        repaint();
    }

    public Image loadImage() {
        tracker = new MediaTracker(this);
        // Throws NullPointerException if no file has been set.
        Image image = toolkit.getImage(file.toString());
        tracker.addImage(image, 0);
        try {
            // Blocks the calling thread until the image has loaded or failed; an interrupt returns
            // early.
            tracker.waitForAll();
        } catch (InterruptedException e) {
        }
        if (this.overrideWidth > 0) {
            this.imageWidth = this.overrideWidth;
        } else {
            // After a failed load the width can be -1, which makes the size negative.
            this.imageWidth = image.getWidth(this);
        }
        if (this.overrideHeight > 0) {
            this.imageHeight = this.overrideHeight;
        } else {
            this.imageHeight = image.getHeight(this);
        }
        return image;
    }

    /**
     * The image, tracker and toolkit are not serialized: the image loads again from its file.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        this.toolkit = Toolkit.getDefaultToolkit();
        if (this.file != null) {
            this.image = loadImage();
        }
    }

    public void paint(Graphics g) {
        try {
            if (this.scale) {
                Dimension d = getSize();
                // Fills the panel less a border on every side.
                g.drawImage(image, this.borderWidth, this.borderHeight,
                        d.width - this.borderWidth * 2, d.height - this.borderHeight * 2, this);
            } else if (this.tiled) {
                Dimension d = getSize();
                int right = d.width;
                int bottom = d.height;
                // Each tile takes the image size plus the border on both sides; e.g. a 16 px image
                // with a 2 px border repeats every 20 px.
                int xIncrement = this.imageWidth + this.borderWidth * 2;
                int yIncrement = this.imageHeight + this.borderHeight * 2;
                // A zero-width increment would throw ArithmeticException here, which the catch
                // below absorbs; an increment of 0 or less draws no tile.
                int xOffsetStart = this.tileOffset % xIncrement;
                int x, y, xOffset;
                for (x = 0, y = 0, xOffset = 0; y < bottom && yIncrement > 0; ) {
                    for (x = xOffset; x < right && xIncrement > 0; x += xIncrement) {
                        g.drawImage(image, x + this.borderWidth, y + this.borderHeight,
                                this.imageWidth, this.imageHeight, this);
                    }
                    y += yIncrement;
                    // Each row starts further left by the offset; e.g. an offset of 5 and
                    // increment of 20 give row starts 0, -5, -10, -15, -20, then -25 wraps to -5.
                    xOffset -= xOffsetStart;
                    if (xOffset < -xIncrement) {
                        xOffset += xIncrement;
                    }
                }
            } else {
                g.drawImage(image, this.borderWidth, this.borderHeight, this.imageWidth, this.imageHeight, this);
            }
        } catch (Throwable t) {
        }
        // The foreground colour is set so children drawn by super.paint use it.
        g.setColor(getForeground());
        super.paint(g);
    }

    public Dimension getMinimumSize() {
        // Size is the image size plus the border on both sides.
        return new Dimension(this.imageWidth + borderWidth * 2, this.imageHeight + borderHeight * 2);
    }

    public Dimension minimumSize() {
        return new Dimension(this.imageWidth + borderWidth * 2, this.imageHeight + borderHeight * 2);
    }

    public Dimension getPreferredSize() {
        return new Dimension(this.imageWidth + borderWidth * 2, this.imageHeight + borderHeight * 2);
    }

    public Dimension preferredSize() {
        return new Dimension(this.imageWidth + borderWidth * 2, this.imageHeight + borderHeight * 2);
    }
}
