/*
 * Shows one image in a Swing component, taken from a file or handed in directly, and draws it in
 * one of three ways: stretched to fill the area inside the borders, tiled in rows across the
 * component, or once at a stored size. The file setters and readObject go through loadImage, which
 * blocks until the image is ready and records the width and height to draw at. The size setters,
 * paint and the sizing methods all read that stored width and height, so the reported size follows
 * whichever of these ran last.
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

import javax.swing.JComponent;

public class SJImage extends JComponent implements Serializable {
  /**
   * The size the image is drawn at and that the component asks for. It is 16 by 16 until an image
   * or an override replaces it, and -1 if a loaded image never reported a size.
   */
  private int imageWidth, imageHeight;
  /**
   * Margin kept on each side, so each value counts twice in the sizes below.
   */
  private int borderWidth, borderHeight;
  private File file;
  private transient Image image;
  private boolean scale = false;
  private boolean tiled = false;
  private int tileOffset;
  private int overrideWidth, overrideHeight;
  private transient MediaTracker tracker;
  transient Toolkit toolkit = Toolkit.getDefaultToolkit();

  public SJImage() {
    imageWidth = 16;
    imageHeight = 16;
  }

  public int getOverrideImageWidth() {
    return overrideWidth;
  }

  /**
   * A positive override also becomes the current width at once, so the size reported changes before
   * any reload; 0 or less gives an image back its own width.
   */
  public void setOverrideImageWidth(int newOverrideWidth) {
    overrideWidth = newOverrideWidth;
    // With no image loaded, even 0 or a negative value is stored as the width itself.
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

  public boolean isTiled() {
    return tiled;
  }

  public void setTiled(boolean newTiled) {
    tiled = newTiled;
    // Tiling turns scaling off because paint checks scale first and would otherwise never reach
    // the tiled branch.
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

  public File getFile() {
    return file;
  }

  public void setFile(File newFile) {
    file = newFile;
    // A null file is stored but loads nothing, so the old image stays on screen.
    if (file != null) {
      image = loadImage();
      repaint();
    }
  }

  public String getFilename() {
    if (file != null)
      return file.toString();
    else
      return "";
  }

  public void setFilename(String name) {
    if (name != null) {
      // Surrounding spaces are cut off before the path is used, and any non-null name triggers a
      // load.
      name = name.trim();
      file = new File(name);
      image = loadImage();
      repaint();
    }
    else
      file = null;
  }

  public Image getImage() {
    return image;
  }

  public void setImage(Image newImage) {
    // Clearing the file leaves readObject nothing to reload, so an image set here is not restored
    // after deserialization.
    file = null;
    image = newImage;
    if (overrideWidth > 0)
      imageWidth = overrideWidth;
    else
      imageWidth = image.getWidth(this);
    if (overrideHeight > 0)
      imageHeight = overrideHeight;
    else
      imageHeight = image.getHeight(this);
    repaint();
  }

  public boolean isScale() {
    return scale;
  }

  public void setScale(boolean scale) {
    this.scale = scale;
    repaint();
  }

  public Image loadImage() {
    tracker = new MediaTracker(this);
    // The caller must have set file first, since its path is read here.
    Image image = toolkit.getImage(file.toString());
    tracker.addImage(image, 0);
    try {
      // Blocks the calling thread until the image finishes or fails. An interrupt only ends the
      // wait early, so the size read below can still be -1.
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
    // Transient fields come back with default values and their initializers do not run, so the
    // toolkit that loadImage uses is restored first.
    toolkit = Toolkit.getDefaultToolkit();
    if (file != null)
      image = loadImage();
  }

  public void paint(Graphics g) {
    try {
      if (scale) {
        Dimension d = getSize();
        // Example: a 100 by 50 component with 5-pixel borders gets the image stretched to 90 by 40
        // at (5, 5).
        g.drawImage(image, borderWidth, borderHeight, d.width - 2 * borderWidth, d.height - 2 * borderHeight, this);
      }
      else
        if (tiled) {
          Dimension d = getSize();
          int tW = d.width;
          int tH = d.height;
          int iW = imageWidth + 2 * borderWidth;
          int iH = imageHeight + 2 * borderHeight;
          // The offset is reduced modulo the cell width, so an offset of 25 with 20-wide cells
          // acts as 5.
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
            // Example: with 20-wide cells and an offset of 5, rows start at 0, -5, -10, -15 and
            // -20; the next row would start at -25, which wraps to -5.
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
    // This line is reached even when drawing threw, since the catch drops every Throwable, so the
    // colour is set and the children still paint.
    g.setColor(getForeground());
    super.paint(g);
  }

  public Dimension getMinimumSize() {
    // Example: a 16 by 16 image with borders of 2 across and 3 down asks for 20 by 22. The minimum
    // and preferred sizes match under both the current and the older AWT names.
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
