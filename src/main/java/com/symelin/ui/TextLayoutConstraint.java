/*
 * Holds one component's placement for TextLayout: a 1-based column and row, a span of columns and
 * rows, and sizes the layout stores back while it works. Positions below 1 mean the component is
 * unplaced, and the layout assigns them. Instances are changed in place by the layout, so one
 * instance belongs to one component.
 */
package com.symelin.ui;

public class TextLayoutConstraint {
	public double x = -1.0;
	public double y = -1.0;
	public double columns = 1.0;
	public double rows = 1.0;
	/**
	 * Last font size the layout applied; -1 means none yet.
	 */
	public int fontSize = -1;
	public int originalFontSize;
	/**
	 * Smallest positive preferred size the layout has seen; -1 means none recorded.
	 */
	public int minimumWidth = -1;
	public int minimumHeight = -1;

	public String toString() {
		return new StringBuffer("(").append(this.x).append(",").append(this.y).append(", ").append(this.columns).append(",").append(this.rows).append(")").toString();
	}

	/**
	 * Unlike the field initializers, spans are 0 here. The layout treats them as one cell but
	 * skips font management for them.
	 */
	public TextLayoutConstraint() {
		this.x = -1.0;
		this.y = -1.0;
		this.columns = 0.0;
		this.rows = 0.0;
	}

	/**
	 * parses up to four numbers "x,y,columns,rows" separated by any non-digits
	 */
	public TextLayoutConstraint(String locations) {
		char c = 0;
		int i = 0, length = 0, argc = 0;
		boolean toggle = false;
		int argv[] = new int[4];

		// A null string is parsed as all zeros, so the component is unplaced with single-cell
		// spans.
		if (locations == null) {
			locations = "0,0,0,0";
		}
		argv[0] = argv[1] = argv[2] = argv[3] = 0;

		length = locations.length();
		for (i = 0; i < length; i++) {
			c = locations.charAt(i);
			// Any run of non-digits ends the current number, so "2, 3;4 1" gives 2, 3, 4, 1. A
			// minus sign is only a separator, and digits after the fourth number are dropped.
			if (c < '0' || c > '9') {
				if (toggle) {
					argc++;
				}
				toggle = false;
				continue;
			}
			toggle = true;

			if (argc == 0) {
				argv[0] = argv[0] * 10 + (c - '0');
			}
			else if (argc == 1) {
				argv[1] = argv[1] * 10 + (c - '0');
			}
			else if (argc == 2) {
				argv[2] = argv[2] * 10 + (c - '0');
			}
			else if (argc == 3) {
				argv[3] = argv[3] * 10 + (c - '0');
			}
		}

		// Spans are raised to at least 1, while a missing x or y stays 0 and is later auto-placed.
		if (argv[2] < 1) {
			argv[2] = 1;
		}
		if (argv[3] < 1) {
			argv[3] = 1;
		}

		this.x = argv[0];
		this.y = argv[1];
		this.columns = argv[2];
		this.rows = argv[3];
	}

	public TextLayoutConstraint(int x, int y, int columns, int rows) {
		this.x = x;
		this.y = y;
		this.columns = columns;
		this.rows = rows;
	}

	public TextLayoutConstraint(int x, int y, int columns) {
		this.x = x;
		this.y = y;
		this.columns = columns;
		this.rows = 1;
	}

	public int getX() {
		return ((int) this.x);
	}

	public int getY() {
		return ((int) this.y);
	}

	public int getColumns() {
		return ((int) this.columns);
	}

	public int getRows() {
		return ((int) this.rows);
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

}
