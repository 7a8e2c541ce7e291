/*
 * Checks that printing a sized rectangle through SPrinter and clicking the tool grid's print
 * button each reach a dialog, which the test answers with Cancel or OK.
 */
package com.symelin.ui;

import static org.junit.Assert.assertNotNull;

import java.awt.Dimension;

import org.junit.Test;

public class PrintingTest {
  @Test
  public void printingRunsToTheDialogAndACancelEndsQuietly() throws Exception {
    SRectangle rectangle = new SRectangle();
    rectangle.setSize(new Dimension(40, 30));
    assertNotNull(TestSupport.answer(() -> new SPrinter().print(rectangle), null, "Cancel", "OK"));

    SJToolGrid grid = new SJToolGrid();
    grid.setShowToolbarAtRuntime(true);
    assertNotNull(TestSupport.answer(grid.printButton::doClick, null, "Cancel", "OK"));
  }
}
