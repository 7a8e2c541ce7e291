/*
 * Checks that a strut's sizes follow its width, height and state, and that fixed and stretching
 * struts space panels in horizontal and vertical boxes. Tabs must take their titles from component
 * names, and out-of-range selections must be ignored.
 */
package com.symelin.ui;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class ContainersTest {
  private static JPanel box(int width, int height) {
    JPanel panel = new JPanel();
    panel.setPreferredSize(new Dimension(width, height));
    panel.setMaximumSize(new Dimension(width, height));
    return panel;
  }

  @Test
  public void strutsAndGlueSpaceTheBoxes() {
    SJBoxStrut strut = new SJBoxStrut();
    strut.setBoxWidth(7);
    strut.setBoxHeight(9);
    strut.setState(4);
    // In state 4 the strut prefers 7 by 0 but may grow in height to Short.MAX_VALUE; state 5 caps
    // that height at 9, and state 0 narrows the maximum width to 0.
    assertEquals(new Dimension(7, 0), strut.getPreferredSize());
    assertEquals(new Dimension(7, Short.MAX_VALUE), strut.getMaximumSize());
    strut.setState(5);
    assertEquals(new Dimension(7, 9), strut.getMaximumSize());
    strut.setState(0);
    assertEquals(new Dimension(0, Short.MAX_VALUE), strut.getMaximumSize());

    SJBoxHorizontal row = new SJBoxHorizontal();
    JPanel left = box(10, 10), right = box(10, 10);
    SJBoxStrut gap = new SJBoxStrut();
    gap.setBoxWidth(7);
    gap.setState(4);
    row.add(left);
    row.add(gap);
    row.add(right);
    row.setSize(row.getPreferredSize());
    row.doLayout();
    // Two 10-pixel panels around the 7-pixel strut make 10 + 7 + 10 = 27, and the right panel
    // starts at 10 + 7 = 17.
    assertEquals(27, row.getPreferredSize().width);
    assertEquals(17, right.getX());

    SJBoxVertical column = new SJBoxVertical();
    JPanel top = box(10, 10), bottom = box(10, 10);
    SJBoxStrut glue = new SJBoxStrut();
    glue.setState(0);
    column.add(top);
    column.add(glue);
    column.add(bottom);
    column.setSize(10, 100);
    column.doLayout();
    // The state-0 strut can grow in height, so in a column 100 high it takes the 80 pixels the
    // panels leave, and the bottom panel starts at 100 - 10 = 90.
    assertEquals(90, bottom.getY());
  }

  @Test
  public void tabsAreTitledAndBadSelectionsIgnored() {
    SJTabbedPane tabs = new SJTabbedPane();
    JLabel named = new JLabel();
    named.setName("Orders");
    tabs.add(named);
    tabs.add(new JLabel());
    assertEquals("Orders", tabs.getTitleAt(0));
    assertEquals("Tab 2", tabs.getTitleAt(1));
    tabs.setSelectedIndex(1);
    // Index 5 is past the two tabs; where a plain JTabbedPane would throw, the selection stays at
    // 1.
    tabs.setSelectedIndex(5);
    assertEquals(1, tabs.getSelectedIndex());
  }
}
