package com.symelin.ui;

import java.awt.Color;

/**
 *  TerminalAttribute interface defines the attributes of a terminal field.
**/
public interface TerminalAttribute {
  /**
   * Accessor to forceUppercase property.  When set to true, all characters
   * are for the field will be inserted as uppercase.
   * 
   * @return True = force uppercase.
   **/
  public boolean isForceUppercase();

  /**
   * Mutator to forceUppercase property.  When set to true, all characters
   * are for the field will be inserted as uppercase.
   *
   * @param newForceCaps New setting... true = Force Uppercase.
   **/
  public void setForceUppercase(boolean newForceCaps);

  /**
   * Accessor to forceLowercase property.  When set to true, all characters
   * are for the field will be inserted as lowercase.
   * 
   * @return True = force lowercase.
   **/
  public boolean isForceLowercase();

  /**
   * Mutator to forceLowercase property.  When set to true, all characters
   * are for the field will be inserted as lowercase.
   *
   * @param newForceLowercase New setting... true = Force Lowercase.
   **/
  public void setForceLowercase(boolean newForceLowercase);

  /**
   * Accessor to includeChars property.  Valid chars are characters in 
   * includeChars and characters not in excludeChars, but not all at the 
   * same time.  Both types can be worked if:
   * <br>     (1) Modify excludeChars after a construct/initialize.
   * <br>     (2) Set includeChars > ">" to get all characters above ">", then
   * <br>         use set excludeChars = "abc" to subtract out a,b,c.
   * <br>
   * <br>   Defaults to null (take everything).
   *
   * @return includeChars if anything's defined.
   **/
  public String getIncludeChars();

  /**
   * Mutator to includeChars property.  See getIncludeChars().
   *
   * @param newValue New includeChars.
   **/
  public void setIncludeChars(String newValue);

  /**
   * Accessor to excludeChars property.  Valid chars are characters in 
   * includeChars and characters not in excludeChars, but not all at the 
   * same time.  Both types can be worked if:
   * <br>     (1) Modify excludeChars after a construct/initialize.
   * <br>     (2) Set includeChars > ">" to get all characters above ">", then
   * <br>         use set excludeChars = "abc" to subtract out a,b,c.
   * <br>
   * <br>   Defaults to null (take everything).
   * 
   * @return excludeChars if anything's defined.
   **/
  public String getExcludeChars();

  /**
   * Mutator for excludeChars property.  See getExcludeChars().
   *
   * @param newValue New excludeChars.
   **/
  public void setExcludeChars(String newValue);

  /**
   * Accessor to numericsOnly property.  If this boolean is set to true, all 
   * characters entered into this field which are not in the range 0 - 9 (char's)
   * are dropped (invalid)...
   *
   * <br><br>See also Mask
   * 
   * @return True = setNumericsOnly
   * @see #getMask
   **/
  public boolean isNumericsOnly();

  /**
   * Mutator for numericsOnly property.  If this boolean is set to true, all
   * characters entered into this field which are not in the range 0 - 9 (char's)
   * are dropped (invalid)...
   *
   * <br><br>See also Mask
   * 
   * @param newValue New setting for numericsOnly... true = only number 0 - 9.
   * @see #setMask
   **/
  public void setNumericsOnly(boolean newValue);
  
  /**
   * Accessor to mask property.  See setMask()...
   *
   * @return mask String.
   * @see #setMask
   **/
  public String getMask();

  /**
   * Mutator to Mask property.
   *
   * A mask defines the characters and delimiters accepted for inserts into 
   * the field.
   * 
   * <br>Data entry "normalizes" data based on
   *
   * <table cellpadding=5>
   * <tr><td>Delimiter 			<td> - Actual					<td>  Normal
   * <tr><td>[, ]+                  <td> Single Space, As-Is 	<td>  Preserve
   * <tr><td>\[ | \( | \{          <td> (                    <td>  Convert to '('
   * <tr><td>\] | \) | \}          <td> )                    <td>  Convert to ')'
   * <tr><td>{2,3}/{1,2}            <td> As-Is                <td>  Preserve
   * <tr><td>{1,2}/{1,2}/{2,4}      <td> As-Is                <td>  Preserve
   * <tr><td>{3}/{2}/{4}            <td> As-Is                <td>  Preserve
   * <tr><td>{2-3}/{1,2}            <td> As-Is                <td>  Preserve
   * <tr><td>{1-2}/{1-2}/{1-4}      <td> As-Is                <td>  Preserve
   * </table>
   * <br>
   * <br>IMPORTANT!!!  The cursor when moving but not inserting 
   * characters works on insert position ONLY if there are enough inserts
   * to work back to for the cursor's new position.
   * <br>
   * <table cellpadding=5>
   * <tr><td>Format                         <td> Notes
   * <tr><td>Numeric
   * <tr><td>{1,5}                          <td> Optional, up to 5 chars
   * <tr><td>{3,16}                         <td> Required, up to 16 chars
   * <tr><td>{1,2}[\.]{3,5}                 <td> Optional, \. = '.'
   * <tr><td>{3}[ ]{3}-{4}                  <td> Phone Number, [ ] inserts a space
   * <tr><td>\(\) {3,3}[ ]{3,3}-{4,4}       <td> Phone Number, []'s 'fixed'
   * <tr><td>Alpha
   * <tr><td>AAAA                           <td> 4 required, A=alpha
   * <tr><td>{6,6}A                         <td> Required, up to 6 Alpha
   * <tr><td>{1,2}[\.]C{3,5}                <td> Optional, C=AlphaNumeric
   * </table>
   * 
   * <br><br>Notes<ol>
   * <li>All Uppercase or lowercase are entered based on <code>setForceUppercase
  ()</code>.
  <li> Alpha's or numeric digits within a field may be specified as either 
  'ranges' or 'counts' independently, ie: {2-4}XXX{5}.
  </ol>
   * @param newMask New mask characters ("" or null = no mask).
  **/
  public void setMask(String newMask);

  /**
   * Returns field value without any field mask/delimiters.
   *
   * @return Field Data.
   **/
  public String getDemaskedText();

  /**
   * Accessor to Error status of field data.  Application's should
   * check this before transmitting data into an application.
   *
   * @return Whether field has an error, true= yes.
   **/
  public boolean getError();

  /**
   * Mutator to Error status of field data.  Application's should
   * check this before transmitting data into an application.
   *
   * <br><br>See also getError
   * 
   * @param newError New boolean error status...
   **/
  public void setError(boolean newError);

  /**
   * Mutator to Error status of field data.  Application's should
   * check this before transmitting data into an application.
   *
   * <br><br>See also getError
   * 
   * @param newError New boolean error status...
   * @param newErrorMessage New error message.
   **/
  public void setError(boolean newError, String newErrorMessage);

  /**
   * Accessor for ERROR (Background) color property...
   *
   * @return		"Errored Data" background color.
   **/
  public Color getErrorColor();

  /**
   * Mutator for ERROR (Background) color property...
   *
   * @param newErrorColor	"Errored Data" background color.
   **/
  public void setErrorColor(Color newErrorColor);

  /**
   * Accessor for BLINKING (Background) color property...
   *
   * @return		Blinking background color.
   **/
  public Color getBlinkingColor();

  /**
   * Mutator for BLINKING (Background) color property...
   *
   * @param newBlinkingColor	Blinking background color.
   **/
  public void setBlinkingColor(Color newBlinkingColor);

  /**
   * Accessor for Blinking property...
   *
   * Blinking colors or errors are displayed with errorColor as the 
   * background and text-foreground colors.
   *
   * @return		Whether blinking, true=yes
   **/
  public boolean getBlinking();

  /**
   * Mutator for Blinking property...
   *
   * Blinking colors or errors are displayed with error color as the 
   * background and text-foreground colors.
   *
   * @param newBlinking	New setting... true = yes
   **/
  public void setBlinking(boolean newBlinking);

  /**
   * Accessor for Inverse property...
   *
   * @return		Inverse field property.
   **/
  public boolean getInverse();

  /**
   * Mutator for Inverse property...
   *
   * @param newInverse	New Inverse field property.
   **/
  public void setInverse(boolean newInverse);

  /**
   * Accessor for whether field contents are dimmed.
   *
   * @return		Whether dimmed, true=yes
   **/
  public boolean getDim();

  /**
   * Mutator for whether field contents are dimmed.
   *
   * @param newDim New setting... true = yes
   **/
  public void setDim(boolean newDim);

  /**
   * Accessor for whether field contents are underlined.
   *
   * @return		Whether underlined, true=yes
   **/
  public boolean getUnderline();

  /**
   * Mutator for whether field contents are underlined.
   *
   * @param newUnderline New setting... true = yes
   **/
  public void setUnderline(boolean newUnderline);

  /**
   * Accessor for whether field moves to next field on last position filled,
   * default false....
   *
   * @return		Whether auto, true=yes
   **/
  public boolean getAuto();

  /**
   * Mutator for whether field moves to next field on last position filled,
   * default false....
   *
   * @param newAuto New setting... true = yes
   **/
  public void setAuto(boolean newAuto);

  /**
   * Accessor for Required property...
   *
   * If this boolean is set to true and the field is empty when moving to 
   * the next field, the error color is set to its Error Color Background.
   *
   * @return		field property.
   **/
  public boolean getRequired();

  /**
   * Mutator for Required property...
   *
   * If this boolean is set to true and the field is empty when moving to 
   * the next field, the error color is set to its Error Color Background.
   *
   * @param newRequired	New required field property.
   **/
  public void setRequired(boolean newRequired);

  /**
   * Accessor for Full property...
   *
   * If this boolean is set to true and the field is full when moving to
   * the next field, the field is accepted.  If the field is not full or 
   * not empty an error is set.
   *
   * @return		field property.
   **/
  public boolean getFull();

  /**
   * Mutator for Full property.
   *
   * If this boolean is set to true and the field is full when moving to 
   * the next field, the field is accepted.  If the field is not full or 
   * not empty an error is set.
   *
   * @param newFull	New full field property.
   **/
  public void setFull(boolean newFull);

  /**
   * Accessor for passwordChar property...
   *
   * If this char is set, text field password style...
   *
   * @return		'\0' = no password character
   **/
  public char getPasswordChar();

  /**
   * Mutator for passwordChar property...
   *
   * If this char is set, text field password style...
   *
   * @param newPasswordChar	'\0' = no password character
   **/
  public void setPasswordChar(char newPasswordChar);

  /**
   * Accessor for whether this fields is a password field...
   *
   * @return		Whether password field, true=yes
   **/
  public boolean getPasswordField();

  /**
   * Mutator for whether this fields is a password field...
   *
   * @param newPasswordField		New setting... true = yes
   **/
  public void setPasswordField(boolean newPasswordField);

  /**
   * Accessor to determine if border is flat, or raised and lowed.
   *
   * @return True if lowered...
   **/
  public boolean getBorderRaised();

  /**
   * Mutator to Border property.  This method governs the raised or lowered
   * state of the field border, setting the field to indicate input / output.
   * 
   * @param newBorderRaised True if lowered border, false = flat.
   **/
  public void setBorderRaised(boolean newBorderRaised);

  /**
   * Mutator to Border property.  This method governs the raised or lowered
   * state of the field border, setting the field to indicate input / output.
   * 
   * @param newHThickness The new thickness in bits [0 - (len+2)/3]
   **/
  public void setBorderHThickness(int newHThickness);

  /**
   * Accessor to Border property.  This method governs the raised or lowered
   * state of the field border, setting the field to indicate input / output.
   * 
   * @return The current thickness in bits [0 - (len+2)/3]
   **/
  public int getBorderHThickness();

  /**
   * Mutator to Border property.  This method governs the raised or lowered
   * state of the field border, setting the field to indicate input / output.
   * 
   * @param newVThickness The new thickness in bits [0 - (len+2)/3]
   **/
  public void setBorderVThickness(int newVThickness);

  /**
   * Accessor to Border property.  This method governs the raised or lowered
   * state of the field border, setting the field to indicate input / output.
   * 
   * @return The current thickness in bits [0 - (len+2)/3]
   **/
  public int getBorderVThickness();

  /**
   * Accessor to decimalPlaces of field data.  decimalPlaces > 0
   * will cause significant digits to float to the left.
   * 
   * <br><br>When focusOut event happens, text is converted to a decimal value
   * and is rendered to a string.  Performing an insert and leaving the field
   * will result in a "maximum numeric" temporary text value to exist for
   * comparisons.
   * 
   * <br>To guard against loss of data, a decimal exception is ignored when 
   * fields have a significant value of 0 in the Data.  
   *
   * @return decimal placed being used.
   **/
  public int getDecimalPlaces();

  /**
   * Mutator to decimalPlaces of field data.  decimalPlaces > 0
   * will cause significant digits to float to the left.
   *
   * @param newDecimalPlaces new number of decimal places (>=0).
   **/
  public void setDecimalPlaces(int newDecimalPlaces);

  /**
   * Accessor to Implied decimal property.  Implied decimals (aka PIC V99)
   * cause the decimal to perpetually float for most MPE programs.
   *
   * @return If implied decimal used.
   **/
  public boolean getImpliedDecimal();

  /**
   * Mutator to Implied decimal property.  Implied decimals (aka PIC V99)
   * cause the decimal to perpetually float for most MPE programs.
   *
   * @param newImpliedDecimal new value for Implied Decimal property.
   **/
  public void setImpliedDecimal(boolean newImpliedDecimal);

  /**
   * Accessor for minimumLength property.  If set, text is not validated
   * until length >= this amount, except for full check...
   *
   * @return	int  minimumLength.
   * @see #setFull
   **/
  public int getMinimumLength();

  /**
   * Mutator for minimumLength.  If set, text is not validated
   * until length >= this amount, except for full check...
   *
   * @param changeMinimumLength	The new minimumLength value.
   * @see #setFull
   **/
  public void setMinimumLength(int changeMinimumLength);

  /**
   * Accessor for defaultValue property.
   *
   * @return	The default value of the field.
   **/
  public String getDefaultValue();

  /**
   * Mutator for defaultValue property.
   *
   * @param newDefaultValue	The new default value of the field.
   **/
  public void setDefaultValue(String newDefaultValue);

  /**
   * Resets a field to its original state: As if no characters were ever
   * inserted...
   **/
  public void reset();

  /**
   * Notify field to validate itself.  This would normally take place
   * based on a focus out.
   **/
  public void validateData();

  /**
   * Method to set the editable property of a field..  This must
   * be implemented to contain something for use...
   * 
   * @param newEdit New editable property for the field (true = editable).
   **/
  public void setEditable(boolean newEdit);

  /**
   * Method to get the editable property of a field..  This must
   * be implemented to contain something for use...
   * 
   * @return Current editable property for the field (true = editable).
   **/
  public boolean isEditable();

  /**
   * Method to set the optional property of a field..  This must
   * be implemented to contain something for use...
   * 
   * @param newOptional New optional property for the field (true = optional).
   **/
  public void setOptional(boolean newOptional);

  /**
   * Method to get the optional property of a field..  This must
   * be implemented to contain something for use...
   * 
   * @return Current optional property for the field (true = optional).
   **/
  public boolean isOptional();

  /**
   * Method to get the data type for a field...</br>
   * 
   * @return Current datatype (TerminalAttribute.CHAR, TerminalAttribute.DIG, TerminalAttribute.DMY, etc...).
   **/
  public int getDatatype();

  /**
   * Method to set the data type for a field...</br>
   * 
   * @param newDatatype (TerminalAttribute.CHAR, TerminalAttribute.DIG, TerminalAttribute.DMY, etc...).
   **/
  public void setDatatype(int newDatatype);

  /**
   * Accessor to get the fieldOrder property for  field
   *
   * @see #setFieldOrder
   **/
  public int getFieldOrder();

  /**
   * Mutator set the fieldOrder property for  field
   *
   * @see #getFieldOrder
   **/
  public void setFieldOrder(int newFieldOrder);

  /**
   * Accessor to get the screenOrder property for  field
   *
   * @see #setScreenOrder
   **/
  public int getScreenOrder();

  /**
   * Mutator set the screenOrder property for  field
   *
   * @see #getScreenOrder
   **/
  public void setScreenOrder(int newScreenOrder);

  /**
   * Accessor get the number of columns displayed on the screen by this field
   * 
   * @return number of columns on the screen.
   **/
  public int getColumns();

  /**
   * Mutator set the number of columns displayed on the screen for this field
   * 
   * @param newColumns new number of columns on the screen.
   **/
  public void setColumns(int newColumns);

  /**
   * Accessor get the dataBufferPosition property for  field
   * Note: for most datasources this must be the initial value 0 since field id's
   * are not used
   *
   * @see #setDataBufferPosition
   **/
  public int getDataBufferPosition();

  /**
   * Mutator set the dataBufferPosition property for  field.
   * Note: for most datasources this must be the initial value 0 since field id's
   * are not used
   *
   * @see #getDataBufferPosition
   **/
  public void setDataBufferPosition(int newDataBufferPosition);

  /**
   * This method allows any final edit processing for the form.
   * 
   * @param formName The form name which contains this field.
   **/
  public void finishForm(String formName);

  /**
   * This method allows any edit processing for the field on entry.
   * 
   * @param formName The form name which contains this field.
   **/
  public void fieldEdits(String formName);

  /**
   * This method allows any edit processing to initialize for the form.
   * 
   * @param formName The form name which contains this field.
   **/
  public void initForm(String formName);

  /**
   * Data type codes for getDatatype and setDatatype. The values start at 0x10000 and increase by
   * one for each code.
   */
  public static final int CHAR = 0x10000;
  public static final int DIG = 0x10001;
  public static final int DMY = 0x10002;

  public static final int MDY = 0x10003;

  public static final int YMD = 0x10004;
  
}
