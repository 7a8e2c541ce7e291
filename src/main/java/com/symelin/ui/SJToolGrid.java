package com.symelin.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.PrintJob;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * A grid component backed by a JTable, with an optional editing toolbar.
 */
public class SJToolGrid extends JComponent implements ActionListener {

	// bean property state
	public boolean advanceOnSet = false;
	public boolean showColumnHeaders = true;
	public boolean showRowHeaders = true;
	public boolean showToolbarAtRuntime = false;
	public boolean showToolbarAtDesign = false;
	public int currentRow;
	public int currentCol;
	/**
	 * The initial height of Short.MAX_VALUE is replaced by 1x1 in the constructor.
	 */
	public Dimension gridDimension = new Dimension(1, Short.MAX_VALUE);
	public JToolBar toolBar;

	// the main grid control
	public GridTable table;

	// true when running inside a bean builder at design time
	public boolean designTime = false;

	// toolbar buttons
	public JButton insertRowButton,
		insertColButton,
		deleteRowButton,
		deleteColButton,
		nameColButton,
		nameRowButton,
		spareButton,
		printButton;
	public JButton sortAscButton, sortDescButton, sortKeyButton;

	// data and header properties
	public String initialData;
	public int rowHeaderWidth = 80;
	public String columnHeadersText;
	public String rowHeadersText;
	public String columnSizesText;
	public Vector columnHeaders = new Vector();
	public Vector rowHeaders = new Vector();

	// sorting support
	public int sortKeyColumn = 0;


	// -----------------------------------------------------------------
	// - bean properties
	// -----------------------------------------------------------------		

	/**
	 * Sets the string at the row and column specified.
	 *
	 * row    in the range 1 to getRowCount()
	 * col    in the range 1 to getColumnCount()
	 * s      string to put in that location
	 */
	public void setStringAtRowCol(String s, int row, int col) {

		try {
			// The public API is 1-based; it is converted to the 0-based indexes the table uses and
			// stored as the current cell. Any failure, such as a bad index, is swallowed without
			// changing the cell.
			--row;
			--col;
			this.currentCol = col;
			this.currentRow = row;

			// set the value
			if (s == null) s = "";
			table.setValueAt(s, row, col);
		} catch (Exception ex) { }
		
	} // setStringAtRowCol


	/**
	 * Gets the string at the specified location.
	 *
	 * row    in the range 1 to getRowCount()
	 * col in the range 1 to getColumnCount()
	 */
	public String getStringAtRowCol(int row, int col) {
		String s;

		try {
			--row;
			--col;
			this.currentCol = col;
			this.currentRow = row;
			// A non-String cell value makes the cast fail, and the catch then returns "".
			s = (String)table.getValueAt(row, col);
			if (s == null) s = "";
			return s;
		} catch (Exception ex) { }
		return "";
	}


	/**
	 * Property currentCol.
	 * If setString is used then it will be set to this location.
	 * in the range of 1 to getColumnCount()
	 */
	public void setCurrentCol(int col) {
		// currentCol and currentRow are held 0-based, while the getters and setters expose them
		// 1-based.
		currentCol = col-1;
	}
	public int getCurrentCol() {
		return currentCol+1;
	}


	/**
	 * Property currentRow.
	 * If setString is used then it will be set to this location.
	 */
	public void setCurrentRow(int row) {
		currentRow = row-1;
	}
	public int getCurrentRow() {
		return currentRow + 1;
	}


	/**
	 * Puts the string in the current location and then
	 * optionally advances to the next cell.
	 * The properties currentCol and currentRow are used.
	 */
	public void setString(String s) {

		// set the string at the current location
		setStringAtRowCol(s, currentRow + 1, currentCol + 1);

		// advance the current location if necessary
		if (advanceOnSet) {
			++currentCol;
			// Advancing wraps from the last column to column 0 of the next row, and from the last
			// row back to row 0. For a 3x2 grid at (row 0, col 2) the next cell is (row 1, col 0).
			if (currentCol >= getColumnCount()) {
				currentCol = 0;
				++currentRow;
				if (currentRow >= getRowCount()) {
					currentRow = 0;
				}
			}
		}

	} // setString


	/**
	 * Gets the string at the current location.
	 * The properties currentCol and currentRow are used.
	 */
	public String getString() {
		return getStringAtRowCol(currentRow + 1, currentCol + 1);
	}


	/**
	 * Property advanceOnSet.
	 * If true setString will advance the current row/col.
	 * If false then setString won't advance.
	 */
	public boolean getAdvanceOnSet() { return advanceOnSet; }
	public void setAdvanceOnSet(boolean b) { advanceOnSet = b; }


	/**
	 * Delegates to the underlying JTable.
	 */
	public int getAutoResizeMode() { return table.getAutoResizeMode(); }
	public void setAutoResizeMode(int i) { table.setAutoResizeMode(i); }
	public boolean getCellSelectionEnabled() { return table.getCellSelectionEnabled(); }
	public void setCellSelectionEnabled(boolean b) { table.setCellSelectionEnabled(b); }
	public int getColumnCount() { return table.getColumnCount(); }
	public int getEditingColumn() { return table.getEditingColumn(); }
	public void setEditingColumn(int i) { table.setEditingColumn(i); }
	public int getEditingRow() { return table.getEditingRow(); }
	public void setEditingRow(int i) { table.setEditingRow(i); }
	public Color getGridColor() { return table.getGridColor(); }
	public void setGridColor(Color c) { table.setGridColor(c); }
	public Dimension getIntercellSpacing() { return table.getIntercellSpacing(); }
	public void setIntercellSpacing(Dimension d) { table.setIntercellSpacing(d); }
	public int getRowCount() { return table.getRowCount(); }
	public int getRowHeight() { return table.getRowHeight(); }
	public void setRowHeight(int i) { table.setRowHeight(i); table.getRowHeaders().setRowHeight(i); }
	public int getRowMargin() { return table.getRowMargin(); }
	public void setRowMargin(int i) { table.setRowMargin(i); }
	public boolean getRowSelectionAllowed() { return table.getRowSelectionAllowed(); }
	public void setRowSelectionAllowed(boolean b) { table.setRowSelectionAllowed(b); }
	public int getSelectedColumn() { return table.getSelectedColumn(); }
	public int getSelectedColumnCount() { return table.getSelectedColumnCount(); }
	public int getSelectedRow() { return table.getSelectedRow(); }
	public int getSelectedRowCount() { return table.getSelectedRowCount(); }
	public Color getSelectionBackground() { return table.getSelectionBackground(); }
	public void setSelectionBackground(Color c) { table.setSelectionBackground(c); }
	public Color getSelectionForeground() { return table.getSelectionForeground(); }
	public void setSelectionForeground(Color c) { table.setSelectionForeground(c); }
	public boolean getShowHorizontalLines() { return table.getShowHorizontalLines(); }
	public void setShowHorizontalLines(boolean b) { table.setShowHorizontalLines(b); }
	public boolean getShowVerticalLines() { return table.getShowVerticalLines(); }
	public void setShowVerticalLines(boolean b) { table.setShowVerticalLines(b); }
	public boolean isEditing() { return table.isEditing(); }
	public boolean isManagingFocus() { return table != null && table.isManagingFocus(); }
	public boolean getShowColumnHeaders() { return showColumnHeaders; }
	public boolean getShowRowHeaders() { return showRowHeaders; }
	public void setReorderingAllowed(boolean enabled) {
		table.setReorderingAllowed(enabled);
	}
	public boolean getReorderingAllowed() {
		return table.getReorderingAllowed();
	}


	/**
	 * Property gridDimension.
	 * Indicates the dimensions of the grid.
	 */
	public void setGridDimension(Dimension dim) {
		try {
			if (gridDimension != null) {
				// Setting the same size is a no-op, so no refresh is fired. Sizes that are zero or
				// negative are ignored.
				if (dim.width == gridDimension.width && dim.height == gridDimension.height) {
					return;
				}
			}
			if (dim.width <= 0 || dim.height <= 0) return;
			// The Dimension object is kept by reference, not copied. Callers that change it in
			// place, as the insert and delete actions do, have already changed gridDimension
			// before this check runs, so the equality test returns early and no refresh happens
			// here; those actions refresh the table themselves.
			gridDimension = dim;
			if (table != null) table.refreshData();
		} catch (Exception e) { }
	}
	public Dimension getGridDimension() {
		if (gridDimension != null) return gridDimension;
		gridDimension = new Dimension(1, 1);
		return gridDimension;
	}


	/**
	 * constructor
	 */
	public SJToolGrid() {
		super();
		try {

			// specify the default size
			this.setPreferredSize(new Dimension(400, 300));

			// find out if the beandesigner is running
			designTime = Beans.isDesignTime();

			// the toolbar sits above the grid
			toolBar = new JToolBar();
			this.setLayout(new BorderLayout());

			// construct the toolbar buttons
			insertRowButton = new JButton("IR");
			insertRowButton.setToolTipText("Insert Row at Selected Location");

			insertColButton = new JButton("IC");
			insertColButton.setToolTipText("Insert Column at Selected Location");

			deleteRowButton = new JButton("DR");
			deleteRowButton.setToolTipText("Delete Selected Row");

			deleteColButton = new JButton("DC");
			deleteColButton.setToolTipText("Delete Selected Column");

			nameColButton = new JButton("NC");
			nameColButton.setToolTipText("Set Selected Column's Name");

			nameRowButton = new JButton("NR");
			nameRowButton.setToolTipText("Set Selected Row's Name");

			printButton = new JButton("P");
			printButton.setToolTipText("Print Grid");

			sortAscButton = new JButton("SA");
			sortAscButton.setToolTipText("Sort Selected Column Ascending");

			sortDescButton = new JButton("SD");
			sortDescButton.setToolTipText("Sort Selected Column Descending");

			sortKeyButton = new JButton("SK");
			sortKeyButton.setToolTipText("Set Sort Key to Selected Column");

			// reduce the border
			Insets margin = new Insets(0,0,0,0);
			insertRowButton.setMargin(margin);
			insertColButton.setMargin(margin);
			deleteRowButton.setMargin(margin);
			deleteColButton.setMargin(margin);
			nameColButton.setMargin(margin);
			nameRowButton.setMargin(margin);
			printButton.setMargin(margin);
			sortAscButton.setMargin(margin);
			sortDescButton.setMargin(margin);
			sortKeyButton.setMargin(margin);

			// set the button height
			Dimension dim = nameRowButton.getPreferredSize();
			insertRowButton.setMinimumSize(dim);
			insertColButton.setMinimumSize(dim);
			deleteRowButton.setMinimumSize(dim);
			deleteColButton.setMinimumSize(dim);
			nameColButton.setMinimumSize(dim);
			printButton.setMinimumSize(dim);
			sortAscButton.setMinimumSize(dim);
			sortDescButton.setMinimumSize(dim);
			sortKeyButton.setMinimumSize(dim);

			// set the max height too
			insertRowButton.setMaximumSize(dim);
			insertColButton.setMaximumSize(dim);
			deleteRowButton.setMaximumSize(dim);
			deleteColButton.setMaximumSize(dim);
			nameColButton.setMaximumSize(dim);
			printButton.setMaximumSize(dim);
			sortAscButton.setMaximumSize(dim);
			sortDescButton.setMaximumSize(dim);
			sortKeyButton.setMaximumSize(dim);

			// set the preferred height too
			insertRowButton.setPreferredSize(dim);
			insertColButton.setPreferredSize(dim);
			deleteRowButton.setPreferredSize(dim);
			deleteColButton.setPreferredSize(dim);
			nameColButton.setPreferredSize(dim);
			printButton.setPreferredSize(dim);
			sortAscButton.setPreferredSize(dim);
			sortDescButton.setPreferredSize(dim);
			sortKeyButton.setPreferredSize(dim);

			// set up the listener.
			insertRowButton.addActionListener(this);
			insertColButton.addActionListener(this);
			deleteRowButton.addActionListener(this);
			deleteColButton.addActionListener(this);
			nameColButton.addActionListener(this);
			nameRowButton.addActionListener(this);
			printButton.addActionListener(this);
			sortAscButton.addActionListener(this);
			sortDescButton.addActionListener(this);
			sortKeyButton.addActionListener(this);

			// add the buttons
			toolBar.add(insertRowButton);
			toolBar.add(insertColButton);
			toolBar.add(deleteRowButton);
			toolBar.add(deleteColButton);
			toolBar.add(nameColButton);
			toolBar.add(nameRowButton);
			toolBar.add(printButton);
			toolBar.add(sortAscButton);
			toolBar.add(sortDescButton);
			toolBar.add(sortKeyButton);

			// set the toolbar visibility
			toolBar.setVisible(false);
			this.add(toolBar, BorderLayout.NORTH);

			// create the grid table and its scrollpane
			table = new GridTable();
			Component c = createScrollPaneForTable(table);
			this.add(c, BorderLayout.CENTER);

			// build the data grid
			setGridDimension(new Dimension(1, 1));
			table.setVisible(true);


		} catch (Throwable e) {
			e.printStackTrace();
		}
	}


	/**
	 * Property showToolbarAtDesign.
	 * If true the toolbar is always displayed at design time.
	 * If false it is not displayed at design time.
	 */
	public void setShowToolbarAtDesign(boolean b) {
		showToolbarAtDesign = b;
		toolBar.setVisible(showToolbarAtDesign && designTime);
	}


	/**
	 * Property showToolbarAtRuntime.
	 * If true and the Bean isn't running at design time
	 * then a hidden toolbar is displayed.
	 */
	public void setShowToolbarAtRuntime(boolean b) {
		showToolbarAtRuntime = b;
		if (!toolBar.isVisible() && !designTime) {
			toolBar.setVisible(b);
		}
	}
	public boolean getShowToolbarAtRuntime() {
		return showToolbarAtRuntime;
	}


	/**
	 * Property initialData.
	 * A list of values to initialize this component with.
	 */
	public String getInitialData() {
		return this.initialData;
	}
	public void setInitialData(String s) {
		try {
			if (s == null) return;
			this.initialData = s;
			int start = 0;
			while (start < s.length()) {
				// The format is a sequence of (row,col)='text' or (row,col)="text" entries, with
				// 1-based addresses; the parentheses are optional. For example 1,2='x' puts x in
				// row 0, column 1 of the table. An entry with no comma in its address goes to cell
				// 1,1.
				int eq = s.indexOf('=', start);
				int ph1 = s.indexOf('\'', start);
				int ph2 = s.indexOf('\"', start);
				boolean sq = (ph1 >= 0);
				boolean dq = (ph2 >= 0);
				if (eq < 0 || (!sq && !dq)) break;

				try {
					int row = 1;
					int col = 1;
					String address = s.substring(start, eq).trim();
					if (address.startsWith("(")) address = address.substring(1);
					if (address.endsWith(")")) address = address.substring(0, address.length()-1);
					int ndx = address.indexOf(',');
					if (ndx >= 0) {
						String sRow = address.substring(0, ndx).trim();
						String sCol = address.substring(ndx+1).trim();
						row = Integer.parseInt(sRow);
						col = Integer.parseInt(sCol);
					}

					// see if this is a single or double-quote string
					if (sq && dq) {
						if (ph1 < ph2) {
							dq = false;
						} else {
							sq = false;
						}
					}

					// find the string
					String s2 = "";
					if (sq) {
						int end = s.indexOf('\'', ph1+1);
						s2 = s.substring(ph1+1, end);
						start = end+1;
					} else {
						int end = s.indexOf('\"', ph2+1);
						s2 = s.substring(ph2+1, end);
						start = end+1;
					}

					// put this string in the grid
					table.setValueAt(s2, row-1, col-1);
					// Skips one more character, the separator, past the closing quote. A missing
					// closing quote makes substring throw, and parsing stops at that entry.
					++start;

				} catch (Exception e2) {
					break;
				}
			}

			// Only the cells are written here; gridDimension is not enlarged, so entries outside
			// the current size are stored but not shown.
			table.refreshData();

		} catch (Throwable e) { }
	}


	/**
	 * Property rowHeaderWidth.
	 * Indicates the width of the row header
	 */
	public int getRowHeaderWidth() {
		return rowHeaderWidth;
	}
	public void setRowHeaderWidth(int width) {
		this.rowHeaderWidth = width;
		table.setRowHeaderWidth(width);
	}


	/**
	 * Property columnMargin.
	 * 
	 */
	public int getColumnMargin() {
		return this.table.getColumnModel().getColumnMargin();
	}
	public void setColumnMargin(int i) {
		this.table.getColumnModel().setColumnMargin(i);
		table.refreshData();
	}


	/**
	 * Property columnSizes.
	 * The size of each column.
	 */
	public int getColumnSize(int column) {
		try {
			return this.table.getColumnModel().getColumn(column-1).getPreferredWidth();
		} catch (Exception e) { }
		return 0;
	}
	public void setColumnSize(int column, int size) {
		try {
			this.table.getColumnModel().getColumn(column-1).setPreferredWidth(size);
		} catch (Exception e) { }
		table.sizeColumnsToFit(-1);
	}
	public void setColumnSizes(String columnSizes) {
		if (columnSizes == null) return;
		this.columnSizesText = columnSizes;
		String s = columnSizes.trim();
		int i = 0;
		try {
			do {
				int ndx = s.indexOf('=', i);
				if (ndx >= 0) {
					// The format is space-separated col=width pairs with 1-based columns, such as
					// "1=50 2=120". Parsing stops at the first pair that fails, and the pairs
					// already applied are kept.
					int col = Integer.parseInt(s.substring(i, ndx).trim());
					int ndx2 = s.indexOf(' ', ndx+1);
					String sSize;
					if (ndx2 >= 0) {
						sSize = s.substring(ndx+1, ndx2);
						i = ndx2 + 1;
						s = s.trim();
					} else {
						sSize = s.substring(ndx+1);
						i = -1;
					}
					int wid = Integer.parseInt(sSize);
					setColumnSize(col, wid);
				} else {
					// no pair left
					i = -1;
				}
			} while (i >= 0);
		} catch (Exception e) { }
		table.sizeColumnsToFit(-1);
	}
	public String getColumnSizes() {
		return columnSizesText;
	}


	/**
	 * Property columnHeaders.
	 * The strings to display instead of A, B, ... for column headers.
	 */
	public void setColumnHeaders(String s) {
		if (s == null) return;
		this.columnHeadersText = s;
		columnHeaders = new Vector();
		int start = 0;
		while (start < s.length()) {
			int eq = s.indexOf('=', start);
			int ph1 = s.indexOf('\'', start);
			int ph2 = s.indexOf('\"', start);
			boolean sq = (ph1 >= 0);
			boolean dq = (ph2 >= 0);
			if (eq < 0 || (!sq && !dq)) break;
			try {
				String num = s.substring(start, eq).trim();
				int ndx = Integer.parseInt(num.trim());
				if (sq && dq) {
					if (ph1 < ph2) {
						dq = false;
					} else {
						sq = false;
					}
				}
				String col = "";
				if (sq) {
					int end = s.indexOf('\'', ph1+1);
					col = s.substring(ph1+1, end);
					start = end+1;
				} else {
					int end = s.indexOf('\"', ph2+1);
					col = s.substring(ph2+1, end);
					start = end+1;
				}
				--ndx;
				// Headers use the same index='text' format, 1-based. The vector is padded with
				// nulls, and a null entry falls back to the default letter label.
				if (columnHeaders.size() < ndx+1) {
					columnHeaders.setSize(ndx+1);
				}
				columnHeaders.setElementAt(col, ndx);
				++start;
			} catch (Exception e3) {
				break;
			}
		}
		table.refreshData();
	}
	public String getColumnHeaders() {
		return columnHeadersText;
	}


	/**
	 * Property rowHeaders.
	 * The strings to display instead of 1, 2, ... for row headers.
	 */
	public void setRowHeaders(String s) {
		if (s == null) return;
		this.rowHeadersText = s;
		rowHeaders = new Vector();
		int start = 0;
		while (start < s.length()) {
			int eq = s.indexOf('=', start);
			int ph1 = s.indexOf('\'', start);
			int ph2 = s.indexOf('\"', start);
			boolean sq = (ph1 >= 0);
			boolean dq = (ph2 >= 0);
			if (eq < 0 || (!sq && !dq)) break;
			try {
				String num = s.substring(start, eq).trim();
				int ndx = Integer.parseInt(num.trim());
				if (sq && dq) {
					if (ph1 < ph2) {
						dq = false;
					} else {
						sq = false;
					}
				}
				String row = "";
				if (sq) {
					int end = s.indexOf('\'', ph1+1);
					row = s.substring(ph1+1, end);
					start = end+1;
				} else {
					int end = s.indexOf('\"', ph2+1);
					row = s.substring(ph2+1, end);
					start = end+1;
				}
				--ndx;
				// Row labels use the same 1-based index='text' format, and a null entry falls back
				// to the row number.
				if (rowHeaders.size() < ndx+1) {
					rowHeaders.setSize(ndx+1);
				}
				rowHeaders.setElementAt(row, ndx);
				++start;
			} catch (Exception e3) {
				break;
			}
		}
		table.refreshData();
	}
	public String getRowHeaders() {
		return rowHeadersText;
	}


	/**
	 * Use this method to get a column header text.
	 */
	public String getColumnHeader(int i) {
		try {
			if (columnHeaders != null) {
				String s = (String)columnHeaders.elementAt(i);
				if (s != null) {
					return s;
				}
			}
		} catch (Exception e) { }		

		// drop into here for the default
		StringBuffer sb = new StringBuffer(2);
		++i;
		do {
			i--;
			// Produces spreadsheet-style letters with no zero digit: index 0 gives "A", 25 gives
			// "Z", 26 gives "AA" and 27 gives "AB". The extra ++i before the loop and the i--
			// inside it make each digit run from A to Z.
			sb.append((char)((i % 26) + 'A'));
			i /= 26;
		} while (i > 0);
		// Digits are appended least significant first, so the buffer is reversed before returning.
		sb.reverse();
		return sb.toString();
	}


	/**
	 * Use this method to get a row header text.
	 */
	public String getRowHeader(int i) {
		try {
			if (rowHeaders != null) {
				String s = (String)rowHeaders.elementAt(i);
				if (s != null) {
					return s;
				}
			}
		} catch (Exception e) { }		

		// drop into here for the default
		return String.valueOf(i+1);
	}


	/**
	 * The row headers are displayed in the scroll pane's row header viewport,
	 * not as a table column.
	 */
	public static Component createScrollPaneForTable(GridTable table) {
		// The row header is always created in GridTable's constructor, so in practice the first
		// branch runs.
		if (GridTable.rowHeaderOf(table) != null) {
			JComponent rowHeader = table.getRowHeaders();

			// use a JScrollPane, falling back to the JTable factory
			// if the scroll pane can't be constructed
			JScrollPane scrollPane = null;
			try {
				scrollPane = new JScrollPane(table);
        	} catch (Throwable t) {
        		scrollPane = JTable.createScrollPaneForTable(table);
        	}

			JViewport viewport = new JViewport();
			viewport.add(rowHeader);
			Dimension dim = rowHeader.getPreferredSize();
			viewport.setPreferredSize(dim);
			scrollPane.setRowHeader(viewport);
			Dimension tableDim = table.getPreferredSize();
			// Widens the preferred size by the row header width plus 12 pixels, and adds 24 pixels
			// of height, to leave room around the table. For a 300x200 table with an 80-pixel
			// header this gives 392x224.
			tableDim.width += dim.width + 12;
			tableDim.height += 24;
			scrollPane.setPreferredSize(tableDim);
			return scrollPane;
		} else {
			return JTable.createScrollPaneForTable(table);
		}
	}


	/**
	 * Process button pushes
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == printButton) {
			actionPrint();
		} else if (e.getSource() == insertRowButton) {
			actionInsertRow();
		} else if (e.getSource() == insertColButton) {
			actionInsertCol();
		} else if (e.getSource() == deleteRowButton) {
			actionDeleteRow();
		} else if (e.getSource() == deleteColButton) {
			actionDeleteCol();
		} else if (e.getSource() == nameColButton) {
			actionNameCol();
		} else if (e.getSource() == nameRowButton) {
			actionNameRow();
		} else if (e.getSource() == sortAscButton) {
			actionSortAscending();
		} else if (e.getSource() == sortDescButton) {
			actionSortDescending();
		} else if (e.getSource() == sortKeyButton) {
			actionSortKey();
		}
	} // actionPerformed


	/**
	 * Insert a new row
	 */
	public void actionInsertRow() {
		Dimension dim = getGridDimension();
		// The grid size is raised before the data row is inserted, so the refresh shows the new
		// row count.
		++dim.height;
		setGridDimension(dim);

		// operating on the grid directly as a convenience
		table.insertRow(table.getSelectedRow());
		table.refreshData();
		actionHarden();
	}


	/**
	 * Insert a new column
	 */
	public void actionInsertCol() {
		Dimension dim = getGridDimension();
		++dim.width;
		setGridDimension(dim);

		// operating on the grid directly as a convenience
		table.insertCol(table.getSelectedColumn());
		table.refreshData();
		actionHarden();
	}


	/**
	 * Delete the selected row
	 */
	public void actionDeleteRow() {
		Dimension dim = getGridDimension();
		// The grid never shrinks below one row or column; a delete at the minimum only re-hardens
		// the data.
		if (dim.height > 1) {
			--dim.height;
			setGridDimension(dim);

			// operating on the grid directly as a convenience
			table.deleteRow(table.getSelectedRow());
			table.refreshData();
		}
		actionHarden();
	}


	/**
	 * Delete the selected column
	 */
	public void actionDeleteCol() {
		Dimension dim = getGridDimension();
		if (dim.width > 1) {
			--dim.width;
			setGridDimension(dim);

			// operating on the grid directly as a convenience
			table.deleteCol(table.getSelectedColumn());
			table.refreshData();
		}
		actionHarden();
	}


	/**
	 * Name the specified column
	 */
	public void actionNameCol(int i, String s) {
		if (i < 1) return;

		// make sure the names array is big enough
		if (columnHeaders.size() < i) {
			// Pads the vector with nulls so a 1-based index i fits; the nulls are left out when
			// the text form is rebuilt below.
			columnHeaders.setSize(i);
		}

		// set the name
		columnHeaders.setElementAt(s, i-1);
		table.refreshData();

		// set the internal string
		StringBuffer names = new StringBuffer();
		for (int x = 0; x < columnHeaders.size(); ++x) {
			s = (String)columnHeaders.elementAt(x);
			if (s != null) {
				// Rebuilds the text form from the vector so getColumnHeaders round-trips with
				// setColumnHeaders. A name containing an apostrophe would end its quoted value
				// early when read back.
				names.append((x+1) + "='" + s + "' ");
			}
		}
		columnHeadersText = names.toString();
	}


	/**
	 * Name the selected column
	 */
	public void actionNameCol() {
		String name = JOptionPane.showInputDialog("Enter name of column:");
		if (name != null) {
			actionNameCol(table.getSelectedColumn()+1, name);
		}
	}


	/**
	 * Name the specified row
	 */
	public void actionNameRow(int i, String s) {
		if (i < 1) return;

		// make sure the names array is big enough
		if (rowHeaders.size() < i) {
			rowHeaders.setSize(i);
		}

		// set the name
		rowHeaders.setElementAt(s, i-1);
		table.refreshData();

		// set the internal string
		StringBuffer names = new StringBuffer();
		for (int x = 0; x < rowHeaders.size(); ++x) {
			s = (String)rowHeaders.elementAt(x);
			if (s != null) {
				names.append((x+1) + "='" + s + "' ");
			}
		}
		rowHeadersText = names.toString();
	}


	/**
	 * Name the selected row
	 */
	public void actionNameRow() {
		String name = JOptionPane.showInputDialog("Enter name of row:");
		if (name != null) {
			actionNameRow(table.getSelectedRow()+1, name);
		}
	}


	/**
	 * Make sure the data in the grid is reflected in the initialData.
	 */
	public void actionHarden() {
		// Only runs at design time, so the builder keeps the grid contents as initialData.
		if (!Beans.isDesignTime()) return;
		Dimension dim = getGridDimension();
		StringBuffer sb = new StringBuffer();
		for (int r = 0; r < dim.height; ++r) {
			for (int c = 0; c < dim.width; ++c) {
				try {
					String s = (String)table.getValueAt(r, c);
					if (s != null && s.length() > 0) {
						// Values with apostrophes are written in double quotes. A value containing
						// both quote kinds cannot be written back unambiguously.
						if (s.indexOf('\'') < 0) {
							sb.append((r+1) + "," + (c+1) + "='" + s + "' ");
						} else {
							// must use double-quotes for strings that contain apostrophes
							sb.append((r+1) + "," + (c+1) + "=\"" + s + "\" ");
						}
					}
				} catch (Exception e) { }
			}
		}
		initialData = sb.toString();
	}


	/**
	 * Sort the rows in ascending order of the sort key column.
	 */
	public void actionSortAscending() {
		table.sortByKey(true, sortKeyColumn);
		actionHarden();
	}


	/**
	 * Sort the rows in descending order of the sort key column.
	 */
	public void actionSortDescending() {
		table.sortByKey(false, sortKeyColumn);
		actionHarden();
	}


	/**
	 * Set the current column as the sorting key.
	 */
	public void actionSortKey() {
		sortKeyColumn = table.getSelectedColumn();
		actionHarden();
	}


	/**
	 * Print this screen.
	 */
	public void actionPrint() {
		Properties jobAttributes = null;
		boolean center = true;
		Component comp = this;
		PrintJob job = null;
		boolean closeFrame = false;

		// get the frame for these operations
		Frame frm = null;
		Component parent = comp;
		// Printing needs a Frame owner. The nearest enclosing Frame is used, or a temporary one is
		// created and disposed afterwards.
		while (parent != null && !(parent instanceof Frame)) {
			parent = parent.getParent();
		} // while
		frm = (Frame)parent;
		if (frm == null) {
			frm = new Frame();
			closeFrame = true;
		}
		
		// do stuff with the frame
		try {
			if (frm != null) {
				Graphics g = null;
				try {
					Toolkit tk = comp.getToolkit();
					if (jobAttributes == null) jobAttributes = new Properties();
					job = tk.getPrintJob(frm, "Print", jobAttributes);
					if (job == null) {
						// A cancelled print dialog returns null; throwing here skips straight to
						// the cleanup.
						throw new Exception("Canceled");
					}
					g = job.getGraphics();
					Dimension componentSize = comp.getSize();
					Dimension pageSize = job.getPageDimension();
					int x = 0;
					int y = 0;
					if (center) {
						// Centres the component on the page. A component larger than the page
						// gives a negative offset and is clipped.
						x = (pageSize.width - componentSize.width) / 2;
						y = (pageSize.height - componentSize.height) / 2;
					}
					
					// get the graphics context and set the clip
					g.translate(x, y);
					g.setClip(0, 0, componentSize.width, componentSize.height);
					
					
					// print this component
					if (comp instanceof Container) {
						((Container)comp).printComponents(g);
					} else {
						comp.print(g);
					}

				} catch (Throwable t) {
					// drop through
				} finally {
					// The page and the job are released whether or not printing succeeded.
					if (g != null) g.dispose();
					if (job != null) job.end();
				}
			}
		} catch (Exception e) {
			// drop through
		}

		// if the Frame was created locally then dispose the Frame
		if (closeFrame) {
			try {
				frm.dispose();
			} catch (Exception ex) { }
		}
	} // actionPrint


	/**
	 * This is the grid table that the user modifies.
	 */
	public class GridTable extends JTable {
		/**
		 * Kept as an explicit field so the static helper ownerOf can reach the enclosing grid from
		 * a table reference.
		 */
		public final SJToolGrid owner;
	
		
		/**
		 * The data arranged in a Vector of Vectors.
		 */
		public Vector rows;
		
		
		/**
		 * The row header.
		 */
		public RowHeader rowHeader;


		/**
		 * constructor
		 */
		public GridTable() {
			owner = SJToolGrid.this;
			rows = new Vector();
			rowHeader = new RowHeader(this);

			// setup the table
			setCellSelectionEnabled(true);

			// the vector of vectors is accessed by a TableModel
			// this is a wrapper that uses this arrangement
			// instead of a fixed two-dimensional array
			setAutoResizeMode(AUTO_RESIZE_OFF);
			// The model stores no dimensions of its own. Each call goes back to the owning grid,
			// so changing gridDimension followed by a refresh is enough to resize the table.
			setModel(new AbstractTableModel() {
				public String getColumnName(int col) {
					return getColumnHeader(col);
				}
	
				public int getRowCount() {
					// Row and column counts come only from gridDimension, never from the size of
					// rows; the data vectors may hold more or fewer entries than are shown.
					if (getGridDimension() == null) return 1;
					return getGridDimension().height;
				}
	
				public int getColumnCount() {
					if (getGridDimension() == null) return 1;
					return getGridDimension().width;
				}
		
				public boolean isCellEditable(int row, int col) {
					return true;
				}
	
				public Object getValueAt(int row, int col) {
					try {
						// Reading a cell grows the backing vectors as a side effect. Rows and
						// cells past the current data come into existence as null entries, so
						// rows.size() can exceed the grid height after painting.
						if (rows.size() < row+1) {
							rows.setSize(row+1);
						}
						Vector v = (Vector)rows.elementAt(row);
						if (v == null) {
							v = new Vector();
							rows.setElementAt(v, row);
						}
						if (v.size() < col+1) {
							v.setSize(col+1);
						}
						// A padded cell holds null, not "", so callers must treat null as empty;
						// getStringAtRowCol and actionHarden both do.
						return v.elementAt(col);
					} catch (Exception e) { }
					return "";
				}
	
				public void setValueAt(Object val, int row, int col) {
					try {
						if (val == null) {
							// A null value never reaches the data vectors; it fires a structure
							// change here and again on the row header model, so the column names,
							// counts and row labels are rebuilt together.
							fireTableStructureChanged();
							getRowHeaders().setValueAt(val, row, col);
							return;
						}
						if (rows.size() < row+1) {
							rows.setSize(row+1);
						}
						Vector v = (Vector)rows.elementAt(row);
						if (v == null) {
							v = new Vector();
							rows.setElementAt(v, row);
						}
						if (v.size() < col+1) {
							v.setSize(col+1);
						}
						v.setElementAt(val, col);
						fireTableCellUpdated(row, col);
					} catch (Exception e) { }
				}
			});

		}


		/**
		 * Update and redraw the model
		 */
		public void refreshData() {
			// Passing null is the refresh signal: the model's setValueAt treats a null value as
			// "structure changed" and forwards it to the row header, so both tables re-read their
			// row and column counts from gridDimension. Storing a real null cell this way is
			// therefore impossible.
			setValueAt(null, 0, 0);
		}

	
		/**
		 * Insert a row at the specified location
		 */
		public void insertRow(int rowNum) {
			try {
				if (rows.size() < rowNum+1) {
					rows.setSize(rowNum+1);
				}
				// The index is padded first so that inserting past the current end does not throw.
				// The new empty row shifts the rows below it down one; a selected row of -1 makes
				// this throw, and the exception is swallowed.
				rows.insertElementAt(new Vector(), rowNum);
				setValueAt(null, 0, 0);
			} catch (Exception e) { }
		}
	
	
		/**
		 * Delete the specified row
		 */
		public void deleteRow(int rowNum) {
			try {
				rows.removeElementAt(rowNum);
				setValueAt(null, 0, 0);
			} catch (Exception e) { }
		}
	
	
		/**
		 * Insert a column at the specified location
		 */
		public void insertCol(int colNum) {
			try {
				for (int ndx = 0; ndx < rows.size(); ++ndx) {
					Vector v = (Vector)rows.elementAt(ndx);
					if (v != null) {
						// Each existing row is padded up to the insertion index before the null
						// cell goes in, so a short row still shifts its later cells right. Rows
						// that are still null have no cells to shift.
						if (v.size() < colNum+1) {
							v.setSize(colNum+1);
						}
						v.insertElementAt(null, colNum);
					}
				}
				setValueAt(null, 0, 0);
			} catch (Exception e) { }
		}
	
	
		/**
		 * Delete the specified column
		 */
		public void deleteCol(int colNum) {
			try {
				for (int ndx = 0; ndx < rows.size(); ++ndx) {
					Vector v = (Vector)rows.elementAt(ndx);
					if (v != null) {
						try {
							// Rows shorter than colNum are skipped silently by catching the
							// removal failure, so one short row does not stop the others from
							// being updated.
							v.removeElementAt(colNum);
						} catch (Exception e2) { }
					}
				}
				setValueAt(null, 0, 0);
			} catch (Exception e) { }
		}
	
	
		/**
		 * Sort the grid using the column as the key
		 */
		public void sortByKey(boolean ascending, int col) {
			// The outer limits come from the data vectors, not gridDimension, so rows that were
			// only padded by reads also take part in the sort. Any exception while comparing skips
			// that pair.
			int rowCount = rows.size();
			boolean swap = false;
			for (int i = 0; i < rowCount; ++i) {
				for (int j = 0; j < rowCount; ++j) {
					if (i != j) {
						try {
							String s1 = (String)getValueAt(i, col);
							String s2 = (String)getValueAt(j, col);
							if (ascending) {
								if (s1 == null) continue;
								// The loops compare every ordered pair and swap whenever the pair
								// is out of order relative to the index order, which settles the
								// rows in key order. In an ascending sort null keys are never
								// moved by their own comparison, and a non-null key swaps past a
								// null one.
								if (s2 == null || s1.compareTo(s2) < 0) {
									swap = true;
								}
							} else {
								if (s2 == null) continue;
								if (s1 == null || s1.compareTo(s2) > 0) {
									swap = true;
								}
							}
							if (swap) {
								// Whole row vectors are swapped, so every column moves with its
								// key.
								Object o = rows.elementAt(i);
								rows.setElementAt(rows.elementAt(j), i);
								rows.setElementAt(o, j);
								swap = false;
							}
						} catch (Exception e3) { }
					}
				}
			}
			refreshData();
		}


		/**
		 * Property reorderingAllowed.
		 * Generic support for column reordering.
		 */
		public void setReorderingAllowed(boolean b) {
			getTableHeader().setReorderingAllowed(b);
		}
		public boolean getReorderingAllowed() {
			return getTableHeader().getReorderingAllowed();
		}


		public RowHeader getRowHeaders() {
			return rowHeader;
		}


		public void setRowHeaderWidth(int wid) {
			getRowHeaders().setRowHeaderWidth(wid);
		}


		// record the edited data in the initial data once editing stops
		public void editingStopped(ChangeEvent e) {
			super.editingStopped(e);
			// Writes the edit back into initialData. actionHarden does this only at design time,
			// so runtime edits are not serialised.
			owner.actionHarden();
		} // editingStopped


		/**
		 * Returns the row header of the given table.
		 */
		public static RowHeader rowHeaderOf(GridTable table) {
			return table.rowHeader;
		}


		/**
		 * Returns the grid component that owns the given table.
		 */
		public static SJToolGrid ownerOf(GridTable table) {
			return table.owner;
		}

	} // class GridTable




	/**
	 * A single-column, non-editable table placed in the scroll pane's row header viewport. Its
	 * labels come from getRowHeader on the owning grid, and its row count follows the same
	 * gridDimension height as the grid.
	 */
	public class RowHeader extends JTable implements ListSelectionListener {
		public final SJToolGrid owner;
		public JTable table;
		public ButtonRenderer renderer;


		public RowHeader(JTable table) {
			owner = SJToolGrid.this;
			setModel(new AbstractTableModel() {
				public String getColumnName(int col) { return ""; }
	
				public int getRowCount() {
					if (getGridDimension() == null) return 1;
					return getGridDimension().height;
				}
	
				public int getColumnCount() { return 1; }
	
				public Object getValueAt(int row, int col) {
					return getRowHeader(row);
				}
	
				public boolean isCellEditable(int row, int col) { return false; }
	
				public void setValueAt(Object val, int row, int col) {
					if (val == null) {
						fireTableStructureChanged();
					} else {
						// AbstractTableModel's own setValueAt does nothing, so row labels can only
						// be changed through the owning grid's rowHeaders vector.
						super.setValueAt(val, row, col);
					}
				}
			});

			this.table = table;
			Font font = getFont();
			Toolkit.getDefaultToolkit().getFontMetrics(font);
			try {
				renderer = new ButtonRenderer();
				getColumnModel().getColumn(0).setCellRenderer(renderer);
				Dimension dim = getPreferredSize();
				// The width is taken from the grid's rowHeaderWidth property, while the height
				// keeps the table's own preferred height.
				dim.width = SJToolGrid.this.getRowHeaderWidth();
				setPreferredSize(dim);
				getSelectionModel().addListSelectionListener(this);
				setBackground(SystemColor.control);
				// Fires a structure change so the header picks up the grid's current height
				// straight away.
				setValueAt(null, 0, 0);
			} catch (Exception e) { e.printStackTrace(); }
		} // constructor


		public void setRowHeaderWidth(int wid) {
			Dimension dim = getPreferredSize();
			dim.width = wid;
			setPreferredSize(dim);
			repaint();
		}


		public TableCellRenderer getCellRenderer(int row, int col) { return renderer; }
		public boolean isCellEditable(int row, int col) { return false; }


		// selecting row headers selects the matching rows in the grid
		public void valueChanged(ListSelectionEvent e) {
			try {
				// The grid's selection is cleared and rebuilt so it always mirrors exactly the
				// selected header rows; row indexes match because both tables use the same row
				// count.
				table.clearSelection();
				int[] rows = getSelectedRows();
				for (int r = 0; r < rows.length; ++r) {
					table.addRowSelectionInterval(rows[r], rows[r]);
				}
				repaint();
			} catch (Exception e2) { }
		} // valueChanged


		/**
		 * Returns the grid component that owns the given row header.
		 */
		public static SJToolGrid ownerOf(RowHeader header) {
			return header.owner;
		}


	} // RowHeader


	// this class is used by the row header to set up the renderer
	public class ButtonRenderer extends JButton implements TableCellRenderer {
		public final SJToolGrid owner;


		public ButtonRenderer() {
			owner = SJToolGrid.this;

			Font font = getFont();
			// Clears only the bold bit, keeping any italic style and the size, so header labels
			// render in plain weight.
			if ((font.getStyle() & Font.BOLD) != 0) {
				setFont(
					new Font(
						font.getName(), font.getStyle() & ~Font.BOLD, font.getSize()));
			}
		}


		public Component getTableCellRendererComponent(
				JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
			// The button is reused for every row; a null value leaves the text from the previous
			// row.
			if (value != null) setText(value.toString());
			return this;
		} // getTableCellRendererComponent
		

	} // ButtonRenderer

} // class SJToolGrid
