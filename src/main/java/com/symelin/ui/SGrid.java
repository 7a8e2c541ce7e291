package com.symelin.ui;

import java.io.Serializable;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * A Spreadsheet-like grid component
 *
 */
public class SGrid extends JTable implements Serializable
{
	public char delimiter='\n';
	public DefaultTableModel model;
	public String text;
	public String columnIdentifiers;
	public int currentX;
	public int currentY;
	public boolean advanceOnSet=false;

	public SGrid()
	{
		super(2,2);
		setModel(model=new SGridTableModel());
	}

	class SGridTableModel extends DefaultTableModel
	{
		public void setValueAt(Object aValue,int row,int column)
		{
			try
			{
				// Out-of-range writes are dropped without notice, and out-of-range reads return
				// "".
				super.setValueAt(aValue,row,column);
			}
			catch(Exception e){}
		}

		public Object getValueAt(int row,int column)
		{
			try
			{
				return(super.getValueAt(row,column));
			}
			catch(Exception e){}
			return("");
		}
	}

	//Revalidate the enclosing scroll pane, if the parent is one
	private void revalidateScrollPane()
	{
		if(getParent() instanceof JScrollPane)
		{
			((JScrollPane)getParent()).revalidate();
		}
	}

	/**
	 * Add Row of Data with specified delimiter
	 */
	public void addRow(String value)
	{
		if(value==null)value="";
		Vector v=new Vector();
		int loc=-1;
		int pos=0;
		int tmpPos=0;
		String valueSegment;
		int cnt=0;

		// Determine number of columns and place values into vector
		do
		{
			// The delimiter splits the text into one cell per piece. A trailing delimiter adds an
			// empty last cell, so "a\nb\n" gives three cells.
			loc=value.indexOf(delimiter,loc+1);
			if(loc>=0)
			{
				valueSegment=value.substring(pos,loc);
			}
			else
			{
				valueSegment=value.substring(pos);
			}
			v.addElement(valueSegment);
			cnt++;
			tmpPos=loc;
			pos=loc+1;
		}
		while(tmpPos>=0);


		// Columns are only widened, never narrowed. Old names are kept and new columns named "",
		// so setColumnIdentifiers does not wipe existing headers.
		if(model.getColumnCount()<cnt)
		{
			//Set column identifiers preserved from old model
			Vector tmp=new Vector();
			for(int i=0;i<cnt;i++)
			{
				if(i<model.getColumnCount())
				{
					tmp.addElement(model.getColumnName(i));
				}
				else
				{
					tmp.addElement("");
				}
			}
			model.setColumnIdentifiers(tmp);
		}
		model.addRow(v);
		revalidateScrollPane();
		repaint();
	}

	/**
	 * Add Column of Data with specified delimiter
	 */
	public void addColumn(String value)
	{
		if(value==null)value="";
		Vector v=new Vector();
		int loc=-1;
		int pos=0;
		int tmpPos=0;
		int cnt=0;
		String valueSegment;

		// Determine number of rows and place values into vector
		do
		{
			loc=value.indexOf(delimiter,loc+1);
			if(loc>=0)
			{
				valueSegment=value.substring(pos,loc);
			}
			else
			{
				valueSegment=value.substring(pos);
			}
			v.addElement(valueSegment);
			cnt++;
			tmpPos=loc;
			pos=loc+1;
		}
		while(tmpPos>=0);
		// Rows are only added, never taken away. If the column is shorter, DefaultTableModel fills
		// the missing cells with null.
		if(cnt>getRowCount())model.setNumRows(cnt);
		model.addColumn("",v);
		revalidateScrollPane();
		repaint();
	}

	public String getColumnIdentifiers()
	{
		return(columnIdentifiers);
	}

	public void setColumnIdentifiers(String columnIdentifiers)
	{
		if(columnIdentifiers==null)columnIdentifiers="";
		this.columnIdentifiers=columnIdentifiers;
		Vector ids=new Vector();
		int loc=-1;
		int pos=0;
		int tmpPos=0;
		int cnt=0;
		String valueSegment;

		// Determine number of columns and place values into vector
		do
		{
			loc=columnIdentifiers.indexOf(delimiter,loc+1);
			if(loc>=0)
			{
				valueSegment=columnIdentifiers.substring(pos,loc);
			}
			else
			{
				valueSegment=columnIdentifiers.substring(pos);
			}
			ids.addElement(valueSegment);
			cnt++;
			tmpPos=loc;
			pos=loc+1;
		}
		while(tmpPos>=0);
		// The list is padded with "" up to the current column count, so setting fewer names does
		// not drop columns.
		if(cnt<model.getColumnCount())
		{
			for(int i=model.getColumnCount()-cnt;i>0;i--)
			{
				ids.addElement("");
			}
		}
		model.setColumnIdentifiers(ids);
	}

	public void setDelimiter(char delimiter)
	{
		this.delimiter=delimiter;
	}

	public char getDelimiter()
	{
		return(delimiter);
	}

	public void setCurrentX(int currentX)
	{
		this.currentX=currentX;
	}

	public int getCurrentX()
	{
		return(currentX);
	}

	public void setCurrentY(int currentY)
	{
		this.currentY=currentY;
	}

	public int getCurrentY()
	{
		return(currentY);
	}

	public void setCurrentValue(String value)
	{
		// setValueAt takes (row, column), so currentY is used as the row and currentX as the
		// column.
		setValueAt(value,currentY,currentX);
		if(advanceOnSet)
		{
			currentX++;
			// Each index wraps to 0 when it reaches its count.
			if(currentX>=model.getColumnCount())
			{
				currentX=0;
				currentY++;
				if(currentY>=model.getRowCount())
				{
					currentY=0;
				}
			}
		}
	}

	public String getCurrentValue()
	{
		return((String)getValueAt(currentY,currentX));
	}

	public boolean isAdvanceOnSet()
	{
		return(advanceOnSet);
	}

	public void setAdvanceOnSet(boolean advanceOnSet)
	{
		this.advanceOnSet=advanceOnSet;
	}
}
