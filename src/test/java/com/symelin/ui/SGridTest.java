/*
 * Checks how SGrid grows as rows and columns are added from delimited text, and how writes to the
 * current cell advance and wrap.
 */
package com.symelin.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SGridTest {
  @Test
  public void fillsRowsColumnsAndCurrentCells() {
    SGrid grid = new SGrid();
    grid.setDelimiter(',');
    grid.addRow("a,b");
    grid.setColumnIdentifiers("Name,Kind");
    grid.addRow("c,d,e");
    assertEquals(3, grid.getColumnCount());
    assertEquals("Name", grid.getColumnName(0));
    assertEquals("", grid.getColumnName(2));
    grid.addColumn("x,y,z");
    assertEquals(4, grid.getColumnCount());
    assertEquals(3, grid.getRowCount());
    // Three values in the new column add a third row; setting fewer identifiers below keeps all
    // four columns.
    assertEquals("z", grid.getValueAt(2, 3));
    grid.setColumnIdentifiers("Only");
    assertEquals(4, grid.getColumnCount());
    assertEquals("Only", grid.getColumnName(0));

    grid.setAdvanceOnSet(true);
    for (int i = 1; i <= 12; i++) grid.setCurrentValue(String.valueOf(i));
    assertEquals("1", grid.getValueAt(0, 0));
    assertEquals("4", grid.getValueAt(0, 3));
    assertEquals("5", grid.getValueAt(1, 0));
    assertEquals("12", grid.getValueAt(2, 3));
    assertEquals(0, grid.getCurrentX());
    assertEquals(0, grid.getCurrentY());
    grid.setCurrentValue("13");
    assertEquals("13", grid.getValueAt(0, 0));
    grid.setCurrentY(2);
    // Twelve writes fill the 3x4 grid row by row and wrap the current cell to (0,0). Writing 13
    // there moves the column to 1, so row 2 reads the value at (2,1), which is 10.
    assertEquals("10", grid.getCurrentValue());
  }
}
