/*
 * Shows a one-month date picker: a title row with month and year arrows, a row of weekday labels
 * and a 7-by-6 grid of day cells, all built by initialize from a cloned Calendar. The
 * CalendarGroup holds the month grids (here one, created by CalendarView) and an active index, and
 * getDate and setDate reach the current Calendar through it; the many field getters and setters
 * read and rewrite that Calendar. Arrow buttons and Page Up or Page Down move every grid in the
 * group, and each move recomputes the grid layout and fires NEXT or PREV, which CalendarView uses
 * to refresh the title. Mouse and key input change a ListSelectionModel whose indexes are day
 * numbers, and only ENTER and CLICK from the grid reach SJCalendar's own listeners. Cells are
 * painted by reusing one renderer component per grid through a CellRendererPane.
 */
package com.symelin.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.CellRendererPane;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * <h3>SJCalendar</h3>
 * <p>
 * Description: A Swing JCalendar component
 * </p>
 */
public class SJCalendar
    extends JComponent
    implements ActionListener, java.io.Serializable
{
  /**
   * Weekday labels for the header, read by index 0 to 6. Column 0 of the grid is Sunday because
   * firstWeekdayOffset is DAY_OF_WEEK minus 1, so the labels must start with Sunday to line up.
   */
  public  String[] dayNames = { "S","M","T","W","T","F","S"};

  /**
   * ENTER and CLICK come from the grid and are forwarded to this component's listeners. NEXT and
   * PREV are fired by a grid when it steps a month, and they go only to the grid's own listeners.
   */
  public static final String ACTION_ENTER = "Enter";
  public static final String ACTION_CLICK = "Click";
  public static final String ACTION_NEXT = "Next";
  public static final String ACTION_PREV = "Prev";

  /**
   * Days per month indexed by Calendar.MONTH, so 0 is January. February is 28 here, and
   * CalendarMonth.setDate raises it to 29 in leap years.
   */
  public static final int[] daysInMonth = { 31,28,31,30,31,30,31,31,30,31,30,31};
  /**
   * Month labels for the title, indexed by Calendar.MONTH. formatTitle falls back to a numeric
   * form when the index is past the end of this array.
   */
  public  String[] monthNames = { "Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};

  /**
   * Both renderers read these colours at paint time, so a change shows on the next repaint. A
   * selected cell uses cellForeground as background and cellBackground as text. Unselected day
   * cells and the grid backdrop use cellUnselected.
   */
  public Color cellBackground = Color.white;
  public Color cellForeground = Color.blue;
  public Color cellUnselected = Color.lightGray;

  /**
   * ActionListeners that receive ENTER and CLICK events with this component as source; see
   * fireActionEvent.
   */
  public Vector listeners = new Vector();

  /**
   * Shared with the month grid. Its indexes are day numbers counted from 1, not 0, so day 15 is
   * index 15.
   */
  public ListSelectionModel selectionModel;
  public CalendarRenderer headRenderer;
  public CalendarRenderer cellRenderer;
  /**
   * Created at field initialization so that initialize can give it this component as parent before
   * CalendarView adds its month grid to it.
   */
  public CalendarGroup group = new CalendarGroup();
  /**
   * The four arrow buttons come from the view. initialize also registers this component on them,
   * but actionPerformed here only reacts to events whose source is a CalendarMonth, so the
   * navigation itself is done by the view's listener.
   */
  public JButton westArrow;
  public JButton eastArrow;
  public JButton northArrow;
  public JButton southArrow;
  public CalendarView view;

  public Color getCellBackground()
  {
    return cellBackground;
  }

  public Color getCellForeground()
  {
    return cellForeground;
  }

  public Color getCellUnselected()
  {
    return cellUnselected;
  }

  public void setCellBackground( Color background )
  {
    cellBackground = background;
  }

  public void setCellForeground( Color foreground )
  {
    cellForeground = foreground;
  }

  public void setCellUnselected( Color unselected )
  {
    cellUnselected = unselected;
  }

  /**
   * Every getter below reads one field of the active grid's Calendar through getDate, so the
   * result follows navigation by the arrows and keys.
   */
  public int getDayOfMonth()
  {
    return getDate().get(Calendar.DATE);
  }

  public int getDayOfWeek()
  {
    return getDate().get(Calendar.DAY_OF_WEEK);
  }

  public int getDayOfWeekInMonth()
  {
    return getDate().get(Calendar.DAY_OF_WEEK_IN_MONTH);
  }

  public int getDayOfYear()
  {
    return getDate().get(Calendar.DAY_OF_YEAR);
  }

  public int getDstOffset()
  {
    return getDate().get(Calendar.DST_OFFSET);
  }

  public int getEra()
  {
    return getDate().get(Calendar.ERA);
  }

  /**
   * Returns 1 to 12 rather than Calendar's 0-based month: a March date has Calendar.MONTH 2 and
   * gives 3.
   */
  public int getMonth()
  {
    return getDate().get(Calendar.MONTH) + 1;
  }

  public int getWeekOfMonth()
  {
    return getDate().get(Calendar.WEEK_OF_MONTH);
  }

  public int getWeekOfYear()
  {
    return getDate().get(Calendar.WEEK_OF_YEAR);
  }

  public int getYear()
  {
    return getDate().get(Calendar.YEAR);
  }

  public int getZoneOffset()
  {
    return getDate().get(Calendar.ZONE_OFFSET);
  }

  /**
   * getDate returns the grid's own Calendar, not a copy. Each setter changes it in place and then
   * passes it back through setDate, which recomputes the first-weekday offset, day count and
   * selection, and fires CLICK.
   */
  public void setDayOfMonth(int aDayOfMonth)
  {
    Calendar date = getDate();
    date.set(Calendar.DATE, aDayOfMonth);
    setDate(date);
  }

  public void setDayOfWeek(int aDayOfWeek)
  {
    Calendar date = getDate();
    date.set(Calendar.DAY_OF_WEEK, aDayOfWeek);
    setDate(date);
  }

  public void setDayOfWeekInMonth(int aDayOfWeekInMonth)
  {
    Calendar date = getDate();
    date.set(Calendar.DAY_OF_WEEK_IN_MONTH, aDayOfWeekInMonth);
    setDate(date);
  }

  public void setDayOfYear(int aDayOfYear)
  {
    Calendar date = getDate();
    date.set(Calendar.DAY_OF_YEAR, aDayOfYear);
    setDate(date);
  }

  public void setDstOffset(int aDstOffset)
  {
    Calendar date = getDate();
    date.set(Calendar.DST_OFFSET, aDstOffset);
    setDate(date);
  }

  public void setEra(int aEra)
  {
    Calendar date = getDate();
    date.set(Calendar.ERA, aEra);
    setDate(date);
  }

  /**
   * Takes 1 to 12 and stores one less, so setMonth(3) sets Calendar.MONTH to 2, which is March.
   */
  public void setMonth(int aMonth)
  {
    Calendar date = getDate();
    date.set(Calendar.MONTH, aMonth-1);
    setDate(date);
  }

  public void setWeekOfMonth(int aWeekOfMonth)
  {
    Calendar date = getDate();
    date.set(Calendar.WEEK_OF_MONTH, aWeekOfMonth);
    setDate(date);
  }

  public void setWeekOfYear(int aWeekOfYear)
  {
    Calendar date = getDate();
    date.set(Calendar.WEEK_OF_YEAR, aWeekOfYear);
    setDate(date);
  }

  public void setYear(int aYear)
  {
    Calendar date = getDate();
    date.set(Calendar.YEAR, aYear);
    setDate(date);
  }

  public void setZoneOffset(int aZoneOffset)
  {
    Calendar date = getDate();
    date.set(Calendar.ZONE_OFFSET, aZoneOffset);
    setDate(date);
  }

  /**
   * Uses the current date and the bordered default renderers. The first renderer is flagged as the
   * header renderer, which gives gray, centred weekday cells.
   */
  public SJCalendar()
  {
    initialize(Calendar.getInstance(),
         new DefaultListSelectionModel(),
         new DefaultCalendarRenderer(true),
         new DefaultCalendarRenderer(false),
         null);
  }

  public SJCalendar(Calendar aDate)
  {
    initialize(aDate,
         new DefaultListSelectionModel(),
         new DefaultCalendarRenderer(true),
         new DefaultCalendarRenderer(false),
         null);
  }

  /**
   * Each flag becomes the renderer's lastRow flag. When it is true, the renderer draws a line
   * along each cell's bottom edge and draws no dashed focus outline.
   */
  public SJCalendar(Calendar aDate,
                  ListSelectionModel aListSelectionModel,
                  boolean HeadIsPopup,
                  boolean cellIsPopup)
  {
    initialize(aDate,
         aListSelectionModel,
         new PopupCalendarRenderer( HeadIsPopup ),
         new PopupCalendarRenderer( cellIsPopup ),
         null);
  }

  public SJCalendar(Calendar aDate,
                  ListSelectionModel aListSelectionModel,
                  CalendarRenderer HeadRenderer,
                  CalendarRenderer CellRenderer )

  {
    initialize(aDate,
         aListSelectionModel,
         HeadRenderer,
         CellRenderer,
         null);
  }

  /**
   * The order of steps matters. The labels are loaded first because formatTitle and CalendarHeader
   * read monthNames and dayNames. The group gets its parent before the view builds the grid,
   * because the grid adds itself to the group. Any exception is printed and the remaining steps
   * are skipped.
   */
  private void initialize(Calendar aDate,
                ListSelectionModel aListSelectionModel,
                CalendarRenderer headerRenderer,
                CalendarRenderer cellRenderer,
                java.util.Locale locale )
  {
    try
    {
      if ( locale == null )
      {
        locale = java.util.Locale.getDefault();
      }

      // Load the localized set of month names and day names.
      ResourceBundle rb = null;
      // When the bundle cannot be loaded, rb stays null and the arrays from the field initializers
      // are kept.
      try
      {
        rb = ResourceBundle.getBundle( "java.text.resources.LocaleElements", locale );
      }
      catch ( Exception e )
      {
        e.printStackTrace();
      }
      if ( rb != null )
      {
        monthNames = rb.getStringArray( "MonthAbbreviations" );
      }
      if ( monthNames == null )
      {
        monthNames = new String[]
        { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep",
            "Oct",
            "Nov", "Dec" };
      }

      if ( rb != null )
      {
        dayNames = rb.getStringArray( "DayAbbreviations" );
      }
      if ( dayNames == null )
      {
        dayNames = new String[]
        { "Su", "Mo", "Tu", "We", "Th", "Fr", "Sa" };
      }
      // Labels longer than two characters are cut, so "Mon" becomes "Mo". This keeps each label
      // within the 22-pixel-wide renderer cell.
      for ( int i = 0; i < dayNames.length; i++ )
      {
        String day = dayNames[i];
        if ( day == null )
        {
          day = "?";
        }
        if ( day.length() > 2 )
        {
          dayNames[i] = day.substring( 0, 2 );
        }
      }

      selectionModel = aListSelectionModel;
      headRenderer = headerRenderer;
      this.cellRenderer = cellRenderer;
      group.setParent( this );
      // A single-cell grid holding only the view, so the view fills the component.
      setLayout( new GridLayout( 1, 1, 3, 3 ) );
      Calendar calendar;
      // The view works on a clone, so later navigation moves this copy and not the Calendar the
      // caller passed in.
      int month = aDate.get( Calendar.MONTH );
      calendar = ( Calendar ) aDate.clone();
      calendar.set( Calendar.MONTH, month );
      view = new CalendarView( calendar, aListSelectionModel, headRenderer,
                               cellRenderer, group );
      // actionPerformed forwards only ENTER and CLICK from the grid to this component's listeners.
      // NEXT and PREV are handled by the view alone.
      view.monthPanel.addActionListener( this );
      // The grid starts active by default. setActiveMonth(0) below sets it active again and
      // requests focus for it, so the net result is one active, focused grid.
      view.monthPanel.setActive( false );
      add( view );
      westArrow = view.getWestArrow();
      westArrow.addActionListener( this );
      eastArrow = view.getEastArrow();
      eastArrow.addActionListener( this );
      northArrow = view.getNorthArrow();
      northArrow.addActionListener( this );
      southArrow = view.getSouthArrow();
      southArrow.addActionListener( this );
      group.setActiveMonth( 0 );
    }
    catch ( Exception ex )
    {
      System.err.println( "Error initializing SJCalendar:" );
      ex.printStackTrace();
    }
  }

  /**
   * Every call fires CLICK to listeners, including calls made by the field setters above, and then
   * refreshes the title and the month grid.
   */
  public void setDate( Calendar aDate )
  {
    // The active grid stores the Calendar object itself without copying it, so later navigation
    // changes the caller's instance.
    group.getActiveMonth().setDate( aDate );
    fireActionEvent( ACTION_CLICK );
    view.setTitle();
    repaint();
  }

  public Calendar getDate()
  {
    return group.getActiveMonth().getDate();
  }

  /**
   * <p>Setter for the selectionModel property.</p>
   *
   * @param selectionModel a new value for the selectionModel property
   */
  public void setSelectionModel( ListSelectionModel selectionModel )
  {
    this.selectionModel = selectionModel;
  }

  /**
   * <p>Getter for the selectionModel property.</p>
   *
   * @return the value of the selectionModel property
   */
  public ListSelectionModel getSelectionModel()
  {
    return selectionModel;
  }

  /**
   * <p>Setter for the headRenderer property.</p>
   *
   * @param headRenderer a new value for the headRenderer property
   */
  public void setHeadRenderer( CalendarRenderer headRenderer )
  {
    this.headRenderer = headRenderer;
  }

  /**
   * <p>Getter for the headRenderer property.</p>
   *
   * @return the value of the headRenderer property
   */
  public CalendarRenderer getHeadRenderer()
  {
    return headRenderer;
  }

  /**
   * <p>Setter for the cellRenderer property.</p>
   *
   * @param cellRenderer a new value for the cellRenderer property
   */
  public void setCellRenderer( CalendarRenderer cellRenderer )
  {
    this.cellRenderer = cellRenderer;
  }

  /**
   * <p>Getter for the cellRenderer property.</p>
   *
   * @return the value of the cellRenderer property
   */
  public CalendarRenderer getCellRenderer()
  {
    return cellRenderer;
  }

  /**
   * <p>Setter for the group property.</p>
   *
   * @param group a new value for the group property
   */
  public void setGroup( CalendarGroup group )
  {
    this.group = group;
  }

  /**
   * <p>Getter for the group property.</p>
   *
   * @return the value of the group property
   */
  public CalendarGroup getGroup()
  {
    return group;
  }

  /**
   * Events from the arrow buttons also arrive here but are ignored, since their source is not a
   * CalendarMonth. A grid's NEXT and PREV commands are dropped here too.
   */
  public void actionPerformed( ActionEvent e )
  {
    if ( e.getSource() instanceof CalendarMonth )
    {
      String command = e.getActionCommand();
      if ( command.equals( ACTION_ENTER ) ||
           command.equals( ACTION_CLICK ) )
      {
        fireActionEvent( command );
      }
    }
  }

  public void addActionListener( ActionListener aListener )
  {
    listeners.addElement( aListener );
  }

  public void removeActionListener( ActionListener aListener )
  {
    listeners.removeElement( aListener );
  }

  /**
   * Dispatches to a snapshot of the listener list, so a listener that adds or removes listeners
   * during the call does not disturb the current loop. Listeners run in the order they were added.
   */
  public void fireActionEvent( String aCommand )
  {
    Vector targets = ( Vector ) listeners.clone();
    ActionEvent event = new ActionEvent( this, ActionEvent.ACTION_PERFORMED,
                                         aCommand );
    for ( int i = 0; i < targets.size(); i++ )
    {
      ActionListener listener = ( ActionListener ) targets.elementAt( i );
      listener.actionPerformed( event );
    }
  }

  /**
   * Rubber-stamp renderer: the grid asks for one component per cell, configured for that cell's
   * text and state, and paints it through a CellRendererPane. getBackdrop gives the colour filled
   * behind the whole grid before the cells are drawn.
   */
  interface CalendarRenderer
  {
    abstract Component getCalendarRendererComponent( JComponent aComponent,
        Object text,
        boolean selected,
        boolean focused );

    abstract Color getBackdrop();
  }

  /**
   * Keeps the month grids that move together and the index of the one that has keyboard focus and
   * shows the selection. SJCalendar builds it with exactly one grid, so that grid is both the
   * first and the last.
   */
  class CalendarGroup
  {
    public Component parent;
    public Vector months;
    public int activeIndex;

    public CalendarGroup()
    {
      this( null );
    }

    public CalendarGroup( Component parent )
    {
      this.parent = parent;
      months = new Vector();
      activeIndex = 0;
    }

    public void setParent( Component parent )
    {
      this.parent = parent;
    }

    /**
     * Marks only the chosen grid active and requests focus for it. Inactive grids show no
     * selection and are not focus traversable.
     */
    public void setActiveMonth( int indexToBeNowActive )
    {
      if ( indexToBeNowActive > months.size() )
      {
        throw new IndexOutOfBoundsException( "Invalid" );
      }
      activeIndex = indexToBeNowActive;
      for ( int i = 0; i < months.size(); i++ )
      {
        getCalendarMonth( i ).setActive( i == activeIndex );
        if ( i == activeIndex )
        {
          getCalendarMonth( i ).requestFocus();
        }
      }
    }

    /**
     * Finds the grid by identity, then repaints the parent. A grid that is not in the group leaves
     * everything unchanged.
     */
    public void setActiveMonth( CalendarMonth cm )
    {
      for ( int i = 0; i < months.size(); i++ )
      {
        if ( getCalendarMonth( i ) == cm )
        {
          setActiveMonth( i );
          parent.repaint();
          return;
        }
      }
    }

    /**
     * The newest grid becomes the active index, but its active flag is not changed here.
     */
    public void add( CalendarMonth aMonth )
    {
      months.addElement( aMonth );
      activeIndex = months.size() - 1;
    }

    public CalendarMonth getActiveMonth()
    {
      return getCalendarMonth( activeIndex );
    }

    public CalendarMonth getCalendarMonth( int aMonth )
    {
      return ( CalendarMonth ) months.elementAt( aMonth );
    }

    /**
     * Wraps around: from the last index it goes back to 0, so with one grid it stays on that grid.
     */
    public CalendarMonth nextCalendarMonth()
    {
      activeIndex++;
      if ( activeIndex >= months.size() )
      {
        activeIndex = 0;
      }
      setActiveMonth( activeIndex );
      return getCalendarMonth( activeIndex );
    }

    public CalendarMonth prevCalendarMonth()
    {
      activeIndex--;
      if ( activeIndex < 0 )
      {
        activeIndex = months.size() - 1;
      }
      setActiveMonth( activeIndex );
      return getCalendarMonth( activeIndex );
    }

    /**
     * Compares by identity with the grid at index 0.
     */
    public boolean isFirstCalendarMonth( CalendarMonth cm )
    {
      if ( cm != getCalendarMonth( 0 ) )
      {
        return false;
      }
      return true;
    }

    public boolean isLastCalendarMonth( CalendarMonth cm )
    {
      if ( cm != getCalendarMonth( months.size() - 1 ) )
      {
        return false;
      }
      return true;
    }

    /**
     * Steps the whole group by twelve months and repaints only on the last step. Each grid still
     * fires NEXT on every step, so the view reformats the title twelve times.
     */
    public void nextYear( boolean fireActionEvent )
    {
      for ( int i = 0; i < 11; i++ )
      {
        nextMonth( false );
      }
      nextMonth( fireActionEvent );
    }

    /**
     * The flag only controls repainting of the parent; each grid's nextMonth fires NEXT either
     * way. Calendar.add clamps the day, so day 31 of January becomes the last day of February.
     */
    public void nextMonth( boolean fireActionEvent )
    {
      for ( int i = 0; i < months.size(); i++ )
      {
        getCalendarMonth( i ).nextMonth();
        getCalendarMonth( i ).invalidate();
        if ( fireActionEvent && parent != null )
        {
          parent.repaint();
        }
      }
    }

    public void prevYear( boolean fireActionEvent )
    {
      for ( int i = 0; i < 11; i++ )
      {
        prevMonth( false );
      }
      prevMonth( fireActionEvent );
    }

    public void prevMonth( boolean fireActionEvent )
    {
      for ( int i = 0; i < months.size(); i++ )
      {
        getCalendarMonth( i ).prevMonth();
        getCalendarMonth( i ).invalidate();
        if ( fireActionEvent && parent != null )
        {
          parent.repaint();
        }
      }
    }
  }

  /**
   * Flat renderer without borders. Selected cells swap cellForeground and cellUnselected, and the
   * construction flag decides the bottom line and the focus outline.
   */
  class PopupCalendarRenderer
      extends JLabel
      implements CalendarRenderer
  {
    public boolean focused = false;
    public boolean selected = false;
    public boolean lastRow = false;

    public PopupCalendarRenderer( boolean isLastRow )
    {
      super();
      setOpaque( true );
      setBorder( null );
      setVerticalAlignment( JLabel.TOP );
      setHorizontalAlignment( JLabel.CENTER );
      Dimension d = new Dimension( 22, 18 );
      setPreferredSize( d );
      setMinimumSize( d );
      lastRow = isLastRow;
    }

    public Color getBackdrop()
    {
      return getCellUnselected();
    }

    /**
     * Sets the text and colours for one cell and returns itself. The focused and selected flags
     * are kept for paintComponent, which the pane calls right after during the same cell's paint.
     */
    public Component getCalendarRendererComponent(
        JComponent aComponent,
        Object text,
        boolean selected,
        boolean focused )
    {
      this.focused = focused;
      this.selected = selected;
      setText( text.toString() );
      setBackground( selected ? getCellForeground() : getCellUnselected() );
      setForeground( selected ? getCellBackground() : getCellForeground() );
      return this;
    }

    /**
     * Draws a dashed outline in cellBackground around a selected cell while the grid has focus,
     * except on lastRow renderers. Those get a line across the bottom edge of every cell instead.
     */
    public void paintComponent( Graphics g )
    {
      super.paintComponent( g );
      int width = getSize().width;
      int height = getSize().height;
      if ( ( !lastRow & focused ) & selected )
      {
        g.setColor( getCellBackground() );
        BasicGraphicsUtils.drawDashedRect( g, 0, 0, width, height );
      }
      if ( lastRow )
      {
        g.drawLine( 0, height - 1, width, height - 1 );
      }
    }

  }

  /**
   * Bordered renderer: raised etched border normally and lowered for selected cells. The header
   * flag centres the text and gives unselected cells a gray background.
   */
  class DefaultCalendarRenderer
      extends JLabel
      implements CalendarRenderer
  {
    public boolean header = false;
    public final Border plainBorder = new EtchedBorder( EtchedBorder.RAISED );
    public final Border selectedBorder = new EtchedBorder(
        EtchedBorder.LOWERED );

    public DefaultCalendarRenderer( boolean isHeader )
    {
      super();
      setOpaque( true );
      setBorder( plainBorder );
      setVerticalAlignment( JLabel.TOP );
      setHorizontalAlignment( isHeader ? JLabel.CENTER : JLabel.LEFT );
      Dimension d = new Dimension( 22, 18 );
      setPreferredSize( d );
      setMinimumSize( d );
      header = isHeader;
    }

    public Color getBackdrop()
    {
      return getCellUnselected();
    }

    /**
     * Both borders are created once and swapped for each cell, because the one label is reused for
     * every cell.
     */
    public Component getCalendarRendererComponent(
        JComponent aComponent,
        Object text,
        boolean selected,
        boolean focused )
    {
      setText( text.toString() );
      if ( selected )
      {
        setBorder( selectedBorder );
        setBackground( getCellForeground() );
        setForeground( getCellBackground() );
      }
      else
      {
        setBorder( plainBorder );
        setBackground( header ? Color.gray : getCellUnselected() );
        setForeground( Color.black );
      }
      return this;
    }
  }

  /**
   * Lays out the title row, with month arrows on the left and year arrows on the right, above the
   * weekday header and the month grid. It listens to its arrows and to the grid, moving the group
   * and keeping the title current.
   */
  class CalendarView
      extends JPanel
      implements ActionListener
  {
    public BasicArrowButton westArrow;
    public BasicArrowButton eastArrow;
    public BasicArrowButton northArrow;
    public BasicArrowButton southArrow;
    public JLabel title;
    public CalendarMonth monthPanel;
    public CalendarGroup group;

    public CalendarView( Calendar aDate, ListSelectionModel aListSelectionModel,
                         CalendarRenderer headRenderer,
                         CalendarRenderer cellRenderer, CalendarGroup group )
    {
      super();
      this.group = group;
      setLayout( new BorderLayout() );
      setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
      JPanel titleView = new JPanel();
      titleView.setLayout( new BorderLayout() );
      titleView.add( BorderLayout.CENTER,
                     title = new JLabel( formatTitle( aDate ) ) );
      title.setHorizontalAlignment( JLabel.CENTER );
      title.setBorder( new EtchedBorder( EtchedBorder.RAISED ) );

      JPanel monthSpinner = new JPanel();
      monthSpinner.setLayout( new BorderLayout() );
      monthSpinner.add( BorderLayout.WEST,
                        westArrow = new BasicArrowButton( BasicArrowButton.WEST ) );
      monthSpinner.add( BorderLayout.EAST,
                        eastArrow = new BasicArrowButton( BasicArrowButton.EAST ) );
      westArrow.setToolTipText( "Previous Month " );
      eastArrow.setToolTipText( "Next Month " );
      titleView.add( BorderLayout.WEST, monthSpinner );

      JPanel yearSpinner = new JPanel();
      yearSpinner.setLayout( new BorderLayout() );
      yearSpinner.add( BorderLayout.WEST,
                       southArrow = new BasicArrowButton( BasicArrowButton.SOUTH ) );
      yearSpinner.add( BorderLayout.EAST,
                       northArrow = new BasicArrowButton( BasicArrowButton.NORTH ) );
      southArrow.setToolTipText( "Previous Year " );
      northArrow.setToolTipText( "Next Year" );
      titleView.add( BorderLayout.EAST, yearSpinner );

      northArrow.addActionListener( this );
      southArrow.addActionListener( this );
      eastArrow.addActionListener( this );
      westArrow.addActionListener( this );

      JPanel header = new JPanel();
      header.setLayout( new BorderLayout() );
      header.add( BorderLayout.NORTH, titleView );
      header.add( BorderLayout.SOUTH, new CalendarHeader( headRenderer ) );
      add( BorderLayout.NORTH, header );
      monthPanel = new CalendarMonth( aDate, aListSelectionModel, cellRenderer,
                                      group );
      add( BorderLayout.CENTER, monthPanel );
      monthPanel.addActionListener( this );
    }

    /**
     * Gives the month label and the year, such as "Mar" followed by the year. When the month index
     * has no name, for instance index 12 with twelve names, it prints the 1-based number instead,
     * giving "13/" before the year.
     */
    private String formatTitle( Calendar aDate )
    {
      String year = String.valueOf( aDate.get( Calendar.YEAR ) );
      int monthIdx = aDate.get( Calendar.MONTH );
      if ( monthIdx < 0 || monthIdx >= monthNames.length )
      {
        return new StringBuffer()
            .append( monthIdx + 1 ).append( "/" ).append( year ).toString();
      }
      return new StringBuffer().append( monthNames[monthIdx] ).append(
          " " ).append( year ).toString();
    }

    public BasicArrowButton getWestArrow()
    {
      return westArrow;
    }

    public BasicArrowButton getEastArrow()
    {
      return eastArrow;
    }

    public BasicArrowButton getNorthArrow()
    {
      return northArrow;
    }

    public BasicArrowButton getSouthArrow()
    {
      return southArrow;
    }

    /**
     * Moves the group without repainting the parent, then sets the title from this view's grid.
     */
    public void nextMonth()
    {
      group.nextMonth( false );
      Calendar calendar = monthPanel.getDate();
      title.setText( formatTitle( calendar ) );
      repaint();
    }

    public void prevMonth()
    {
      group.prevMonth( false );
      Calendar calendar = monthPanel.getDate();
      title.setText( formatTitle( calendar ) );
      repaint();
    }

    /**
     * An arrow click moves every grid in the group and repaints it. The grid then fires NEXT or
     * PREV back to this method, and that event is what updates the title.
     */
    public void actionPerformed( ActionEvent e )
    {
      Object source = e.getSource();
      if ( source == monthPanel )
      {
        Calendar calendar = monthPanel.getDate();
        title.setText( formatTitle( calendar ) );
        title.repaint();
      }
      else if ( source == westArrow )
      {
        group.prevMonth( true );
      }
      else if ( source == eastArrow )
      {
        group.nextMonth( true );
      }
      else if ( source == northArrow )
      {
        group.nextYear( true );
      }
      else if ( source == southArrow )
      {
        group.prevYear( true );
      }
    }

    /**
     * Called by SJCalendar.setDate after the date changes.
     */
    public void setTitle()
    {
      title.setText( formatTitle( monthPanel.getDate() ) );
    }
  }

  /**
   * Draws one month as a 7-column, 6-row grid and turns mouse and key input into day selections.
   * Day d sits at cell index d - 1 + firstWeekdayOffset, counted row by row from the top left.
   */
  class CalendarMonth
      extends JPanel
      implements MouseListener, MouseMotionListener, KeyListener, FocusListener
  {
    public CalendarRenderer renderer;
    public ListSelectionModel selection;
    public CalendarGroup group;
    public Vector listeners = new Vector();
    public Calendar date;
    public double cellWidth;
    public double cellHeight;

    /**
     * Number of blank cells before day 1 in the first row: Calendar.DAY_OF_WEEK of the 1st minus
     * 1. It is 0 when the month starts on Sunday and 6 when it starts on Saturday.
     */
    public int firstWeekdayOffset;
    /**
     * Days in the displayed month, from 28 to 31.
     */
    public int dayCount;

    /**
     * focused mirrors keyboard focus and is passed to the renderer. active is false for a grid
     * that is not the group's active one, which hides its selection and blocks key handling.
     */
    public boolean focused = false;
    public boolean active = true;

    public CellRendererPane pane = new CellRendererPane();

    public CalendarMonth( Calendar aDate, ListSelectionModel aListSelectionModel,
                          CalendarRenderer cellRenderer, CalendarGroup group )
    {
      super();
      // Replaced by setDate at the end of the constructor. group.add runs before that, so the
      // group already holds this grid by the time the active grid is needed.
      date = Calendar.getInstance();
      this.group = group;
      selection = aListSelectionModel;
      renderer = cellRenderer;
      group.add( this );
      setLayout( new BorderLayout() );
      add( BorderLayout.CENTER, pane );
      addMouseMotionListener( this );
      addMouseListener( this );
      addFocusListener( this );
      addKeyListener( this );
      setDate( aDate );
    }

    /**
     * Selects only the given day and moves the Calendar to it. Callers pass a value from 1 to
     * dayCount.
     */
    public void setDay( int aDate )
    {
      selection.setSelectionInterval( aDate, aDate );
      date.set( Calendar.DATE, aDate );
    }

    public void setMonth( int aMonth )
    {
      date.set( Calendar.MONTH, aMonth );
      setDate( date );
    }

    public void setYear( int aYear )
    {
      date.set( Calendar.YEAR, aYear );
      setDate( date );
    }

    /**
     * For a 30-day month whose 1st is a Wednesday, DAY_OF_WEEK is 4, so firstWeekdayOffset is 3
     * and days 1 to 4 fill columns 3 to 6 of row 0. The selection is reset to the single day the
     * Calendar holds.
     */
    public void setDate( Calendar aDate )
    {
      date = aDate;
      // The clone keeps the stored Calendar's day while the 1st of the month is examined.
      Calendar calendar = ( Calendar ) date.clone();
      calendar.set( Calendar.DATE, 1 );
      firstWeekdayOffset = calendar.get( Calendar.DAY_OF_WEEK ) - 1;
      int day = date.get( Calendar.DATE );
      selection.setSelectionInterval( day, day );
      dayCount = daysInMonth[date.get( Calendar.MONTH )];
      if ( isLeapYear( date.get( Calendar.YEAR ) ) &&
           date.get( Calendar.MONTH ) == Calendar.FEBRUARY )
      {
        dayCount = 29;
      }
    }

    public Calendar getDate()
    {
      return date;
    }

    /**
     * Calendar.add keeps the year in step, so December moves to January of the next year. setDate
     * then recomputes the layout and selection for the new month.
     */
    public void nextMonth()
    {
      date.add( Calendar.MONTH, 1 );
      setDate( date );
      fireActionEvent( ACTION_NEXT );
    }

    public void prevMonth()
    {
      date.add( Calendar.MONTH, -1 );
      setDate( date );
      fireActionEvent( ACTION_PREV );
    }

    public void setFirstDay()
    {
      setDay( 1 );
    }

    public void setLastDay()
    {
      setDay( dayCount );
    }

    public void setActive( boolean aBoolean )
    {
      active = aBoolean;
    }

    /**
     * Cells are visited row by row, and day counts up only on cells inside the month. This keeps
     * the numbers in line with the cell-index formula that mousePressed uses.
     */
    public void paintComponent( Graphics g )
    {
      int day;
      // The sizes come from integer division before being stored as doubles. A 160 by 110 grid
      // gets 22 by 18 cells, leaving a 6-pixel strip on the right and 2 pixels at the bottom that
      // show only the backdrop.
      cellWidth = getSize().width / 7;
      cellHeight = getSize().height / 6;
      g.setColor( renderer.getBackdrop() );
      g.fillRect( 0, 0, getSize().width, getSize().height );
      day = 1;
      for ( int y = 0; y < 6; y++ )
      {
        for ( int x = 0; x < 7; x++ )
        {
          if ( isInMonth( x, y ) )
          {
            paintCell( g, ( int ) ( x * cellWidth ),
                       ( int ) ( y * cellHeight ),
                       ( int ) cellWidth, ( int ) cellHeight,
                       String.valueOf( day ),
                       isSelected( day ) );
            day++;
          }
        }
      }
    }

    /**
     * Ranges also show here, because Shift or Control extends the model from the anchor to the
     * lead.
     */
    private boolean isSelected( int day )
    {
      if ( !active )
      {
        return false;
      }
      return selection.isSelectedIndex( day );
    }

    /**
     * Row 0 is inside the month from column firstWeekdayOffset on; later rows are inside while the
     * cell index minus the offset is below dayCount. With offset 3 and 31 days, row 4 column 5
     * gives 5 + 28 - 3 = 30, which is day 31, and column 6 gives 31, which is outside. Six rows
     * are enough: the worst case, offset 6 with 31 days, needs 37 of the 42 cells.
     */
    private boolean isInMonth( int x, int y )
    {
      if ( ( y == 0 && x >= firstWeekdayOffset ) ||
          ( y > 0 && ( x + y * 7 - firstWeekdayOffset ) < dayCount ) )
      {
        return true;
      }
      return false;
    }

    /**
     * The renderer returns one shared component configured for this cell. The pane paints it into
     * the cell's rectangle without adding it to the layout.
     */
    private void paintCell( Graphics g,
                            int x, int y, int width, int height,
                            String text, boolean selected )
    {
      Component component = renderer.getCalendarRendererComponent( this, text,
          selected,
          focused );
      pane.paintComponent( g, component, this, x, y, width, height );
    }

    /**
     * Gregorian rule: a year is a leap year when it is divisible by 4 and not by 100, unless it is
     * also divisible by 400. So 2000 is a leap year and 1900 is not.
     */
    private boolean isLeapYear( int year )
    {
      if ( year % 4 == 0 )
      {
        if ( year % 100 != 0 || year % 400 == 0 )
        {
          return true;
        }
      }
      return false;
    }

    /**
     * Seven cells wide and six high at the renderer's size, so 22 by 18 gives 154 by 108. The
     * renderer must be a Component for the cast, as both renderers here are JLabels.
     */
    public Dimension getPreferredSize()
    {
      Dimension d = ( ( Component ) renderer ).getPreferredSize();
      return new Dimension( d.width * 7, d.height * 6 );
    }

    public Dimension getMinimumSize()
    {
      Dimension d = ( ( Component ) renderer ).getMinimumSize();
      return new Dimension( d.width * 7, d.height * 6 );
    }

    public void mouseClicked( MouseEvent e )
    {
    }

    public void mouseReleased( MouseEvent e )
    {
    }

    public void mouseEntered( MouseEvent e )
    {
    }

    public void mouseExited( MouseEvent e )
    {
    }

    public void mouseMoved( MouseEvent e )
    {
    }

    public void mouseDragged( MouseEvent e )
    {
    }

    public void keyTyped( KeyEvent e )
    {
    }

    public void keyReleased( KeyEvent e )
    {
    }

    /**
     * A first press on an unfocused grid focuses it and makes it the group's active grid, and then
     * still selects the day that was pressed.
     */
    public void mousePressed( MouseEvent e )
    {
      if ( !hasFocus() )
      {
        requestFocus();
        group.setActiveMonth( this );
      }
      // Converts pixels to a cell. With 22 by 18 cells, a press at (50, 40) lands in column 2, row
      // 2.
      int x = ( int ) ( e.getX() / cellWidth );
      int y = ( int ) ( e.getY() / cellHeight );
      // The strip right of the seventh column, left over when the width is not a multiple of
      // seven, is no cell.
      if ( x > 6 || !isInMonth( x, y ) )
      {
        return;
      }

      // The inverse of the painting order: with offset 3, row 2 column 2 gives 2 + 14 - 3 + 1 =
      // 14.
      int day = x + y * 7 - firstWeekdayOffset + 1;
      // Shift or Control extends the selection from the anchor to this day without moving the
      // Calendar. A plain press selects only this day and moves the Calendar to it.
      if ( e.isShiftDown() || e.isControlDown() )
      {
        selection.setLeadSelectionIndex( day );
        repaint();
      }
      else
      {
        setDay( day );
        repaint();
      }
      // CLICK is fired in both cases, and SJCalendar forwards it to its listeners.
      fireActionEvent( ACTION_CLICK );
    }

    /**
     * Keys are ignored on an inactive grid. Enter fires ENTER, and Home and End jump to the first
     * and last day. Page Down and Page Up step the whole group back or forward by a month, or by a
     * year with Shift.
     */
    public void keyPressed( KeyEvent e )
    {
      if ( !active )
      {
        return;
      }
      int keyCode = e.getKeyCode();
      if ( keyCode == KeyEvent.VK_ENTER )
      {
        fireActionEvent( ACTION_ENTER );
      }
      if ( keyCode == KeyEvent.VK_HOME )
      {
        setFirstDay();
        repaint();
      }
      if ( keyCode == KeyEvent.VK_END )
      {
        setLastDay();
        repaint();
      }
      if ( keyCode == KeyEvent.VK_PAGE_DOWN )
      {
        if ( e.isShiftDown() )
        {
          group.prevYear( true );
        }
        else
        {
          group.prevMonth( true );
        }
      }
      if ( keyCode == KeyEvent.VK_PAGE_UP )
      {
        if ( e.isShiftDown() )
        {
          group.nextYear( true );
        }
        else
        {
          group.nextMonth( true );
        }
      }

      // After a plain move, the anchor is the day the Calendar holds. The lead is the far end of a
      // Shift or Control range.
      int anchor = selection.getAnchorSelectionIndex();
      int lead = selection.getLeadSelectionIndex();

      // A plain Right moves one day. From the last day it either activates the next grid at its
      // first day or, because SJCalendar's single grid is also the last, steps the group forward a
      // month and selects day 1. Shift or Control only moves the lead, up to dayCount.
      if ( keyCode == KeyEvent.VK_RIGHT )
      {
        if ( e.isShiftDown() || e.isControlDown() )
        {
          if ( lead < dayCount )
          {
            selection.setLeadSelectionIndex( ++lead );
            repaint();
          }
        }
        else
        {
          if ( anchor < dayCount )
          {
            setDay( ++anchor );
            repaint();
          }
          else if ( anchor == dayCount )
          {
            if ( !group.isLastCalendarMonth( this ) )
            {
              CalendarMonth month = group.nextCalendarMonth();
              month.setFirstDay();
              month.repaint();
              repaint();
            }
            else
            {
              group.nextMonth( true );
              setFirstDay();
              repaint();
            }
          }
        }
      }
      // Mirrors Right. From day 1 it either activates the previous grid at its last day or steps
      // the group back a month and selects the new month's last day. The lead stops at 1.
      if ( keyCode == KeyEvent.VK_LEFT )
      {
        if ( e.isShiftDown() || e.isControlDown() )
        {
          if ( lead > 1 )
          {
            selection.setLeadSelectionIndex( --lead );
            repaint();
          }
        }
        else
        {
          if ( anchor > 1 )
          {
            setDay( --anchor );
            repaint();
          }
          else if ( anchor == 1 )
          {
            if ( !group.isFirstCalendarMonth( this ) )
            {
              CalendarMonth month = group.prevCalendarMonth();
              month.setLastDay();
              month.repaint();
              repaint();
            }
            else
            {
              group.prevMonth( true );
              setLastDay();
              repaint();
            }
          }
        }
      }
      // Up moves a week back while the result stays at day 1 or later: from day 8 it goes to day
      // 1, and from day 7 nothing happens. There is no wrap into the previous month.
      if ( keyCode == KeyEvent.VK_UP )
      {
        if ( e.isShiftDown() || e.isControlDown() )
        {
          if ( lead > 7 )
          {
            selection.setLeadSelectionIndex( lead - 7 );
            repaint();
          }
        }
        else
        {
          if ( anchor > 7 )
          {
            setDay( anchor - 7 );
            repaint();
          }
        }
      }
      // Down moves a week forward while the result stays within the month. With 30 days, day 23
      // goes to day 30 and day 24 stays.
      if ( keyCode == KeyEvent.VK_DOWN )
      {
        if ( e.isShiftDown() || e.isControlDown() )
        {
          if ( lead <= dayCount - 7 )
          {
            selection.setLeadSelectionIndex( lead + 7 );
            repaint();
          }
        }
        else
        {
          if ( anchor <= dayCount - 7 )
          {
            setDay( anchor + 7 );
            repaint();
          }
        }
      }
    }

    /**
     * Focus changes only repaint, so the renderer can draw or drop the focus outline on the
     * selected cells.
     */
    public void focusGained( FocusEvent e )
    {
      focused = true;
      repaint();
    }

    public void focusLost( FocusEvent e )
    {
      focused = false;
      repaint();
    }

    /**
     * Only the active grid takes part in focus traversal.
     */
    public boolean isFocusTraversable()
    {
      return active;
    }

    public void addActionListener( ActionListener aListener )
    {
      listeners.addElement( aListener );
    }

    public void removeActionListener( ActionListener aListener )
    {
      listeners.removeElement( aListener );
    }

    /**
     * Same snapshot dispatch as SJCalendar.fireActionEvent, but with this grid as the source. Its
     * listeners are the view, which refreshes the title, and SJCalendar, which forwards ENTER and
     * CLICK.
     */
    public void fireActionEvent( String aCommand )
    {
      Vector targets = ( Vector ) listeners.clone();
      ActionEvent event = new ActionEvent( this, ActionEvent.ACTION_PERFORMED,
                                           aCommand );
      for ( int i = 0; i < targets.size(); i++ )
      {
        ActionListener listener = ( ActionListener ) targets.elementAt( i );
        listener.actionPerformed( event );
      }
    }
  }

  /**
   * Draws the seven weekday labels in one row of cells as wide as the grid's cells, using the
   * header renderer. The labels are never selected and never focused.
   */
  class CalendarHeader
      extends JPanel
  {
    public CalendarRenderer renderer;
    public double cellWidth;
    public double cellHeight;
    public int gapX;
    public int gapY;
    public int rowCount = 1;
    public CellRendererPane pane = new CellRendererPane();

    public CalendarHeader( CalendarRenderer renderer )
    {
      super();
      this.renderer = renderer;
      setLayout( new BorderLayout() );
      add( BorderLayout.CENTER, pane );
    }

    public void paintComponent( Graphics g )
    {
      // Uses the same integer column width as the month grid, so each label lines up over its day
      // column.
      cellWidth = getSize().width / 7;
      cellHeight = getSize().height;
      for ( int col = 0; col < 7; col++ )
      {
        paintCell( g, ( int ) ( col * cellWidth ), 0,
                   ( int ) cellWidth, ( int ) cellHeight,
                   dayNames[col], false );
      }
    }

    private void paintCell( Graphics g,
                            int x, int y, int width, int height,
                            String text, boolean selected )
    {
      Component component = renderer.getCalendarRendererComponent( this, text,
          selected,
          false );
      pane.paintComponent( g, component, this, x, y, width, height );
    }

    public boolean isFocusTraversable()
    {
      return false;
    }

    /**
     * One renderer cell high and seven cells wide, so 22 by 18 gives 154 by 18.
     */
    public Dimension getPreferredSize()
    {
      Dimension d = ( ( Component ) renderer ).getPreferredSize();
      return new Dimension( d.width * 7, d.height );
    }

    public Dimension getMinimumSize()
    {
      Dimension d = ( ( Component ) renderer ).getMinimumSize();
      return new Dimension( d.width * 7, d.height );
    }
  }
}
