package com.symelin.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * The high-level image component
 *
 */
public class SImage extends Component implements Serializable
{
	public boolean scale=false;
	public boolean tiled=false;
	public int tileOffset;
	public int borderWidth;
	public int borderHeight;
	public transient Toolkit toolkit;
	public transient Image image;
	public int imageWidth=16;
	public int imageHeight=16;
	public int overrideWidth;
	public int overrideHeight;
	public File file;
	public transient MediaTracker tracker;

	public SImage()
	{
		super();
		toolkit=Toolkit.getDefaultToolkit();
	}

	/**
	 * Return the width override
	 */
	public int getOverrideImageWidth()
	{
		return(overrideWidth);
	}

	/**
	 * Set override for image width; values of 0 or less are not applied to loaded images
	 */
	public void setOverrideImageWidth(int overrideWidth)
	{
		this.overrideWidth=overrideWidth;
		// This sets the drawn size right away; 0 or less gives an image back its own width.
		imageWidth=(overrideWidth>0||image==null)?overrideWidth:image.getWidth(this);
		repaint();
	}

	/**
	 * Return the height override
	 */
	public int getOverrideImageHeight()
	{
		return(overrideHeight);
	}

	/**
	 * Set override for image height; values of 0 or less are not applied to loaded images
	 */
	public void setOverrideImageHeight(int overrideHeight)
	{
		this.overrideHeight=overrideHeight;
		imageHeight=(overrideHeight>0||image==null)?overrideHeight:image.getHeight(this);
		repaint();
	}

	/**
	 * Return whether the image should be tiled
	 */
	public boolean isTiled()
	{
		return(tiled);
	}

	/**
	 * Set whether the image should be tiled...if set to true then scale is set to false
	 */
	public void setTiled(boolean tiled)
	{
		this.tiled=tiled;
		if(tiled==true)
		{
			// Scale is tested before tiled in paint, so both being true would draw scaled; this
			// clearing stops that.
			scale=false;
		}
		repaint();
	}

	/**
	 * Return the offset to start on images being tiled
	 */
	public int getTileOffset()
	{
		return(tileOffset);
	}

	/**
	 * Set the offset to start on images being tiled
	 */
	public void setTileOffset(int tileOffset)
	{
		this.tileOffset=tileOffset;
		repaint();
	}

	/**
	 * Return the image border width (if any)
	 */
	public int getImageBorderWidth()
	{
		return(borderWidth);
	}

	/**
	 * Set the image border width (if any)
	 */
	public void setImageBorderWidth(int borderWidth)
	{
		this.borderWidth=borderWidth;
		repaint();
	}

	/**
	 * Return the image border height (if any)
	 */
	public int getImageBorderHeight()
	{
		return(borderHeight);
	}

	/**
	 * Set the image border height (if any)
	 */
	public void setImageBorderHeight(int borderHeight)
	{
		this.borderHeight=borderHeight;
		repaint();
	}

	public File getFile()
	{
		return(file);
	}

	public void setFile(File file)
	{
		this.file=file;
		if(this.file!=null)
		{
			image=loadImage();
			repaint();
		}
	}

	public String getFilename()
	{
		if(file!=null)
		{
			return(file.toString());
		}
		else
		{
			return("");
		}
	}

	public void setFilename(String filename)
	{
		if(filename!=null)
		{
			// The name is trimmed, and the image loads at once through loadImage.
			file=new File(filename.trim());
			image=loadImage();
			repaint();
		}
		else
		{
			file=null;
		}
	}

	public Image getImage()
	{
		return(image);
	}

	public void setImage(Image image)
	{
		// An image set directly has no file. The size may be -1 if it is not yet loaded, because
		// no tracker waits here.
		file=null;
		this.image=image;
		if(overrideWidth>0)
		{
			imageWidth=overrideWidth;
		}
		else
		{
			imageWidth=image.getWidth(this);
		}
		if(overrideHeight>0)
		{
			imageHeight=overrideHeight;
		}
		else
		{
			imageHeight=image.getHeight(this);
		}
		repaint();
	}

	/**
	 * Return the whether the image is being scaled
	 */
	public boolean isScale()
	{
		return(scale);
	}

	/**
	 * Set whether the image should be scaled
	 */
	public void setScale(boolean scale)
	{
		this.scale=scale;
		repaint();
	}

	public Image loadImage()
	{
		tracker=new MediaTracker(this);
		// Requires file to be non-null. waitForAll blocks the calling thread until loading
		// finishes or fails; an interrupt just stops the wait early.
		Image img=toolkit.getImage(file.toString());
		tracker.addImage(img,0);
		try
		{
			tracker.waitForAll();
		}
		catch(InterruptedException e){}
		if(overrideWidth>0)
		{
			imageWidth=overrideWidth;
		}
		else
		{
			imageWidth=img.getWidth(this);
		}
		if(overrideHeight>0)
		{
			imageHeight=overrideHeight;
		}
		else
		{
			imageHeight=img.getHeight(this);
		}
		return(img);
	}

	/**
	 * The image, tracker and toolkit are not serialized: the image loads again from its file.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		toolkit=Toolkit.getDefaultToolkit();
		if(file!=null)
		{
			image=loadImage();
		}
	}

	//Override Paint
	public void paint(Graphics g)
	{
		try
		{
			if(scale==true)
			{
				Dimension size=getSize();
				g.drawImage(image,borderWidth,borderHeight,size.width-(borderWidth*2),size.height-(borderHeight*2),this);
			}
			else if(tiled==true)
			{
				Dimension size=getSize();
				int w=size.width;
				int h=size.height;
				int beginX=0;
				int stepWidth=imageWidth+(borderWidth*2);
				int stepHeight=imageHeight+(borderHeight*2);
				// This is the horizontal shift added for each row of tiles, taken modulo one tile
				// step. A zero step (image and border both 0 wide) throws ArithmeticException,
				// which the Throwable catch swallows; no tile is drawn with a step of 0 or less.
				int offset=tileOffset%stepWidth;
				int y=0;
				while(y<h&&stepHeight>0)
				{
					int x=beginX;
					while(x<w&&stepWidth>0)
					{
						g.drawImage(image,x+borderWidth,y+borderHeight,imageWidth,imageHeight,this);
						x+=stepWidth;
					}
					y+=stepHeight;
					beginX-=offset;
					// The start is wrapped back by one step so it never goes past a whole tile to
					// the left, and the row still covers x=0.
					if(beginX<-stepWidth)
					{
						beginX+=stepWidth;
					}
				}
			}
			else
			{
				g.drawImage(image,borderWidth,borderHeight,imageWidth,imageHeight,this);
			}
		}
		catch(Throwable e){}
		g.setColor(getForeground());
		super.paint(g);
	}

	/**
	 * Identify Minimum Size
	 */
	public Dimension getMinimumSize()
	{
		// Every size query is the image size plus the border on both sides; 16x16 with border 2
		// gives 20x20.
		return(new Dimension(imageWidth+(borderWidth*2),imageHeight+(borderHeight*2)));
	}

	/**
	 * Identify Minimum Size
	 */
	public Dimension minimumSize()
	{
		return(new Dimension(imageWidth+(borderWidth*2),imageHeight+(borderHeight*2)));
	}

	/**
	 * Identify Preferred Size
	 */
	public Dimension getPreferredSize()
	{
		return(new Dimension(imageWidth+(borderWidth*2),imageHeight+(borderHeight*2)));
	}

	/**
	 * Identify Preferred Size
	 */
	public Dimension preferredSize()
	{
		return(new Dimension(imageWidth+(borderWidth*2),imageHeight+(borderHeight*2)));
	}
}
