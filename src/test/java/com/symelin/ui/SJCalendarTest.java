/*
 * Drives SJCalendar through its arrow buttons, key presses on the month grid and a mouse press on
 * a day cell. It checks the title, the selected date and the action commands fired, and checks
 * that a date set from code repaints the grid.
 */
package com.symelin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class SJCalendarTest {
  private static void key(SJCalendar.CalendarMonth month, int code) {
    month.dispatchEvent(new KeyEvent(month, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code,
        KeyEvent.CHAR_UNDEFINED));
  }

  @Test
  public void arrowsChangeMonthAndYear() {
    SJCalendar calendar = new SJCalendar(new GregorianCalendar(2024, Calendar.JANUARY, 31));
    calendar.eastArrow.doClick();
    assertEquals("Feb 2024", calendar.view.title.getText());
    assertEquals(2, calendar.getMonth());
    // East moves January 31 into February, which in 2024 clamps the day to 29; getMonth counts
    // from 1.
    assertEquals(29, calendar.getDayOfMonth());
    calendar.northArrow.doClick();
    assertEquals("Feb 2025", calendar.view.title.getText());
    // North adds a year and south takes one away, so west then south lands on January 2024.
    calendar.westArrow.doClick();
    calendar.southArrow.doClick();
    assertEquals("Jan 2024", calendar.view.title.getText());
    // a date set from outside repaints the month grid too, not just its title
    List<Component> repainted = new ArrayList<Component>();
    RepaintManager manager = RepaintManager.currentManager(calendar);
    // The replacement manager records every component marked dirty, and the finally puts the real
    // manager back even if setYear throws.
    RepaintManager.setCurrentManager(new RepaintManager() {
      public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
        repainted.add(c);
      }
    });
    try {
      calendar.setYear(2030);
    } finally {
      RepaintManager.setCurrentManager(manager);
    }
    assertEquals("Jan 2030", calendar.view.title.getText());
    // isDescendingFrom is true for the month grid itself or for any of its ancestors, so a repaint
    // of either counts.
    assertTrue(repainted.stream().anyMatch(c -> SwingUtilities.isDescendingFrom(calendar.view.monthPanel, c)));
  }

  @Test
  public void keysAndMouseSelectDays() throws Exception {
    SJCalendar calendar = new SJCalendar(new GregorianCalendar(2024, Calendar.FEBRUARY, 10));
    List<String> events = new ArrayList<String>();
    calendar.addActionListener(e -> events.add(e.getActionCommand()));
    SJCalendar.CalendarMonth month = calendar.view.monthPanel;
    JFrame frame = new JFrame();
    frame.add(calendar);
    frame.pack();
    // Packing gives the calendar a real size, which the paint below uses.
    frame.setVisible(true);

    key(month, KeyEvent.VK_END);
    assertEquals(29, calendar.getDayOfMonth());
    key(month, KeyEvent.VK_HOME);
    key(month, KeyEvent.VK_RIGHT);
    key(month, KeyEvent.VK_DOWN);
    // End goes to the 29th; Home, Right and then Down reach 9, a week after the 2nd; Up and Left
    // walk back to the 1st.
    assertEquals(9, calendar.getDayOfMonth());
    key(month, KeyEvent.VK_UP);
    key(month, KeyEvent.VK_LEFT);
    assertEquals(1, calendar.getDayOfMonth());
    // past either end of the month, to the last day of the one before or the first of the next
    key(month, KeyEvent.VK_LEFT);
    assertEquals("Jan 2024 31", calendar.view.title.getText() + " " + calendar.getDayOfMonth());
    key(month, KeyEvent.VK_RIGHT);
    assertEquals("Feb 2024 1", calendar.view.title.getText() + " " + calendar.getDayOfMonth());
    key(month, KeyEvent.VK_PAGE_UP);
    // Page Up moves forward a month here, and Page Down moves back.
    assertEquals("Mar 2024", calendar.view.title.getText());
    key(month, KeyEvent.VK_PAGE_DOWN);
    assertEquals("Feb 2024", calendar.view.title.getText());
    key(month, KeyEvent.VK_ENTER);
    assertEquals("[Enter]", events.toString());

    TestSupport.paint(calendar, calendar.getWidth(), calendar.getHeight());
    // February 2024 starts on a Thursday, so the 20th is in the fourth row, third column
    int x = (int) (2.5 * month.cellWidth), y = (int) (3.5 * month.cellHeight);
    month.dispatchEvent(new MouseEvent(month, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, x, y, 1, false));
    assertEquals(20, calendar.getDayOfMonth());
    assertEquals("[Enter, Click]", events.toString());
    frame.dispose();
  }
}
