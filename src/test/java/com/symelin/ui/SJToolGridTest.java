/*
 * Checks SJToolGrid's parsing of initial data, its sorting, and inserting and deleting rows and
 * columns at the selection. It also checks header naming, writes that advance, the row-name
 * dialog, and that the grid keeps at least one row and one column.
 */
package com.symelin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;

import org.junit.Test;

public class SJToolGridTest {
  /**
   * Joins one column of every row, each value followed by ';'; rows and columns count from 1 here.
   */
  private static String column(SJToolGrid grid, int col) {
    StringBuffer sb = new StringBuffer();
    for (int row = 1; row <= grid.getRowCount(); row++) sb.append(grid.getStringAtRowCol(row, col)).append(';');
    return sb.toString();
  }

  @Test
  public void editsSortsAndNamesCells() {
    SJToolGrid grid = new SJToolGrid();
    grid.setGridDimension(new Dimension(3, 3));
    // Keys are row,col; a double-quoted value may hold an apostrophe, and the key in parentheses
    // sets row 1, column 2.
    grid.setInitialData("1,1='pear' 2,1=\"it's\" 3,1='apple' (1,2)='x'");
    assertEquals("it's", grid.getStringAtRowCol(2, 1));
    assertEquals("x", grid.getStringAtRowCol(1, 2));

    grid.actionSortAscending();
    assertEquals("apple;it's;pear;", column(grid, 1));
    // Sorting on column 1 moves whole rows, so "x" goes with "pear" from row 1 to row 3.
    assertEquals("x", grid.getStringAtRowCol(3, 2));
    grid.actionSortDescending();
    assertEquals("pear;it's;apple;", column(grid, 1));

    grid.table.changeSelection(0, 0, false, false);
    grid.actionInsertRow();
    assertEquals(4, grid.getRowCount());
    // With table row 0 selected, the blank row is inserted above it; table indexes count from 0.
    assertEquals(";pear;it's;apple;", column(grid, 1));
    grid.table.changeSelection(0, 1, false, false);
    grid.actionDeleteRow();
    assertEquals("pear;it's;apple;", column(grid, 1));
    grid.table.changeSelection(0, 1, false, false);
    grid.actionInsertCol();
    assertEquals(4, grid.getColumnCount());
    // Inserting at table column 1 puts the new column before the second one, moving "x" to column
    // 3.
    assertEquals("x", grid.getStringAtRowCol(1, 3));
    grid.table.changeSelection(0, 1, false, false);
    grid.actionDeleteCol();
    assertEquals("pear", grid.getStringAtRowCol(1, 1));
    assertEquals(3, grid.getColumnCount());

    grid.actionNameCol(2, "Price");
    grid.actionNameRow(1, "First");
    assertEquals("Price", grid.table.getColumnName(1));
    assertEquals("First", grid.getRowHeader(0));
    // Naming takes numbers that count from 1, while getRowHeader and getColumnHeader take numbers
    // that count from 0. The unnamed third column keeps the header C, and the header strings list
    // only the named entries.
    assertEquals("C", grid.getColumnHeader(2));
    assertEquals("2='Price' ", grid.getColumnHeaders());
    assertEquals("1='First' ", grid.getRowHeaders());

    grid.setAdvanceOnSet(true);
    grid.setCurrentRow(1);
    grid.setCurrentCol(3);
    grid.setString("a");
    grid.setString("b");
    assertEquals("a", grid.getStringAtRowCol(1, 3));
    // "a" fills the last column of row 1, and the current cell then wraps to column 1 of row 2.
    assertEquals("b", grid.getStringAtRowCol(2, 1));
  }

  @Test
  public void asksForTheNameOfTheSelectedRow() throws Exception {
    SJToolGrid grid = new SJToolGrid();
    grid.setGridDimension(new Dimension(2, 2));
    grid.table.changeSelection(1, 0, false, false);
    // Without arguments the name is asked for in a dialog, answered here with "total", and it is
    // applied to the selected row, index 1.
    assertTrue(TestSupport.answer(grid::actionNameRow, "total", "OK").startsWith("Input: Enter name of row: "));
    assertEquals("total", grid.getRowHeader(1));
  }

  @Test(timeout = 20000)
  public void keepsOneRowAndColumnAndStopsAtABadEntry() {
    SJToolGrid grid = new SJToolGrid();
    // The second entry has no closing quote; the first entry is kept, and the timeout fails the
    // test if parsing never returns.
    grid.setInitialData("1,1='kept' 1,2='open");
    assertEquals("kept", grid.getStringAtRowCol(1, 1));
    grid.actionDeleteRow();
    grid.actionDeleteCol();
    assertEquals(1, grid.getRowCount());
    assertEquals(1, grid.getColumnCount());
    assertEquals(new Dimension(1, 1), grid.getGridDimension());
    grid.setGridDimension(new Dimension(2, 1));
    // Width is the column count, so a width of 2 adds an empty second column.
    assertEquals("", grid.getStringAtRowCol(1, 2));
    grid.setColumnSizes("");
    grid.setColumnSizes("1=50 2");
    // Neither an empty list nor an entry without a size undoes column 1's size of 50.
    assertEquals(50, grid.getColumnSize(1));
  }
}
