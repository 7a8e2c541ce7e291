/*
 * Paints a vertical colour gradient down an AWT panel, from the foreground colour on the top row
 * toward the background colour on the bottom row, with an optional border drawn inside its edges.
 * The constructor and both colour setters copy the colour's red, green and blue parts into fields,
 * then call updateGradient, which derives the start values and per-channel differences that paint
 * spreads over the panel's height. While autoBorder is on, each colour change also resets the
 * border colour to the midpoint of the two colours.
 */
package com.symelin.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;
import java.io.Serializable;

/**
 * This panel draws a gradation effect, from the panel's setForeGround to setBackground
 *
 */
public class SGradationPanel extends Panel implements Serializable
{
	public Color foreground=Color.black;
	public Color background=Color.blue;
	public int foregroundRed;
	public int foregroundGreen;
	public int foregroundBlue;

	public int backgroundRed;
	public int backgroundGreen;
	public int backgroundBlue;

	public int startRed;
	public int startGreen;
	public int startBlue;

	public int deltaRed;
	public int deltaGreen;
	public int deltaBlue;

	public boolean autoBorder=true;
	public int borderThickness;
	public Color borderColor=Color.black;
	public Dimension minimumSize=new Dimension(10,10);

	public SGradationPanel()
	{
		super();
		try
		{
			foreground=getForeground();
			// When getForeground gives null, blue is used so the colour parts below can still be
			// read.
			if(foreground==null)foreground=Color.blue;
			foregroundRed=foreground.getRed();
			foregroundGreen=foreground.getGreen();
			foregroundBlue=foreground.getBlue();
			// The superclass setter is used so the overriding one, which recomputes the gradient
			// and repaints, does not run before the background parts are read.
			super.setForeground(foreground);
		}
		catch(Exception e){}
		try
		{
			background=getBackground();
			if(background==null)background=Color.black;
			backgroundRed=background.getRed();
			backgroundGreen=background.getGreen();
			backgroundBlue=background.getBlue();
			super.setBackground(background);
		}
		catch(Exception e){}
		updateGradient();
	}

	public void addNotify()
	{
		super.addNotify();
		repaint();
	}

	//Update Gradient based on foreground and background
	private void updateGradient()
	{
		startRed=foregroundRed;
		startGreen=foregroundGreen;
		startBlue=foregroundBlue;
		deltaRed=backgroundRed-foregroundRed;
		deltaGreen=backgroundGreen-foregroundGreen;
		deltaBlue=backgroundBlue-foregroundBlue;

		if(autoBorder==true)
		{
			// Integer halves round down, so black with blue (0,0,255) gives a border of (0,0,127).
			int red=(foregroundRed+backgroundRed)/2;
			int green=(foregroundGreen+backgroundGreen)/2;
			int blue=(foregroundBlue+backgroundBlue)/2;
			borderColor=new Color(red,green,blue);
		}
	}

	public void setForeground(Color c)
	{
		foreground=c;
		foregroundRed=c.getRed();
		foregroundGreen=c.getGreen();
		foregroundBlue=c.getBlue();
		updateGradient();
		super.setForeground(c);
		repaint();
	}

	public void setBackground(Color c)
	{
		background=c;
		backgroundRed=c.getRed();
		backgroundGreen=c.getGreen();
		backgroundBlue=c.getBlue();
		updateGradient();
		super.setBackground(c);
		repaint();
	}

	public int getBorderThickness()
	{
		return(borderThickness);
	}

	public void setBorderThickness(int borderThickness)
	{
		this.borderThickness=borderThickness;
		repaint();
	}

	public boolean isAutoBorder()
	{
		return(autoBorder);
	}

	public void setAutoBorder(boolean autoBorder)
	{
		// The value is only stored; the border colour changes at the next setForeground or
		// setBackground.
		this.autoBorder=autoBorder;
	}

	public Color getBorderColor()
	{
		return(borderColor);
	}

	public void setBorderColor(Color borderColor)
	{
		this.borderColor=borderColor;
		repaint();
	}

	/**
	 * Override Panel's Paint
     */
	public void paint(Graphics g)
	{
		int red=0;
		int green=0;
		int blue=0;
		int y=0;

		Dimension size=getSize();
		// One less than the width, so each line ends on the last pixel column.
		int width=size.width-1;
		int height=size.height;

		// With a blue difference of 255 and a height of 100, blue rises by 2.55 per row, so row 99
		// gets 252. At a height of 0 no row is drawn.
		double ratioRed=(double)deltaRed/(double)height;
		double ratioGreen=(double)deltaGreen/(double)height;
		double ratioBlue=(double)deltaBlue/(double)height;

		for(int i=0;i<height;i++)
		{
			y=i;
			red=(int)(startRed+(ratioRed*y));
			green=(int)(startGreen+(ratioGreen*y));
			blue=(int)(startBlue+(ratioBlue*y));
			g.setColor(new Color(red,green,blue));
			g.drawLine(0,y,width,y);
		}
		try
		{
			if(borderThickness>0)
			{
				// Each pass i draws a rectangle inset by i pixels, so the border is
				// borderThickness pixels wide.
				height--;
				g.setColor(borderColor);
				for(int i=0;i<borderThickness;i++)
				{
					g.drawLine(i,i,width-i,i);
					g.drawLine(i,height-i,width-i,height-i);
					g.drawLine(i,i,i,height-i);
					g.drawLine(width-i,i,width-i,height-i);
				}
			}
		}
		catch(Exception e){}
		g.setColor(getForeground());
		super.paint(g);
	}

	/**
	 * Identify Minimum Size
	 */
	public Dimension getMinimumSize()
	{
		return(minimumSize);
	}

	/**
	 * Identify Minimum Size
	 */
	public Dimension minimumSize()
	{
		return(minimumSize);
	}
}
