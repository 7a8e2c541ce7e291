/*
 * Checks that TextLayoutConstraint reads its comma form, its "x" form and null, and that
 * TextLayout places labels with fixed preferred sizes. The placement covers a two-column span, a
 * label added with no constraint, and an explicit cell. It then shows how a larger container,
 * managed fonts, horizontal scale and gap change the bounds.
 */
package com.symelin.ui;

import static org.junit.Assert.assertEquals;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JLabel;

import org.junit.Test;

public class TextLayoutTest {
  /**
   * The fixed 10-point font gives the managed-font checks a known starting size, and the preferred
   * size keeps the layout independent of text metrics.
   */
  private static JLabel label(int width, int height) {
    JLabel label = new JLabel("x");
    label.setFont(new Font("Dialog", Font.PLAIN, 10));
    label.setPreferredSize(new Dimension(width, height));
    return label;
  }

  @Test
  public void parsesConstraints() {
    TextLayoutConstraint c = new TextLayoutConstraint("2,3,4,5");
    // Rectangle only holds x, y, columns and rows, so that one assertEquals compares all four.
    assertEquals(new Rectangle(2, 3, 4, 5), new Rectangle(c.getX(), c.getY(), c.getColumns(), c.getRows()));
    c = new TextLayoutConstraint("7 x 8");
    // The "x" form gives only x and y; columns and rows default to 1.
    assertEquals(new Rectangle(7, 8, 1, 1), new Rectangle(c.getX(), c.getY(), c.getColumns(), c.getRows()));
    // The cast selects the String constructor; null yields cell 0,0 with a 1x1 span.
    c = new TextLayoutConstraint((String) null);
    assertEquals(new Rectangle(0, 0, 1, 1), new Rectangle(c.getX(), c.getY(), c.getColumns(), c.getRows()));
  }

  @Test
  public void placesSpanningAndAutomaticComponentsSideBySide() {
    Container panel = new Container();
    TextLayout layout = new TextLayout();
    // Unit scales and zero gaps make the bounds come straight from the preferred sizes.
    layout.setHorizontalScale(1.0);
    layout.setVerticalScale(1.0);
    layout.setHorizontalGap(0);
    layout.setVerticalGap(0);
    panel.setLayout(layout);
    JLabel wide = label(80, 20), next = label(40, 20), below = label(40, 20);
    panel.add(wide, "0,0,2,1");
    panel.add(next);
    panel.add(below, "2,2");
    // 120 is wide's 80 plus next's 40, and next, added without a constraint, sits right after
    // wide's span at x 80.
    assertEquals(new Dimension(120, 40), panel.getPreferredSize());
    panel.setSize(120, 40);
    panel.doLayout();
    assertEquals(new Rectangle(0, 0, 80, 20), wide.getBounds());
    assertEquals(new Rectangle(80, 0, 40, 20), next.getBounds());
    assertEquals(new Rectangle(40, 20, 40, 20), below.getBounds());

    // a larger container grows the cells, and managed fonts grow with them
    layout.setManageFonts(true);
    // Doubling the container doubles every bound, but only wide's font is asserted to double,
    // while next keeps 10 points.
    panel.setSize(240, 80);
    panel.doLayout();
    assertEquals(new Rectangle(0, 0, 160, 40), wide.getBounds());
    assertEquals(new Rectangle(160, 0, 80, 40), next.getBounds());
    assertEquals(20, wide.getFont().getSize());
    assertEquals(10, next.getFont().getSize());

    layout.setHorizontalScale(0.5);
    layout.setHorizontalGap(2);
    panel.doLayout();
    // After the scale and gap change, next keeps its left edge at 80 while its width drops from 80
    // to 39.
    assertEquals(new Rectangle(80, 0, 39, 40), next.getBounds());
  }
}
