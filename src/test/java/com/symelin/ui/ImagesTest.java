/*
 * Paints each of four image components into a buffer and checks where the green test image lands.
 * The image must sit inside a border of 2 by 3 pixels, repeat when tiled and stretch when scaled.
 * The size must follow an override width or an image set directly. A file that cannot be loaded
 * must still paint.
 */
package com.symelin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImagesTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private static boolean green(BufferedImage image, int x, int y) {
    return image.getRGB(x, y) == Color.green.getRGB();
  }

  @Test
  public void loadsSizesScalesAndTiles() throws Exception {
    Component[] images = { new SImage(), new SJImage(), new SImagePanel(), new SJImagePanel() };
    int n = 0;
    for (Component image : images) {
      String name = image.getClass().getSimpleName();
      File file = TestSupport.png(folder.getRoot(), "i" + n++ + ".png", 8, 6, Color.green);
      TestSupport.call(image, "setFile", file);
      TestSupport.call(image, "setScale", false);
      TestSupport.call(image, "setImageBorderWidth", 2);
      TestSupport.call(image, "setImageBorderHeight", 3);
      // The border counts on both sides: 8 + 2*2 = 12 wide and 6 + 2*3 = 12 high.
      assertEquals(name, new Dimension(12, 12), image.getPreferredSize());

      BufferedImage plain = TestSupport.paint(image, 30, 20);
      assertTrue(name, green(plain, 2, 3) && green(plain, 9, 8));
      // Unscaled in the 30x20 paint, the image covers x 2 to 9 and y 3 to 8; x 1, 10 and 16 lie
      // outside it.
      assertFalse(name, green(plain, 1, 3) || green(plain, 10, 8) || green(plain, 16, 3));

      TestSupport.call(image, "setTiled", true);
      BufferedImage tiled = TestSupport.paint(image, 30, 20);
      // Tiles repeat every 12 pixels, the image plus both borders, so copies start at x 2, 14 and
      // 26 and at y 15, and x 10 falls in the gap between tiles.
      assertTrue(name, green(tiled, 2, 3) && green(tiled, 14, 3) && green(tiled, 26, 3) && green(tiled, 2, 15));
      assertFalse(name, green(tiled, 10, 3));

      TestSupport.call(image, "setScale", true);
      BufferedImage scaled = TestSupport.paint(image, 30, 20);
      // Scaled, the image fills the area inside the border, from (2,3) to (30-2-1, 20-3-1) =
      // (27,16).
      assertTrue(name, green(scaled, 2, 3) && green(scaled, 27, 16));
      assertFalse(name, green(scaled, 28, 16));

      TestSupport.call(image, "setOverrideImageWidth", 20);
      assertEquals(name, 24, image.getPreferredSize().width);
      TestSupport.call(image, "setOverrideImageWidth", 0);
      // An override of 20 gives 20 + 4 = 24, and 0 returns to the image's own width.
      assertEquals(name, 12, image.getPreferredSize().width);

      // getMethod needs the declared parameter type, so setImage is looked up by Image.class
      // although a BufferedImage is passed; its 10x5 size plus borders gives 14 by 11.
      image.getClass().getMethod("setImage", Image.class).invoke(image, new BufferedImage(10, 5, BufferedImage.TYPE_INT_RGB));
      assertEquals(name, new Dimension(14, 11), image.getPreferredSize());
    }
  }

  @Test(timeout = 20000)
  public void tilesNothingOfAFailedImage() throws Exception {
    Component[] images = { new SImage(), new SJImage(), new SImagePanel(), new SJImagePanel() };
    for (Component image : images) {
      TestSupport.call(image, "setFile", new File(folder.getRoot(), "missing.png"));
      TestSupport.call(image, "setTiled", true);
      assertFalse(image.getClass().getSimpleName(), green(TestSupport.paint(image, 30, 20), 0, 0));
    }
  }
}
