package com.symelin.ui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.FieldView;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;

/**
 * The view of an SJTextField's text: the text itself, or with an echo char the echo char in place
 * of every character, as a password field shows it; optionally with a line under the text.
 */
public class CustomView extends FieldView
{
    public char echoChar = 0;		// zero draws the text itself
    public boolean underline = false;

    public CustomView(Element elem)
	{
	super(elem);
    }

    public void setEchoChar(char value) { echoChar = value; }
    public void setUnderline(boolean value) { underline = value; }

    protected float drawUnselectedText(Graphics2D g, float x, float y, int p0, int p1)
	throws BadLocationException
	{
	JTextComponent host = (JTextComponent) getContainer();
	float end = (echoChar==0) ? super.drawUnselectedText(g, x, y, p0, p1)
	    : drawEcho(g, x, y, p1-p0, host.isEnabled() ? host.getForeground() : host.getDisabledTextColor());
	// The underline takes the color the text or echo chars were just drawn in.
	return drawUnderline(g, x, y, end);
    }

    protected float drawSelectedText(Graphics2D g, float x, float y, int p0, int p1)
	throws BadLocationException
	{
	JTextComponent host = (JTextComponent) getContainer();
	float end = (echoChar==0) ? super.drawSelectedText(g, x, y, p0, p1)
	    : drawEcho(g, x, y, p1-p0, host.getSelectedTextColor());
	return drawUnderline(g, x, y, end);
    }

    // draw count echo chars from x on the baseline y
    private float drawEcho(Graphics2D g, float x, float y, int count, Color color)
	{
	g.setColor(color);
	// Every echo char advances by the same width, matching the caret, click and preferred-span
	// arithmetic below.
	int width = echoWidth();
	for (int i=0; i<count; i++)
	    {
	    g.drawString(String.valueOf(echoChar), x, y);
	    x += width;
	}
	return x;
    }

    // underline the text drawn from x to end, in the color it was drawn in
    private float drawUnderline(Graphics2D g, float x, float y, float end)
	{
	if (underline && end>x)
	    g.drawLine((int)x, (int)y+1, (int)end-1, (int)y+1);
	return end;
    }

    private int echoWidth()
	{
	Container host = getContainer();
	return host.getFontMetrics(host.getFont()).charWidth(echoChar);
    }

    // with an echo char, the caret and selection stand at the drawn echo chars
    public Shape modelToView(int pos, Shape a, Position.Bias b) throws BadLocationException
	{
	if (echoChar==0) return super.modelToView(pos, a, b);
	Rectangle alloc = adjustAllocation(a).getBounds();
	// The caret stands one echo width per character from the start; with start offset 0, position
	// 3 and width 7, it is 21 pixels in.
	alloc.x += (pos-getStartOffset()) * echoWidth();
	alloc.width = 1;
	return alloc;
    }

    public int viewToModel(float fx, float fy, Shape a, Position.Bias[] bias)
	{
	// A zero echo width would divide by zero below, so such a view falls back to the text's own
	// layout.
	if (echoChar==0 || echoWidth()<=0) return super.viewToModel(fx, fy, a, bias);
	bias[0] = Position.Bias.Forward;
	int n = ((int)fx - adjustAllocation(a).getBounds().x) / echoWidth();
	// The result is clamped to between 0 and the document length, so clicks left of or past the
	// text land on its ends.
	return getStartOffset() + Math.max(0, Math.min(n, getDocument().getLength()));
    }

    public float getPreferredSpan(int axis)
	{
	if (echoChar==0 || axis!=X_AXIS) return super.getPreferredSpan(axis);
	// The preferred width is six echo chars of width 7, so 42 pixels for a six-character password.
	return echoWidth() * getDocument().getLength();
    }
}
