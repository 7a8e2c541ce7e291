/*
 * Builds a demo window of four tabs, each panel named so that the tab pane can title it. The tabs
 * hold a row with a filled rectangle and an oval spaced by a strut, a calendar, a grid with
 * headers and starting data, and a form with a masked date field.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JLabel;

import com.symelin.ui.SJBoxHorizontal;
import com.symelin.ui.SJBoxStrut;
import com.symelin.ui.SJBoxVertical;
import com.symelin.ui.SJCalendar;
import com.symelin.ui.SJOval;
import com.symelin.ui.SJRectangle;
import com.symelin.ui.SJTabbedPane;
import com.symelin.ui.SJTextField;
import com.symelin.ui.SJToolGrid;

/**
 * A window that uses some of the library's components: shapes, a calendar, a tool grid and a
 * masked text field in tabs. Run it against the built classes (see README.md).
 */
public class Example {
  public static void main(String[] args) {
    SJBoxHorizontal shapes = new SJBoxHorizontal();
    shapes.setName("Shapes");
    SJRectangle rectangle = new SJRectangle();
    rectangle.setForeground(Color.blue);
    rectangle.setFilled(true);
    SJOval oval = new SJOval();
    oval.setForeground(Color.red);
    SJBoxStrut strut = new SJBoxStrut();
    strut.setBoxWidth(20);
    // State 4 gives a strut a fixed width and a free height, as ContainersTest checks at width 7,
    // so the rectangle and the oval sit 20 pixels apart.
    strut.setState(4);
    shapes.add(rectangle);
    shapes.add(strut);
    shapes.add(oval);

    SJCalendar calendar = new SJCalendar();
    calendar.setName("Calendar");

    SJToolGrid grid = new SJToolGrid();
    grid.setName("Grid");
    // The dimension is columns by rows, so the grid has three columns and four rows; the data
    // below fills only rows 1 and 2, each key being row,col.
    grid.setGridDimension(new Dimension(3, 4));
    grid.setColumnHeaders("1='Item' 2='Price' 3='Qty'");
    grid.setInitialData("1,1='Apples' 1,2='1.20' 1,3='6' 2,1='Pears' 2,2='0.95' 2,3='4'");
    grid.setShowToolbarAtRuntime(true);

    SJBoxVertical form = new SJBoxVertical();
    form.setName("Form");
    SJTextField date = new SJTextField(10);
    date.setMask("##/##/##");
    // Capping the maximum at the preferred size keeps the vertical box from stretching the field
    // across the tab.
    date.setMaximumSize(date.getPreferredSize());
    form.add(new JLabel("Date (DD/MM/YY):"));
    form.add(date);

    SJTabbedPane tabs = new SJTabbedPane();
    tabs.add(shapes);
    tabs.add(calendar);
    tabs.add(grid);
    tabs.add(form);

    JFrame frame = new JFrame("com.symelin.ui example");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.getContentPane().add(tabs, BorderLayout.CENTER);
    frame.setSize(480, 360);
    frame.setVisible(true);
  }
}
