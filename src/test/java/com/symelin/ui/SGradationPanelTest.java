/*
 * Paints a gradation panel from blue to white and checks its colours at the top, middle and
 * bottom, and checks a border drawn in the average of the two colours.
 */
package com.symelin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class SGradationPanelTest {
  @Test
  public void shadesFromForegroundToBackgroundWithAnAverageBorder() {
    SGradationPanel panel = new SGradationPanel();
    panel.setForeground(new Color(0, 0, 255));
    panel.setBackground(Color.white);
    // Each channel is the integer mean of the two colours: (0 + 255) / 2 = 127 for red and green,
    // and 255 for blue.
    assertEquals(new Color(127, 127, 255), panel.getBorderColor());

    BufferedImage image = TestSupport.paint(panel, 20, 100);
    assertEquals(new Color(0, 0, 255).getRGB(), image.getRGB(10, 0));
    Color bottom = new Color(image.getRGB(10, 99));
    assertTrue(bottom.getRed() >= 245 && bottom.getGreen() >= 245 && bottom.getBlue() == 255);
    Color middle = new Color(image.getRGB(10, 50));
    assertTrue(middle.getRed() > 100 && middle.getRed() < 155);

    panel.setBorderThickness(2);
    image = TestSupport.paint(panel, 20, 100);
    assertEquals(new Color(127, 127, 255).getRGB(), image.getRGB(1, 50));
    assertEquals(new Color(127, 127, 255).getRGB(), image.getRGB(10, 98));
    // The 2-pixel border covers x 1 and y 98, while the middle pixel stays as it was without a
    // border.
    assertEquals(image.getRGB(10, 50), middle.getRGB());
  }
}
