package com.symelin.ui;

import javax.swing.plaf.basic.BasicTextFieldUI;
import javax.swing.text.Element;
import javax.swing.text.View;

/**
 * The text UI of an SJTextField: the text is shown through a CustomView, which the field keeps so
 * that its password and underline setters reach the view on screen.
 */
public class BetterTextUI extends BasicTextFieldUI
{
    public SJTextField field;

    public BetterTextUI(SJTextField field)
	{
	super();
	this.field = field;
    }

    public View create(Element elem)
	{
	// the new view starts from the field's current password and underline properties
	CustomView view = new CustomView(elem);
	view.setEchoChar(field.passwordField ? field.passwordChar : (char)0);
	view.setUnderline(field.underline);
	// The field keeps each new view, so its later password and underline setters change the view
	// that is on screen.
	field.customView = view;
	return view;
    }
}
