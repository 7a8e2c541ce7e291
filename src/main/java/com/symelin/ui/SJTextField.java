package com.symelin.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.Serializable;

import javax.swing.JTextField;
import javax.swing.border.AbstractBorder;
import javax.swing.border.BevelBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * How we are different than JTextField:
 * - have basic input edits
 *	- IncludeChars and ExcludeChars properties
 * - mask support
 * - required support
 * - minimum length support
 * - simple default value support
 * - supports numeric editing with and without decimal places
 *	- decimal places
 *	- implied decimal places
 * - save and restore background color property
 * - additional color properties:
 *	- fgBlinking
 *	- bgError
 */
public class SJTextField extends JTextField implements Serializable, FocusListener, TerminalAttribute
{
    // SJTextField information
    public boolean forceUppercase = false;
    public boolean forceLowercase = false;
    public String includeChars;
    public String excludeChars;
    public final String numericChars = "-1234567890.";
    public String formText;
    public String mask;
    public Color errorColor = Color.red;
    public Color backgroundBeforeError;
    public boolean error = false;
    public char passwordChar = '*';
    public boolean passwordField = false;
    public boolean auto = true;	// automatically transfer to next field when the field is full
    public boolean required = false;
    public boolean full = false;	// must be full or empty
    public boolean dim = false;
    public Color extraColor;
    public boolean underline = false;
    public boolean inverse = false;	// inverse background and foreground colors
    public boolean blinking = false;
    public Color blinkingColor = Color.blue;
    public Color savedForeground;
    public int minimumLength;
    public String defaultValue = "";

    /**
     * Negative one leaves the decimal places unforced; zero or more makes validateData pad the
     * fraction to that many digits, or report an error when there are more.
     */
    public int decimalPlaces = -1;	// negative one means nondecimal (that is, don't force decimal places to anything)
    public boolean impliedDecimal = false;

    // additional properties we support
    public boolean darkenWhenEditing = true;	// make background darker when not editable
    public int fieldOrder;
    public int screenOrder;
    public int dataBufferPosition;

    // is the field optional?
    public boolean optional = false;

    // control value
    public int datatype;

    // for saving/restoring field's tool tip
    public String savedToolTip;

    // look and feel
    public JBevelBorder border = new JBevelBorder();
    public CustomView customView;
    public boolean selectOnFocus = false;

    //------------------------------ TerminalAttribute Interface ----------------------------------//
    public int getFieldOrder() { return fieldOrder; }
    public void setFieldOrder(int order) { this.fieldOrder = order; }
    public int getScreenOrder() { return screenOrder; }
    public void setScreenOrder(int order) { this.screenOrder = order; }
    public int getDataBufferPosition() { return dataBufferPosition; }
    public void setDataBufferPosition(int position) { this.dataBufferPosition = position; }

    //------------------------------ Our Interface ----------------------------------//
    public boolean isDarkenWhenEditingFalse() { return darkenWhenEditing; }
    public void setDarkenWhenEditingFalse(boolean value) { darkenWhenEditing = value; }
    public boolean isForceUppercase() { return forceUppercase; }
    /**
     * Upper and lower case are exclusive, so turning one on clears the other; turning one off
     * leaves the other as it was.
     */
    public void setForceUppercase(boolean value) { forceUppercase = value; if (forceUppercase) forceLowercase = false; }
    public boolean isForceLowercase() { return forceLowercase; }
    public void setForceLowercase(boolean value) { forceLowercase = value; if (forceLowercase) forceUppercase = false; }
    public String getIncludeChars() { return includeChars; }
    /**
     * Include and exclude lists are exclusive; setting either clears the other, even when the new
     * value is null.
     */
    public void setIncludeChars(String value) { includeChars = value; excludeChars = null; }
    public String getExcludeChars() { return excludeChars; }
    public void setExcludeChars(String value) { excludeChars = value; includeChars = null; }
    /**
     * True only while includeChars is exactly numericChars, so a custom include list that holds
     * the same characters reads as false.
     */
    public boolean isNumericsOnly() { return (numericChars.equals(includeChars)); }
    public void setNumericsOnly(boolean value) { 
	if (value) setIncludeChars(numericChars);
	else setIncludeChars(null); 
    }
    public int getDecimalPlaces() { return decimalPlaces; }
    public void setDecimalPlaces(int value) { decimalPlaces = value; }
    public boolean getImpliedDecimal() { return impliedDecimal; }
    public void setImpliedDecimal(boolean value) { impliedDecimal = value; }
    public int getMinimumLength() { return minimumLength; }
    public void setMinimumLength(int value) { minimumLength = value; }
    public String getDefaultValue() { return defaultValue; }
    /**
     * The default is copied into the text only when the field is empty, so typed text is kept.
     */
    public void setDefaultValue(String text) { defaultValue = text; String cur = getText(); if (cur==null || cur.length()==0) setText(defaultValue); }
    public void setOptional(boolean value) { this.optional = value; }
    public boolean isOptional() { return optional; }
    public void finishForm(String formName) {}
    public void fieldEdits(String text) {}
    public void initForm(String formName)  {}
    public int getDatatype() { return datatype; }
    public void setDatatype(int datatype) {

	this.datatype = datatype;

	// set some things up based on value
	switch (datatype) {
	case CHAR:
	    if (isEditable()) setToolTipIfEmpty("Characters");
	    setNumericsOnly(false);
	    break;
	case DIG:
	    if (isEditable()) setToolTipIfEmpty("Digits");
	    setNumericsOnly(true);
	    break;
	case DMY:
	    setToolTipIfEmpty("DDMMYY");
	    setNumericsOnly(false);
	    break;
	case MDY:
	    setToolTipIfEmpty("MMDDYY");
	    setNumericsOnly(false);
	    break;
	case YMD:
	    setToolTipIfEmpty("YYMMDD");
	    setNumericsOnly(false);
	    break;
	default:
	    // A negative datatype means implied decimal places, so -2 gives two places with an implied
	    // point; a positive one gives that many explicit places and zero means a plain number.
	    if (datatype<0) {
		setImpliedDecimal(true);
		setDecimalPlaces(-datatype);
		setToolTipIfEmpty("Implied Decimal ("+(-datatype)+")");
	    }
	    else if (datatype>0) {
		setImpliedDecimal(false);
		setDecimalPlaces(datatype);
		setToolTipIfEmpty("Decimal ("+datatype+")");
	    }
	    else {
		setDecimalPlaces(-1);
		setImpliedDecimal(false);
		setToolTipIfEmpty("Number");
	    }
	    break;
	}
    }

    // only traversable when enabled and editable
    public boolean isFocusTraversable() { if (super.isFocusTraversable() && isEnabled() && isEditable()) return true; else return false; }
    public Color getBackground() {

	// make background darker when not editable (normally)
	if (darkenWhenEditing && !isEditable())
	    return super.getBackground().darker();

	// UI default processing
	return super.getBackground();
    }

    // set the contents back to the default value, if present. else empty text
    public void reset() { setText(getDefaultValue()); }

    /**
     * A tool tip already set is kept, so an explicit tip outranks the datatype and mask hints.
     */
    private void setToolTipIfEmpty(String text) { 
	String tip = getToolTipText(); 
	if (tip==null || tip.length()==0)
	    setToolTipText(text);
    }

    public String getMask() { return mask; }
    public void setMask(String mask) { 
	this.mask = mask; 

	// find an empty field mask (possible)
	if (this.mask!=null && this.mask.length()==0) this.mask = null;

	// add mask to tool tip if no other text already there
	if (this.mask!=null) setToolTipIfEmpty(mask);
    }

    /** Extract just the data from a masked field */
    public String getDemaskedText() {

	// get current text
	String text = getText();

	// if no mask, then nothing to do
	if (mask==null || mask.length()==0)
	    return text;

	// loop over text building demasked data
	StringBuffer sb = new StringBuffer();
	// Only positions marked '?' or '#' hold data, so with mask "##/##" the text "12/34" gives
	// "1234"; the loop stops at the shorter of the mask and the text.
	for (int i=0; i<mask.length() && i<text.length(); i++) {
	    char c = mask.charAt(i);
	    if (c=='?' || c=='#')
		sb.append(text.charAt(i));
	}

	// all done
	return sb.toString();
    }

    public boolean getError() { return error; }
    public void setError(boolean value, String text) {
	setError(value);
	if (value) {
	    // The tip in place before the error is kept so clearing the error can restore it.
	    savedToolTip = getToolTipText();
	    setToolTipText(text);
	}
	else if (savedToolTip!=null) {
	    setToolTipText(savedToolTip);
	    savedToolTip = null;
	 }
    }
    public void setError(boolean value) { 

	// ignore if no change
	if (value==this.error) return;

	// set error flag
	this.error = value;

	// set our visuals
	if (error) {
	    // The set background is saved, not the darker shade getBackground shows for read-only
	    // fields, so clearing the error restores it unchanged.
	    backgroundBeforeError = super.getBackground(); 
	    setBackground(errorColor); 
	    Toolkit.getDefaultToolkit().beep();
	}
	else if (backgroundBeforeError!=null)
	    setBackground(backgroundBeforeError);
    }

    public Color getErrorColor() { return errorColor; }
    public void setErrorColor(Color color) { errorColor = color; }

    public Color getBlinkingColor() { return blinkingColor; }
    public void setBlinkingColor(Color color) { blinkingColor = color; }

    public boolean getBlinking() { return blinking; }
    public void setBlinking(boolean value) { 

	// ignore if no change
	if (value==this.blinking) return;

	// set blinking flag
	this.blinking = value;

	// set our visuals
	if (blinking) {
	    // The foreground is saved only on a real change, so turning blinking off restores the
	    // color in use before it was turned on.
	    savedForeground = getForeground();
	    setForeground(blinkingColor);
	}
	else {
	    setForeground(savedForeground);
	}
    }

    public boolean getInverse() { return inverse; }
    public void setInverse(boolean value) { 
	// The colors are swapped only when the flag changes, so each call inverts once and a repeated
	// call does nothing.
	if (value==inverse) return;
	inverse = value; 

	// swap the foreground and background colors; the set background, not its darker read-only shade
	Color savedBackground = super.getBackground();
	setBackground(getForeground());
	setForeground(savedBackground);
    }

    public boolean getDim() { return dim; }
    public void setDim(boolean value) {
	if (value==dim) return;
	dim = value;

	if (dim) {

	    // get middle of background and foreground
	    Color backgroundColor = getBackground();
	    Color foregroundColor = getForeground();
	    // The midpoint of each channel, so a foreground of 0 on a background of 255 gives 127; the
	    // sums stay between 0 and 510, so the clamps below never trigger here.
	    int red = foregroundColor.getRed()+backgroundColor.getRed();
	    int green = foregroundColor.getGreen()+backgroundColor.getGreen();
	    int blue = foregroundColor.getBlue()+backgroundColor.getBlue();

	    // divide by two
	    red = red>>1;
	    green = green>>1;
	    blue = blue>>1;

	    // verify the color components are valid
	    if (red>255) red = 255;
	    if (red<0)   red = 0;
	    if (green>255) green = 255;
	    if (green<0)   green = 0;
	    if (blue>255) blue = 255;
	    if (blue<0)   blue = 0;

	    // set the color based on inverse property
	    if (inverse)
		setBackground(new Color(red,green,blue));
	    else
		setForeground(new Color(red,green,blue));
	}
	else {

	    // get difference between background and foreground; with inverse the background was
	    // dimmed, so it is extended from the foreground instead
	    Color backgroundColor = inverse ? getForeground() : getBackground();
	    Color foregroundColor = inverse ? getBackground() : getForeground();
	    // Undoing the dim moves the color twice as far from the background, so a dimmed 127 on 255
	    // becomes 255 + 2*(127-255) = -1, clamped to 0.
	    int red = foregroundColor.getRed()-backgroundColor.getRed();
	    int green = foregroundColor.getGreen()-backgroundColor.getGreen();
	    int blue = foregroundColor.getBlue()-backgroundColor.getBlue();

	    // extend the difference by two from the background
	    red = backgroundColor.getRed()  + red*2;
	    green = backgroundColor.getGreen()+ green*2;
	    blue  = backgroundColor.getBlue() + blue*2;

	    // verify the color components are valid
	    if (red>255) red = 255;
	    if (red<0)   red = 0;
	    if (green>255) green = 255;
	    if (green<0)   green = 0;
	    if (blue>255) blue = 255;
	    if (blue<0)   blue = 0;

	    // set the color based on inverse property
	    if (inverse)
		setBackground(new Color(red,green,blue));
	    else
		setForeground(new Color(red,green,blue));
	}

    }

    public boolean getUnderline() { return underline; }
    /**
     * The view is updated only when it exists; before that the flag is just stored.
     */
    public void setUnderline(boolean value) { if (value==underline) return; underline = value; if (customView!=null) { customView.setUnderline(underline); invalidate(); repaint(); } }

    public void setAuto(boolean value) { this.auto = value; }
    public boolean getAuto() { return auto; }
    public void setRequired(boolean value) { required = value; }
    public boolean getRequired() { return required; }
    public void setFull(boolean value) { full = value; }
    public boolean getFull() { return full; }

    public char getPasswordChar() { return passwordChar; }
    public void setPasswordChar(char value) { passwordChar = value; if (customView!=null) { customView.setEchoChar(passwordChar); invalidate(); repaint(); } }

    public boolean getPasswordField() { return passwordField; }
    /**
     * An echo char of zero shows the plain text again.
     */
    public void setPasswordField(boolean value) { if (value==passwordField) return; passwordField = value; if (customView!=null) { if (passwordField) customView.setEchoChar(passwordChar); else customView.setEchoChar((char)0); invalidate(); repaint(); } }

    public boolean getBorderRaised() { return border.getBorderRaised();  }
    public void setBorderRaised(boolean value) { border.setBorderRaised(value); }
    public void setBorderHThickness(int hThickness) { border.setBorderHThickness(hThickness); }
    public int  getBorderHThickness()               { return border.getBorderHThickness(); }
    public void setBorderVThickness(int vThickness) { border.setBorderVThickness(vThickness); }
    public int  getBorderVThickness()               { return border.getBorderVThickness(); }

    /**
     * Cut and copy are refused in password mode so the hidden text never reaches the clipboard.
     */
    public void cut() { if (passwordField) getToolkit().beep(); else super.cut(); }
    public void copy() { if (passwordField) getToolkit().beep(); else super.copy(); }

    public SJTextField(int columns)
	{
	super(columns);
	addFocusListener(this);
	setBorder(border);
    }

    public SJTextField()
	{
	super();
	addFocusListener(this);
	setBorder(border);
    }

    // keep a special ui and a specialized default document model
    public void updateUI()
    {
	// Each look-and-feel change installs the same custom UI in place of the default one.
	setUI(new BetterTextUI(this));
    }

    public Document createDefaultModel()
    {
	// Every new document filters its input through the rules of this field.
	return new JSynkDocument(this);
    }

    //------------------------------ FocusListener Interface --------------------------------------//
    public void focusLost(FocusEvent ev) 
	{

	// validate data
	validateData();
    }

    /**
     * Checks run in order, full, required, minimum length and then decimals, and the first failure
     * marks the error, pulls focus back and stops.
     */
    public void validateData() {
	String text = getText();

	// check for must be full or empty
	if (getFull())
	    {
	    String mask = getMask();
	    if (text==null || text.length()==0) 
		; // empty is OK
	    else if (mask!=null && mask.length()>0 && text.length()<mask.length())
		{
		setError(true, "Must Be Full or Empty");
		requestFocus();

		return;
	    }
	    else if (getColumns()>0 && text.length()<getColumns())
		{
		setError(true, "Must Be Full or Empty");
		requestFocus();

		return;
	    }
	}

	// check for required field
	if (getRequired())
	    {
	    if (text==null || text.length()==0)
		{
		setError(true, "Required Field");
		requestFocus();

		return;
	    }
	}

	// Past the required check the text may still be null when the field is optional, so it becomes
	// empty for the length and decimal steps.
	if (text==null)
	    text = "";

	// check for minimum length
	if (text.length()<getMinimumLength())
	    {
	    setError(true, "Minimum Length is "+getMinimumLength());
	    requestFocus();

	    return;
	}

	// check for imp dec
	if (impliedDecimal && text.length()>0 && text.lastIndexOf('.')<0)
	    {
	    // begin to pad left
	    while (text.length()<decimalPlaces)
		text = "0" + text;

	    if (text.length()==decimalPlaces)
		text = "." + text;
	    else {
		int dot = text.length()-decimalPlaces;
		text = text.substring(0,dot)+"."+text.substring(dot);
	    }
	}

	// force right number of decimal places
	int dot;
	// The last point counts, so with two places "3.1" becomes "3.10" and "3.141" is an error.
	if (decimalPlaces>=0 && (dot=text.lastIndexOf('.'))>=0)
	    {
	    int actualDecimalPlaces = text.length()-dot-1;
	    if (actualDecimalPlaces>decimalPlaces)
		{
		setError(true, "Maximum Decimal Places "+decimalPlaces);
		requestFocus();

		return;
	    }

	    // pad right with zeros
	    for (int i=actualDecimalPlaces; i<decimalPlaces; i++)
		text += "0";
	    setText(text);
	}
	else if (decimalPlaces>=0 && text.length()>0)
	    {
	    // no dot so append one and right pad with zeros; an empty field stays empty
	    text += ".";
	    for (int i=0; i<decimalPlaces; i++)
		text += "0";
	    setText(text);
	}
    }

    public void setSelectOnFocus(boolean value) { selectOnFocus = value; }
    public boolean getSelectOnFocus() { return selectOnFocus; }

    public void focusGained(FocusEvent ev) 
    {

	// clear existing error, and give back the tool tip it replaced
	setError(false, null);

	// select all text so that user doesn't have to clear field before entering new stuff
	if (selectOnFocus)
	    {
	    selectAll();
	    repaint();
	}
    }

    //------------------------------ Private Classes --------------------------------------//
    public static boolean forceUppercase(SJTextField field) { return field.forceUppercase; }
    public static boolean forceLowercase(SJTextField field) { return field.forceLowercase; }
    public static String includeChars(SJTextField field) { return field.includeChars; }
    public static String excludeChars(SJTextField field) { return field.excludeChars; }
    public static String mask(SJTextField field) { return field.mask; }

    class JSynkDocument extends PlainDocument
	{
	public SJTextField field;
	public JSynkDocument(SJTextField field)
	    {
	    super();
	    this.field = field;
	}

	public void insertString(int offset, String text, AttributeSet attributes)
	    throws BadLocationException
	{

	// empty string insertions are ignored
	if (text==null || text.length()==0) return;

	// convert, if necessary, all of text argument to proper case
	char[] chars = text.toCharArray();
	// Case is forced before the include and exclude filters, so those lists are matched against
	// the converted characters.
	if (forceUppercase(field))
	    for (int i=0; i<chars.length; i++)
		chars[i] = Character.toUpperCase(chars[i]);
	else if (forceLowercase(field))
	    for (int i=0; i<chars.length; i++)
		chars[i] = Character.toLowerCase(chars[i]);

	// remove any excluded or non-included characters
	if (includeChars(field)!=null && includeChars(field).length()>0)
	    {
	    char[] newChars = new char[chars.length];
	    int newi = 0;
	    for (int i=0; i<chars.length; i++)
		{
		if (includeChars(field).indexOf(chars[i])>=0) 
		    newChars[newi++] = chars[i];
	    }
	    // When every character is filtered out nothing is inserted, and focus does not move.
	    if (newi>0)
		{ chars = new char[newi]; System.arraycopy(newChars, 0, chars, 0, newi); }
	    else
		return;		// all characters invalid and filtered out
	}
	if (excludeChars(field)!=null && excludeChars(field).length()>0)
	    {
	    char[] newChars = new char[chars.length];
	    int newi = 0;
	    for (int i=0; i<chars.length; i++)
		if (excludeChars(field).indexOf(chars[i])<0)
		    newChars[newi++] = chars[i];
	    if (newi>0)
		{ chars = new char[newi]; System.arraycopy(newChars, 0, chars, 0, newi); }
	    else
		return;		// all characters invalid and filtered out
	}

	String newText = null;
	boolean line = false;
	if (mask(field)!=null && mask(field).length()>0)
	    {
	    int move = offset;
	    int ichars = 0;
	    StringBuffer sb = new StringBuffer(chars.length);

	    // The mask is walked from the insert offset: '?' takes any character and '#' takes only a
	    // digit, and any other mask character is a literal that is copied in, eating the typed
	    // character when it matches.
	    while (ichars<chars.length && move<mask(field).length())
		{
		char cmask = mask(field).charAt(move);
		char cvalue = chars[ichars];

		if (cmask=='?')
		    {
		    sb.append(cvalue);
		    ++move;
		    ++ichars;
		}
		else if (cmask=='#')
		    {
		    if (cvalue>='0' && cvalue<='9')
			{
			sb.append(cvalue);
			++move;
			++ichars;
		    }
		    else
			break;
		}
		else if (cmask==cvalue)
		    {
		    sb.append(cvalue);
		    ++move;
		    ++ichars;
		}
		else
		    {
		    sb.append(cmask);	// change display to actual mask, don't convert to uppercase mask
		    ++move;
		}
	    }

	    // Reaching the end of the mask marks the field as full, which is what triggers the
	    // automatic move to the next field.
	    if (move==mask(field).length() && ichars<=chars.length)
		line = true;

	    newText = sb.toString();
	}
	else
	    newText = new String(chars);

	// limit the inserted text to the column count
	if (field.getColumns()>0)
	    {
	    // Text that would run past the column count is cut; with 5 columns, an offset of 3 and 4
	    // new characters, num is 2 and 2 characters remain.
	    int num = newText.length() + 
		offset - 
		field.getColumns();

	    if (num>=0)
		{
		if (num>0)
		    {
		    int index = newText.length()-num;
		    if (index>=0)
			newText = newText.substring(0, index);
		    else 
			newText = "";
		}

		// When the insert reaches the last column, the field counts as full.
		line = true;
	    }

	    // A second cap on the total length, so the current text plus the insert never exceeds the
	    // column count.
	    num = newText.length() + field.getText().length() - field.getColumns();
	    if (num>0)
		{
		int index = newText.length()-num;
		if (index>0)
		    newText = newText.substring(0, index);
		else
		    newText = null;
	    }
	}

	if (newText!=null && newText.length()!=0)
	    {
	    super.insertString(offset, newText, attributes);

	    // Focus moves on only after the text is inserted, and only when the field became full and
	    // auto is on.
	    if (line && field.getAuto())
		field.transferFocus();
	}
    }
}

class JBevelBorder extends AbstractBorder
    {
    // properties
    public int spare;
    /**
     * The border starts out lowered.
     */
    public final int baseBevel = BevelBorder.LOWERED;
    public int bevelType;
    public Color highlightOuter;
    public Color highlightInner;
    public Color shadowInner;
    public Color shadowOuter;

    public int hThickness;   // correctly part of border
    public int vThickness;   // correctly part of border

    // new methods
    public void setBorderRaised(boolean raised) { bevelType = raised ? BevelBorder.RAISED : BevelBorder.LOWERED; }
    public boolean getBorderRaised() { if (bevelType!=BevelBorder.RAISED) return false; else return true; }
    public void setBorderHThickness(int value) { hThickness = value; }
    public int getBorderHThickness() { return hThickness; }
    public void setBorderVThickness(int value) { vThickness = value; }
    public int getBorderVThickness() { return vThickness; }

    // constructors
    public JBevelBorder(int bevelType)
	{
	super();
	hThickness = 2;
	vThickness = 2;
	this.bevelType = bevelType;
    }
    public JBevelBorder()
	{
	this(BevelBorder.LOWERED);
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
	// select correct paint procedure
	if (bevelType==BevelBorder.RAISED)
	    paintRaised(c, g, x, y, width, height);
	else if (bevelType==BevelBorder.LOWERED) 
	    paintLowered(c, g, x, y, width, height);
    }

    public Insets getBorderInsets(Component c)
	{
	// Left and right use the horizontal thickness, top and bottom the vertical.
	return new Insets(vThickness, hThickness, vThickness, hThickness);
    }

    public Insets getBorderInsets(Component c, Insets insets) 
	{
	insets.left = insets.right = hThickness;
	insets.top = insets.bottom = vThickness;

	return insets;
    }

    public Color getHighlightOuterColor(Component c) 
	{
	// When no color is set, the shades are taken from the component's current background, so they
	// follow error and inverse changes.
	return highlightOuter != null 
	    ? highlightOuter : c.getBackground().brighter().brighter(); 
    }

    public Color getHighlightInnerColor(Component c) 
	{
	return highlightInner != null 
	    ? highlightInner : c.getBackground().brighter(); 
    }

    public Color getShadowInnerColor(Component c) 
	{
	return shadowInner != null 
	    ? shadowInner : c.getBackground().darker(); 
    }

    public Color getShadowOuterColor(Component c) {
	return shadowOuter != null 
	    ? shadowOuter : c.getBackground().darker().darker(); 
    }

    public int getBevelType() 
	{
	return bevelType; 
    }

    public boolean isBorderOpaque() 
	{
	// The border is reported as opaque, so Swing does not paint anything beneath it.
	return true;
    }

    public void paintRaised(Component c, Graphics g,
			     int x, int y, int width, int height) 
	{
	// A thickness above 0, 1 or 2 adds the outer, middle and inner line of the bevel on that side.
	if (hThickness<1 && vThickness<1)
	    return;

	Color oldColor = g.getColor();
	int h = height;
	int w = width;

	// The drawing is shifted to the border's origin; the translation and color are undone at the
	// end so the caller's Graphics is left as it was.
	g.translate(x, y);

	// outer highlight
	g.setColor(getHighlightOuterColor(c));
	if (vThickness>0)
	    g.drawLine(0, 0, 0, h-1);
	if (hThickness>0)
	    g.drawLine(1, 0, w-1, 0);

	// inner highlight
	g.setColor(getHighlightInnerColor(c));
	if (vThickness>2)
	    g.drawLine(1, 1, 1, h-2);
	if (hThickness>2)
	    g.drawLine(2, 1, w-2, 1);

	// outer shadow
	g.setColor(getShadowOuterColor(c));
	if (hThickness>1)
	    g.drawLine(1, h-1, w-1, h-1);
	if (vThickness>1)
	    g.drawLine(w-1, 1, w-1, h-2);

	// inner shadow
	g.setColor(getShadowInnerColor(c));
	if (hThickness>2)
	    g.drawLine(2, h-2, w-2, h-2);
	if (vThickness>2)
	    g.drawLine(w-2, 2, w-2, h-3);

	g.translate(-x, -y);
	g.setColor(oldColor);
    }

    public void paintLowered(Component c, Graphics g,
			     int x, int y, int width, int height) 
	{
	// similar in form to paintRaised
	if (hThickness<1 && vThickness<1)
	    return;

	Color oldColor = g.getColor();
	int h = height;
	int w = width;

	g.translate(x, y);

	// inner shadow
	g.setColor(getShadowInnerColor(c));
	if (vThickness>0)
	    g.drawLine(0, 0, 0, h-1);
	if (hThickness>0)
	    g.drawLine(1, 0, w-1, 0);

	// outer shadow
	g.setColor(getShadowOuterColor(c));
	if (vThickness>1)
	    g.drawLine(1, 1, 1, h-2);
	if (hThickness>1)
	    g.drawLine(2, 1, w-2, 1);

	// outer highlight
	g.setColor(getHighlightOuterColor(c));
	if (vThickness>0)
	    g.drawLine(1, h-1, w-1, h-1);
	if (hThickness>0)
	    g.drawLine(w-1, 1, w-1, h-2);

	// inner highlight
	g.setColor(getHighlightInnerColor(c));
	if (vThickness>1)
	    g.drawLine(2, h-2, w-2, h-2);
	if (hThickness>1)
	    g.drawLine(w-2, 2, w-2, h-3);

	g.translate(-x, -y);
	g.setColor(oldColor);
    }
}
}
