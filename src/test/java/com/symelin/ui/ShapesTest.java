/*
 * Paints each shape component in red onto a white 40x30 image through TestSupport.paint and checks
 * single pixels. Outlines must touch the left and right edges at mid-height and leave the centre
 * white, and filled shapes must cover the centre. Lines must run corner to corner in the chosen
 * slope. Each component is then shrunk to check the size hints it reports.
 */
package com.symelin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ShapesTest {
  private static final int W = 40, H = 30;

  /** The foreground red, or a shade of it as the 3D rectangles draw. */
  private static boolean red(BufferedImage image, int x, int y) {
    Color c = new Color(image.getRGB(x, y));
    // Green and blue must be exactly 0, so white and anti-aliased blends with white fail, while
    // the darker reds of the 3D edges still pass.
    return c.getRed() > 100 && c.getGreen() == 0 && c.getBlue() == 0;
  }

  private static BufferedImage paint(Component shape, boolean filled) throws Exception {
    shape.setForeground(Color.red);
    // The shape classes share no type that declares setFilled, so it is called by name, and the
    // Boolean is matched to a boolean parameter.
    TestSupport.call(shape, "setFilled", filled);
    return TestSupport.paint(shape, W, H);
  }

  @Test
  public void drawsOutlinedOrFilledInsideTheBounds() throws Exception {
    Component[] shapes = { new SRectangle(), new SJRectangle(), new SRoundRectangle(), new SJRoundRectangle(),
        new SRectangle3d(), new SJRectangle3d(), new SOval(), new SJOval(), new SJArc() };
    for (Component shape : shapes) {
      String name = shape.getClass().getSimpleName();
      BufferedImage outline = paint(shape, false);
      // (0,15) and (39,15) lie on the outline's left and right edges; (20,15) is the centre, which
      // only a filled shape covers.
      assertTrue(name, red(outline, 0, H / 2));
      assertTrue(name, red(outline, W - 1, H / 2));
      assertFalse(name, red(outline, W / 2, H / 2));
      assertTrue(name, red(paint(shape, true), W / 2, H / 2));

      // With width 4 and height 30, the preferred width comes back as 10 while the height stays
      // 30, and the minimum is 10x10.
      shape.setSize(4, 30);
      assertEquals(name, new Dimension(10, 30), shape.getPreferredSize());
      assertEquals(name, new Dimension(10, 10), shape.getMinimumSize());
    }
  }

  @Test
  public void drawsLinesCornerToCorner() {
    Component[] lines = { new SLine(), new SJLine() };
    for (Component line : lines) {
      String name = line.getClass().getSimpleName();
      line.setForeground(Color.red);
      BufferedImage falling = TestSupport.paint(line, W, H);
      assertTrue(name, red(falling, 0, 0) && red(falling, W - 1, H - 1));
      // A falling line runs from (0,0) to (39,29), so the bottom-left corner must stay white.
      assertFalse(name, red(falling, 0, H - 1));
      if (line instanceof SLine) ((SLine) line).setPositiveSlope(true);
      else ((SJLine) line).setPositiveSlope(true);
      BufferedImage rising = TestSupport.paint(line, W, H);
      assertTrue(name, red(rising, 0, H - 1) && red(rising, W - 1, 0));
      assertFalse(name, red(rising, 0, 0));
      // At 3x3 the preferred size comes back as 10x10.
      line.setSize(3, 3);
      assertEquals(name, new Dimension(10, 10), line.getPreferredSize());
    }
  }
}
