/*
 * Draws an image in a transparent panel, taken from a file or set directly. The image is stretched
 * inside the borders, tiled, or drawn once at a stored size, and that size plus twice the borders
 * is what the panel asks for. Scaling is on by default, and scale and tiled each clear the other.
 * loadImage blocks until the image is ready and records the size used by paint and the sizing
 * methods.
 */
package com.symelin.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import javax.swing.JPanel;

public class SJImagePanel extends JPanel implements Serializable {
  private int imageWidth, imageHeight;
  private int borderWidth, borderHeight;
  private File file;
  private transient Image image;
  private boolean scale = true;
  private boolean tiled = false;
  private int tileOffset;
  private int overrideWidth, overrideHeight;
  private transient MediaTracker tracker;
  /**
   * Transient, so readObject has to recreate it before loadImage runs.
   */
  transient Toolkit toolkit = Toolkit.getDefaultToolkit();

  public SJImagePanel() {
    imageWidth = 16;
    imageHeight = 16;
    // Not opaque, so whatever lies behind the panel shows through around and between the drawn
    // images.
    setOpaque(false);
  }

  public int getOverrideImageWidth() {
    return overrideWidth;
  }

  public void setOverrideImageWidth(int newOverrideWidth) {
    overrideWidth = newOverrideWidth;
    // Example: an override of 0 with a 40-wide image loaded gives 40, and an override of 0 with no
    // image gives 0.
    imageWidth = (overrideWidth > 0 || image == null) ? newOverrideWidth : image.getWidth(this);
    repaint();
  }

  public int getOverrideImageHeight() {
    return overrideHeight;
  }

  public void setOverrideImageHeight(int newOverrideHeight) {
    overrideHeight = newOverrideHeight;
    imageHeight = (overrideHeight > 0 || image == null) ? newOverrideHeight : image.getHeight(this);
    repaint();
  }

  public int getImageBorderWidth() {
    return borderWidth;
  }

  public void setImageBorderWidth(int newWidth) {
    borderWidth = newWidth;
    repaint();
  }

  public int getImageBorderHeight() {
    return borderHeight;
  }

  public void setImageBorderHeight(int newWidth) {
    borderHeight = newWidth;
    repaint();
  }

  public File getFilename() {
    return file;
  }

  public void setFilename(File newFilename) {
    file = newFilename;
    // The new file must not be null, because loadImage reads its path. Unless an override is set,
    // a failed load leaves the stored size at -1 by -1.
    image = loadImage();
    repaint();
  }

  public File getFile() {
    return file;
  }

  public void setFile(File newFile) {
    file = newFile;
    image = loadImage();
    repaint();
  }

  public Image getImage() {
    return image;
  }

  /**
   * The stored size becomes the new image's, or the override where one is set.
   */
  public void setImage(Image newImage) {
    file = null;
    image = newImage;
    // Passing the current overrides back through their setters recomputes both sizes. Example:
    // with no overrides, a 32 by 24 image gives 32 by 24 and a null image gives 0 by 0. An image
    // that has not finished loading can report -1.
    setOverrideImageWidth(overrideWidth);
    setOverrideImageHeight(overrideHeight);
    repaint();
  }

  public boolean isScale() {
    return scale;
  }

  public void setScale(boolean scale) {
    this.scale = scale;
    // Each mode clears the other, so these setters never leave both scale and tiled set.
    if (this.scale)
      tiled = false;
    repaint();
  }

  public boolean isTiled() {
    return tiled;
  }

  public void setTiled(boolean newTiled) {
    tiled = newTiled;
    if (tiled)
      scale = false;
    repaint();
  }

  public int getTileOffset() {
    return tileOffset;
  }

  public void setTileOffset(int newOffset) {
    tileOffset = newOffset;
    repaint();
  }

  public Image loadImage() {
    tracker = new MediaTracker(this);
    Image image = toolkit.getImage(file.toString());
    tracker.addImage(image, 0);
    try {
      // Waits until the image finishes or fails. An interrupt ends the wait, possibly with the
      // size still unknown.
      tracker.waitForAll();
    }
    catch (InterruptedException ie) {
    }
    if (overrideWidth > 0)
      imageWidth = overrideWidth;
    else
      imageWidth = image.getWidth(this);
    if (overrideHeight > 0)
      imageHeight = overrideHeight;
    else
      imageHeight = image.getHeight(this);
    return image;
  }

  /**
   * The image, tracker and toolkit are not serialized: the image loads again from its file.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    toolkit = Toolkit.getDefaultToolkit();
    if (file != null)
      image = loadImage();
  }

  public void paint(Graphics g) {
    try {
      if (scale) {
        Dimension d = getSize();
        // Example: a 200 by 100 panel with 10-pixel borders draws the image at 180 by 80 from (10,
        // 10).
        g.drawImage(image, borderWidth, borderHeight, d.width - 2 * borderWidth, d.height - 2 * borderHeight, this);
      }
      else
        if (tiled) {
          Dimension d = getSize();
          int tW = d.width;
          int tH = d.height;
          int iW = imageWidth + 2 * borderWidth;
          int iH = imageHeight + 2 * borderHeight;
          int tO = tileOffset % iW;
          int oS = 0;
          int oH = 0;
          int iS = 0;
          // each row starts shifted left by the tile offset; a cell of 0 or less draws nothing
          while (oH < tH && iH > 0) {
            oS = iS;
            while (oS < tW && iW > 0) {
              g.drawImage(image, oS + borderWidth, oH + borderHeight, imageWidth, imageHeight, this);
              oS += iW;
            }
            oH += iH;
            // Example: with 20-pixel cells and an offset of 45 (45 mod 20 is 5), rows begin at 0,
            // -5, -10, -15 and -20, then wrap to -5.
            iS -= tO;
            if (iS < -iW)
              iS += iW;
          }
        }
        else
          g.drawImage(image, borderWidth, borderHeight, imageWidth, imageHeight, this);
    }
    catch (Throwable t) {
    }
    g.setColor(getForeground());
    // Children are painted over the image.
    super.paint(g);
  }

  public Dimension getMinimumSize() {
    // Example: a 16 by 16 image with 4-pixel side borders and no top or bottom border asks for 24
    // by 16.
    return new Dimension(imageWidth + 2 * borderWidth, imageHeight + 2 * borderHeight);
  }

  public Dimension minimumSize() {
    return new Dimension(imageWidth + 2 * borderWidth, imageHeight + 2 * borderHeight);
  }

  public Dimension getPreferredSize() {
    return new Dimension(imageWidth + 2 * borderWidth, imageHeight + 2 * borderHeight);
  }

  public Dimension preferredSize() {
    return new Dimension(imageWidth + 2 * borderWidth, imageHeight + 2 * borderHeight);
  }
}
