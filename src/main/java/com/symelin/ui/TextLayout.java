/*
 * Lays out a container's components on a grid of equal-sized cells, where each component covers
 * the cells given by its TextLayoutConstraint (1-based column x, row y, and a span of columns and
 * rows). Components and constraints are kept in two parallel vectors. Adding a component without a
 * position gives it the next free column. preferredLayoutSize scans every component to set the
 * shared cell size and grid extent fields. layoutContainer calls it first, then places each
 * component from those fields, scaled by horizontalScale and verticalScale. It can also resize
 * fonts and draw the grid.
 */
package com.symelin.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Vector;

/**
 * A simple grid layout in the manner of Java's GridBagLayout, placing each
 * component in the cells given by its TextLayoutConstraint.
 */
public class TextLayout implements LayoutManager2 {
	/**
	 * containers
	 */
	public Vector components = new Vector();
	/**
	 * Parallel to components: element i is the constraint of component i, so every insert and
	 * remove must touch both vectors at the same index.
	 */
	public Vector constraints = new Vector();

	/**
	 * layout parameters
	 */
	public int horizontalGap = 1;
	public int verticalGap = 1;
	public boolean showGrid = false;
	public boolean manageFonts = false;
	public int minimumColumns = 1;
	public int minimumRows = 1;
	/**
	 * Factors applied to every cell-based position and size, so with 0.6 a 100-pixel cell is drawn
	 * 60 pixels wide.
	 */
	public double horizontalScale = 0.6;
	public double verticalScale = 0.9;
	public final Object lock = new Object();

	/**
	 * internal size
	 */
	public double maxCellWidth;
	/**
	 * maxCellWidth and this field are rewritten by each preferredLayoutSize call and then read by
	 * layoutContainer, so layout uses the sizes from the latest scan.
	 */
	public double maxCellHeight;
	public double columnCount;
	public double rowCount;

	/**
	 * next free cell for components without an explicit position
	 */
	public int nextColumn = 1;
	/**
	 * nextColumn and this field are the cursor for components added without a position; nextColumn
	 * advances by each such component's column span.
	 */
	public int nextRow = 1;

	/**
	 * getters and setters
	 */
	public int getHorizontalGap() {
		return this.horizontalGap;
	}

	public void setHorizontalGap(int horizontalGap) {
		this.horizontalGap = horizontalGap;
	}

	public int getVerticalGap() {
		return this.verticalGap;
	}

	public void setVerticalGap(int verticalGap) {
		this.verticalGap = verticalGap;
	}

	public boolean isShowGrid() {
		return showGrid;
	}

	public void setShowGrid(boolean showGrid) {
		this.showGrid = showGrid;
	}

	public boolean isManageFonts() {
		return this.manageFonts;
	}

	public void setManageFonts(boolean manageFonts) {
		this.manageFonts = manageFonts;
	}

	public int getMinimumColumns() {
		return this.minimumColumns;
	}

	public int getMinimumRows() {
		return this.minimumRows;
	}

	public void setMinimumColumns(int minimumColumns) {
		this.minimumColumns = minimumColumns;
	}

	public void setMinimumRows(int minimumRows) {
		this.minimumRows = minimumRows;
	}

	public double getHorizontalScale() {
		return this.horizontalScale;
	}

	public void setHorizontalScale(double horizontalScale) {
		this.horizontalScale = horizontalScale;
	}

	public double getVerticalScale() {
		return this.verticalScale;
	}

	public void setVerticalScale(double verticalScale) {
		this.verticalScale = verticalScale;
	}

	/**
	 * ------------------------------------------------------------------------
	 * Simple Debug Outputs
	 * ------------------------------------------------------------------------
	 */
	public String toString() {
		return new StringBuffer("TextLayout(").append(this.components.size()).append(" components)").toString();
	}

	/**
	 * LayoutManager2 Interfaces
	 */
	public final void layoutContainer(Container parent) {
		Insets parentInsets = null;
		int parentTop = 0;
		int parentLeft = 0;
		int parentBottom = 0;
		int parentRight = 0;

		// Any throwable during layout is printed and ends the pass, leaving later components at
		// their old bounds.
		try {
			parentInsets = parent.getInsets();
			parentTop = parentInsets.top;
			parentLeft = parentInsets.left;
			parentBottom = parentInsets.bottom;
			parentRight = parentInsets.right;

			int count = this.components.size();
			Component component = null;
			TextLayoutConstraint constraint = null;
			int cellWidth = 0;
			int cellHeight = 0;
			double Columns = 0.0;
			double Rows = 0.0;
			Dimension preferredSize = null;
			double scale = 1.0;

			/**
			 * check counts
			 */
			preferredLayoutSize(parent);

			// The preferredLayoutSize call just above refreshes maxCellWidth, maxCellHeight,
			// columnCount and rowCount before any bounds are set.
			for (int i = 0; i < count; i++) {
				component = (Component) this.components.elementAt(i);
				constraint = (TextLayoutConstraint) this.constraints.elementAt(i);

				Columns = constraint.columns;
				Rows = constraint.rows;
				// A span of zero or less counts as one cell, which covers default-constructed
				// constraints whose spans are 0.
				if (Columns <= 0.0) {
					Columns = 1.0;
				}
				if (Rows <= 0.0) {
					Rows = 1.0;
				}

				/**
				 * handle relative positions
				 */
				if (constraint.y < 1.0) {
					// Rows and columns below 1 are unplaced, so they take the cursor position, and
					// the column cursor moves past the span.
					constraint.y = this.nextRow;
				}
				if (constraint.x < 1.0) {
					constraint.x = this.nextColumn;
					if (Columns >= 1.0) {
						this.nextColumn += (int) Columns;
					}
					else {
						this.nextColumn++;
					}
				}

				preferredSize = component.getPreferredSize();

				/**
				 * this is the bounding box
				 */
				cellWidth = (int) (this.maxCellWidth * Columns) - this.horizontalGap;
				// Cell size times span minus the gap; for example, a 60 by 30 cell with 2 columns,
				// 1 row and gaps of 1 gives 119 by 29 before scaling.
				cellHeight = (int) (this.maxCellHeight * Rows) - this.verticalGap;

				/**
				 * suggest a font size
				 */
				if (this.manageFonts && constraint.columns > 0.0 && constraint.rows > 0.0) {
					// Font size follows the ratio of cell height to preferred height: a 30-pixel
					// cell over a 20-pixel preferred height turns a 12-point font into 18, clamped
					// to 5..64. Constraints with zero spans skip this.
					scale = this.maxCellHeight / preferredSize.height;

					Font f = component.getFont();
					int fontSize = f.getSize();
					int realSize = (int) (fontSize * scale);

					if (realSize < 5) {
						realSize = 5;
					}
					if (realSize > 64) {
						realSize = 64;
					}

					// Compared with the size stored on the constraint, so a new Font is made only
					// when the computed size changes between passes.
					if (realSize != constraint.fontSize) {
						component.setFont(new Font(f.getName(), f.getStyle(), realSize));
					}
					constraint.fontSize = realSize;
				}

				// Position is (cell index minus 1) times cell size times scale; for example, x = 3
				// with 60-pixel cells and scale 0.6 gives left = insets.left + 72, and a width of
				// 119 becomes 71.
				component.setBounds(
					new Rectangle(
						(int) (parentLeft + ((constraint.x - 1.0) * this.maxCellWidth * this.horizontalScale)),
						(int) (parentTop + ((constraint.y - 1.0) * this.maxCellHeight * this.verticalScale)),
						(int) (cellWidth * this.horizontalScale),
						(int) (cellHeight * this.verticalScale)
					)
				);
			}

			/**
			 * draw the grid slots
			 */
			if (this.showGrid) {
				// Draws one vertical line per column and one horizontal line per row directly on
				// the container's graphics, at the same scaled pitch used for bounds.
				Graphics g = parent.getGraphics();
				int pix = 0;
				int piy = 0;

				for (int icol = 0; icol < this.columnCount; icol++) {
					pix = (int) (icol * this.maxCellWidth * this.horizontalScale);
					g.drawLine(pix, 0, pix, parent.getSize().height);
					for (int irow = 0; irow < this.rowCount; irow++) {
						piy = (int) (irow * this.maxCellHeight * this.verticalScale);
						g.drawLine(0, piy, parent.getSize().width, piy);
					}
				}
				g.dispose();
			}
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Finds the largest per-cell share of any component's preferred size and the highest column
	 * and row any span reaches. It then widens cells to fill the container's current size and
	 * returns cell size times count times scale.
	 */
	public final Dimension preferredLayoutSize(Container parent) {
		Insets parentInsets = null;
		int parentTop = 0;
		int parentLeft = 0;
		int parentBottom = 0;
		int parentRight = 0;
		Component component = null;
		TextLayoutConstraint constraint = null;
		double cellWidth = 0;
		double cellHeight = 0;
		double componentWidth = 0;
		double componentHeight = 0;
		Dimension preferredParentSize = null;
		Dimension componentSize = null;

		try {
			/**
			 * insets of the container
			 */
			parentInsets = parent.getInsets();
			parentTop = parentInsets.top;
			parentLeft = parentInsets.left;
			parentBottom = parentInsets.bottom;
			parentRight = parentInsets.right;

			int count = this.components.size();
			double Columns = 0.0;
			double Rows = 0.0;

			// Reset before the scan so sizes can shrink as well as grow; cells start at 1 pixel.
			this.maxCellHeight = 1.0;
			this.maxCellWidth = 1.0;
			this.rowCount = 0.0;
			this.columnCount = 0.0;

			for (int i = 0; i < count; i++) {
				component = (Component) this.components.elementAt(i);
				constraint = (TextLayoutConstraint) this.constraints.elementAt(i);

				Columns = constraint.columns;
				Rows = constraint.rows;
				if (Columns < 1.0) {
					Columns = 1.0;
				}
				if (Rows < 1.0) {
					Rows = 1.0;
				}

				/**
				 * handle relative positions
				 */
				if (constraint.y < 0.0) {
					constraint.y = this.nextRow;
				}
				if (constraint.x < 0.0) {
					constraint.x = this.nextColumn;
					if (Columns >= 1.0) {
						this.nextColumn += (int) Columns;
					}
					else {
						this.nextColumn++;
					}
				}

				/**
				 * get the greatest element size
				 */
				componentSize = component.getPreferredSize();
				// Insets are subtracted from each component's preferred size before it is shared
				// among cells.
				componentWidth = componentSize.width - parentLeft - parentRight;
				componentHeight = componentSize.height - parentTop - parentBottom;

				// The constraint remembers the smallest positive preferred width seen. First pass:
				// -1 is replaced by 100. Later 80 is stored, while 120 is replaced by the stored
				// value.
				if (componentWidth < constraint.minimumWidth && componentWidth > 0) {
					constraint.minimumWidth = (int) componentWidth;
				}
				else if (constraint.minimumWidth <= 0) {
					constraint.minimumWidth = (int) componentWidth;
				}
				else {
					componentWidth = constraint.minimumWidth;
				}

				if (componentHeight < constraint.minimumHeight && componentHeight > 0) {
					constraint.minimumHeight = (int) componentHeight;
				}
				else if (constraint.minimumHeight <= 0) {
					constraint.minimumHeight = (int) componentHeight;
				}
				else {
					componentHeight = constraint.minimumHeight;
				}

				// Size per cell of the span; a 120-pixel width over 2 columns needs 60-pixel
				// cells.
				cellWidth = (int) (componentWidth / Columns);
				cellHeight = (int) (componentHeight / Rows);

				if (cellWidth > this.maxCellWidth) {
					this.maxCellWidth = cellWidth;
				}
				if (cellHeight > this.maxCellHeight) {
					this.maxCellHeight = cellHeight;
				}

				/**
				 * can we add any columns ?
				 */
				Columns = constraint.x + (Columns - 1);
				// Last column and row the span reaches; x = 3 with 2 columns ends in column 4,
				// which raises columnCount to at least 4.
				Rows = constraint.y + (Rows - 1);

				if (Columns > this.columnCount) {
					this.columnCount = Columns;
				}
				if (Rows > this.rowCount) {
					this.rowCount = Rows;
				}
			}

			/**
			 * this is the smallest we could get, but we might expand
			 */
			if (this.columnCount < this.minimumColumns) {
				// The grid never reports fewer columns or rows than the configured minimums, even
				// with no components.
				this.columnCount = this.minimumColumns;
			}
			if (this.rowCount < this.minimumRows) {
				this.rowCount = this.minimumRows;
			}

			preferredParentSize = parent.getSize();

			// Container size divided among cells; a 600-pixel width over 4 columns gives 150,
			// which replaces a smaller component-based cell width so a resized panel spreads its
			// cells.
			cellWidth = (preferredParentSize.width / this.columnCount);
			cellHeight = (preferredParentSize.height / this.rowCount);

			/**
			 * maxCellWidth & maxCellHeight could be the size of the components
			 * OR if the panel has been resized, using the column and
			 * row sizes determined from the minimum component size,
			 * the size of the cell may be much larger than required
			 */
			if (this.maxCellWidth < cellWidth) {
				this.maxCellWidth = cellWidth;
			}
			if (this.maxCellHeight < cellHeight) {
				this.maxCellHeight = cellHeight;
			}

			/**
			 * get the true size
			 */
			return (new Dimension(
				(int) (this.maxCellWidth * this.columnCount * this.horizontalScale),
				(int) (this.maxCellHeight * this.rowCount * this.verticalScale)
			));
		}
		catch (Throwable t) {
			// Any failure, such as a constraint of the wrong type, yields a fixed 10 by 10 size.
			return (new Dimension(10, 10));
		}
	}

	public final Dimension minimumLayoutSize(Container parent) {
		// Minimum and preferred sizes come from the same computation, so both also update the
		// shared cell fields.
		return (this.preferredLayoutSize(parent));
	}

	public final Dimension maximumLayoutSize(Container parent) {
		// The largest size reported is the whole screen.
		return (Toolkit.getDefaultToolkit().getScreenSize());
	}

	/**
	 * manage components
	 */
	public final void removeLayoutComponent(Component component) {
		int index = 0;

		// Removes the same index from both vectors, keeping them aligned; unknown components are
		// ignored.
		index = this.components.indexOf(component);
		if (index >= 0) {
			this.constraints.removeElementAt(index);
			this.components.removeElementAt(index);
		}
	}

	public final void addLayoutComponent(String constraint, Component component) {
		// The string is parsed by TextLayoutConstraint into x, y, columns and rows.
		this.addLayoutComponent(component, new TextLayoutConstraint(constraint));
	}

	public final void addLayoutComponent(Component component, Object constraints) {
		int index = 0;
		TextLayoutConstraint constraint = null;
		double Columns = 0.0;

		// A null constraint becomes the default, which has no position and zero spans.
		if (constraints == null) {
			constraints = new TextLayoutConstraint();
		}

		if (constraints instanceof String) {
			constraint = new TextLayoutConstraint((String) constraints);
		}
		else if (constraints instanceof TextLayoutConstraint) {
			constraint = (TextLayoutConstraint) constraints;
		}

		/**
		 * handle relative positions
		 */
		if (constraint.y < 1.0) {
			constraint.y = this.nextRow;
		}
		// Without a column the component takes the cursor; for example, with nextColumn 1 and 3
		// columns it gets x = 1 and the cursor moves to 4.
		if (constraint.x < 1.0) {
			Columns = constraint.columns;
			if (Columns < 1.0) {
				Columns = 1.0;
			}
			constraint.x = this.nextColumn;
			this.nextColumn += (int) Columns;
		}

		if (constraint != null) {
			// Adding a component already present replaces its constraint rather than adding a
			// second entry.
			index = this.components.indexOf(component);
			if (index >= 0) {
				this.constraints.setElementAt(constraint, index);
			}
			else {
				this.components.addElement(component);
				this.constraints.addElement(constraint);
			}

			/**
			 * keep track of dimensions
			 */
			component.getMinimumSize();
		}
	}

	/**
	 * final LayoutManager2 methods -- called but not meaningful
	 */
	public final float getLayoutAlignmentX(Container target) {
		return 0.5F;
	}

	public final float getLayoutAlignmentY(Container target) {
		return 0.5F;
	}

	public final void invalidateLayout(Container target) {
	}
}
