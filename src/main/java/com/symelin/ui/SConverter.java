package com.symelin.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URL;
import java.util.Vector;

/**
 * This class provides conversion of values between types, as well as
 * mathematical operations, string operations, and bitwise operations.
 *
 */
public class SConverter implements Serializable
{

	public long longValue;
	public double doubleValue;
	public String stringValue="0";
	public Vector listeners=new Vector();

	/**
	 * Return the value of this converter as a byte
	 */
	public byte getByte()
	{
		return((byte)longValue);
	}

	/**
	 * Return the value of this converter as a short
	 */
	public short getShort()
	{
		return((short)longValue);
	}

	/**
	 * Return the value of this converter as an int
	 */
	public int getInt()
	{
		return((int)longValue);
	}

	/**
	 * Return the value of this converter as a long
	 */
	public long getLong()
	{
		return(longValue);
	}

	/**
	 * Return the value of this converter as a char
	 */
	public char getChar()
	{
		return((char)longValue);
	}

	/**
	 * Return the value of this converter as a String
	 */
	public String getString()
	{
		return(stringValue);
	}

	/**
	 * Return the value of this converter as a float
	 */
	public float getFloat()
	{
		return((float)doubleValue);
	}

	/**
	 * Return the value of this converter as a double
	 */
	public double getDouble()
	{
		return(doubleValue);
	}

	/**
	 * Set the value of this converter as a byte
	 */
	public void setByte(byte l)
	{
		longValue=l;
		doubleValue=l;
		stringValue=String.valueOf(l);
	}

	/**
	 * Set the value of this converter as a short
	 */
	public void setShort(short l)
	{
		longValue=l;
		doubleValue=l;
		stringValue=String.valueOf(l);
	}

	/**
	 * Set the value of this converter as an int
	 */
	public void setInt(int l)
	{
		longValue=l;
		doubleValue=l;
		stringValue=String.valueOf(l);
	}

	/**
	 * Set the value of this converter as a long
	 */
	public void setLong(long l)
	{
		longValue=l;
		doubleValue=l;
		stringValue=String.valueOf(l);
	}

	/**
	 * Set the value of this converter as a float
	 */
	public void setFloat(float l)
	{
		longValue=(long)l;
		doubleValue=l;
		stringValue=String.valueOf(l);
	}

	/**
	 * Set the value of this converter as a double
	 */
	public void setDouble(double l)
	{
		longValue=(long)l;
		doubleValue=l;
		stringValue=String.valueOf(l);
	}

	public File getFile()
	{
		try
		{
			return(new File(stringValue));
		}
		catch(Exception e){}
		return(null);
	}

	public void setFile(File f)
	{
		setString(f.toString());
	}

	public URL getURL()
	{
		try
		{
			return(new URL(stringValue));
		}
		catch(Exception e){}
		return(null);
	}

	public void setURL(URL f)
	{
		setString(f.toString());
	}

	public void setObject(Object obj)
	{
		if(obj==null){setString("null");return;}
		setString(obj.toString());
	}

	public Object getObject()
	{
		return(stringValue);
	}

	public void setChar(char obj)
	{
		longValue=obj;
		doubleValue=obj;
		stringValue=String.valueOf(obj);
	}

	public Class getClassClass()
	{
		try
		{
			return(Class.forName(stringValue));
		}
		catch(Exception e){}
		return(null);
	}

	public void setClassClass(Class c)
	{
		setString(c.getName());
	}

	public BigDecimal getBigDecimal()
	{
		return(new BigDecimal(stringValue));
	}

	public void setBigDecimal(BigDecimal f)
	{
		setString(f.toString());
	}

	public BigInteger getBigInteger()
	{
		return(new BigInteger(stringValue));
	}

	public void setBigInteger(BigInteger f)
	{
		setString(f.toString());
	}

	public void appendString(String newString)
	{
		stringValue=new StringBuffer(String.valueOf(stringValue)).append(newString).toString();
	}

	public void prependString(String newString)
	{
		stringValue=new StringBuffer(String.valueOf(newString)).append(stringValue).toString();
	}

	/**
	 * Repeat the string of this converter the number of times specified by <b>cnt</b>
	 */
	public void repeatStringCountTimes(int cnt)
	{
		StringBuffer sb;
		if(cnt>1)
		{
			// Uses the exact final length as the capacity; cnt of 1 or less leaves the string as
			// it is.
			sb=new StringBuffer(cnt*stringValue.length());
			for(int i=0;i<cnt;i++)
			{
				sb.append(stringValue);
			}
			stringValue=sb.toString();
		}
	}

	/**
	 * Only the low 32 bits of longValue are used.
	 */
	public int getAnd(int andWith)
	{
		return(((int)longValue)&andWith);
	}

	public int getOr(int orWith)
	{
		return(((int)longValue)|orWith);
	}

	public int getXor(int xorWith)
	{
		return(((int)longValue)^xorWith);
	}

	public int getAnd(int and1,int and2)
	{
		return(and1&and2);
	}

	public int getOr(int and1,int and2)
	{
		return(and1|and2);
	}

	public int getXor(int and1,int and2)
	{
		return(and1^and2);
	}

	/**
	 * Set the value of this converter as a boolean
	 */
	public void setBoolean(boolean l)
	{
		longValue=(l==true?1:0);
		doubleValue=longValue;
		stringValue=String.valueOf(l);
	}

	/**
	 * Return true if the string of this converter is "true", or if its numeric value is 1
	 */
	public boolean isBoolean()
	{
		// Either test is enough. Since setString reads only digits, a string such as "1" or "a1"
		// also counts as true.
		if(longValue==1||stringValue.equals("true"))
		{
			return(true);
		}
		else
		{
			return(false);
		}
	}

	/**
	 * Set the value of this converter as a String; the long value is the whole part
	 * of the number, the double value from the digits around the decimal point
	 */
	public void setString(String newString)
	{
		// stringValue keeps the raw input, untrimmed, while the numbers come from the trimmed
		// copy; it is assigned before parsing, so it still changes if parsing then throws.
		stringValue=newString;
		String tmpString=newString.trim();
		StringBuffer strippedNumber=new StringBuffer();
		StringBuffer decimalNumber=new StringBuffer();
		boolean isDecimal=false;
		char currentChar;
		for(int i=0;i<tmpString.length();i++)
		{
			currentChar=tmpString.charAt(i);
			// Signs, exponents and every other non-digit are skipped, so "1,250" gives 1250; a
			// leading minus is applied at the end.
			if(currentChar>='0'&&currentChar<='9')
			{
				strippedNumber.append(currentChar);
				if(isDecimal)decimalNumber.append(currentChar);
			}
			else if(currentChar=='.')
			{
				// The digits before the point are copied in only when a '.' is seen. With a second
				// point, "1.2.3" builds "1.2" then "12." then "3", which is "1.212.3" and makes
				// Double.valueOf throw.
				decimalNumber.append(strippedNumber.toString());
				decimalNumber.append(currentChar);
				isDecimal=true;
			}
		}
		// A string with no digits gives 0 for both, and a whole number of more than 19 digits
		// overflows and throws.
		boolean noDigits=strippedNumber.length()==0;
		longValue=(noDigits||isDecimal)?0:Long.parseLong(strippedNumber.toString());
		// With no '.' the double is the long's value, so setString("42") gives 42 and 42.0.
		doubleValue=(noDigits||!isDecimal)?(double)longValue:Double.valueOf(decimalNumber.toString()).doubleValue();
		// With a '.' the long is the double's whole part, so "3.75" gives 3 and 3.75.
		if(isDecimal)longValue=(long)doubleValue;
		if(tmpString.startsWith("-"))
		{
			longValue=-longValue;
			doubleValue=-doubleValue;
		}
	}

	/**
	 * Add <b>value</b> to the value of this converter
	 */
	public void add(int value)
	{
		// The int forms add to both fields apart, so a fraction in doubleValue is kept but the
		// string shows only the long.
		longValue+=value;
		doubleValue+=value;
		stringValue=String.valueOf(longValue);
	}


	/**
	 * Add <b>value</b> to the value of this converter
	 */
	public void add(double value)
	{
		doubleValue+=value;
		longValue=(long)doubleValue;
		stringValue=String.valueOf(doubleValue);
	}

	/**
	 * Subtract <b>value</b> from the value of this converter
	 */
	public void subtract(int value)
	{
		longValue-=value;
		doubleValue-=value;
		stringValue=String.valueOf(longValue);
	}

	/**
	 * Subtract <b>value</b> from the value of this converter
	 */
	public void subtract(double value)
	{
		doubleValue-=value;
		longValue=(long)doubleValue;
		stringValue=String.valueOf(doubleValue);
	}

	/**
	 * Multiply the value of this converter by <b>value</b>
	 */
	public void multiply(int value)
	{
		longValue*=value;
		doubleValue*=value;
		stringValue=String.valueOf(longValue);
	}

	/**
	 * Multiply the value of this converter by <b>value</b>
	 */
	public void multiply(double value)
	{
		doubleValue*=value;
		longValue=(long)doubleValue;
		stringValue=String.valueOf(doubleValue);
	}

	/**
	 * Divide the value of this converter by <b>value</b>
	 */
	public void divide(int value)
	{
		try
		{
			// Only an int division by zero throws ArithmeticException and ends here, leaving 0 and
			// the exception text. Dividing the double by zero gives Infinity or NaN with no
			// exception.
			longValue/=value;
			doubleValue/=value;
			stringValue=String.valueOf(longValue);
		}
		catch(Exception e)
		{
			longValue=0;
			doubleValue=0d;
			stringValue=e.toString();
		}
	}

	/**
	 * Divide the value of this converter by <b>value</b>
	 */
	public void divide(double value)
	{
		try
		{
			// Floating division by zero does not throw, so this catch does not run for value 0;
			// the result is Infinity or NaN, and casting it gives Long.MAX_VALUE, Long.MIN_VALUE
			// or 0.
			doubleValue/=value;
			longValue=(long)doubleValue;
			stringValue=String.valueOf(doubleValue);
		}
		catch(Exception e)
		{
			longValue=0;
			doubleValue=0d;
			stringValue=e.toString();
		}
	}

	public void modulo(int value)
	{
		longValue%=value;
		doubleValue=longValue;
		stringValue=String.valueOf(longValue);
	}

	public void modulo(double value)
	{
		// The remainder is taken of the double, so modulo(2.5) of 7 gives 2.0 and modulo(0) NaN.
		doubleValue%=value;
		syncLongFromDouble();
	}

	/**
	 * For the math operations the double is the true value; the long is cut toward zero and the
	 * string shows the double, so 2.7 gives longValue 2 and "2.7".
	 */
	private void syncLongFromDouble()
	{
		longValue=(long)doubleValue;
		stringValue=String.valueOf(doubleValue);
	}

	public void abs()
	{
		doubleValue=Math.abs(doubleValue);
		syncLongFromDouble();
	}

	public void acos()
	{
		doubleValue=Math.acos(doubleValue);
		syncLongFromDouble();
	}

	public void asin()
	{
		doubleValue=Math.asin(doubleValue);
		syncLongFromDouble();
	}

	public void atan()
	{
		doubleValue=Math.atan(doubleValue);
		syncLongFromDouble();
	}

	public void ceil()
	{
		doubleValue=Math.ceil(doubleValue);
		syncLongFromDouble();
	}

	public void cos()
	{
		doubleValue=Math.cos(doubleValue);
		syncLongFromDouble();
	}

	public void exp()
	{
		doubleValue=Math.exp(doubleValue);
		syncLongFromDouble();
	}

	public void floor()
	{
		doubleValue=Math.floor(doubleValue);
		syncLongFromDouble();
	}

	public void log()
	{
		doubleValue=Math.log(doubleValue);
		syncLongFromDouble();
	}

	public void random()
	{
		// The result is in [0,1), so longValue is always 0 after this.
		doubleValue=Math.random();
		syncLongFromDouble();
	}

	public void sin()
	{
		doubleValue=Math.sin(doubleValue);
		syncLongFromDouble();
	}

	public void sqrt()
	{
		doubleValue=Math.sqrt(doubleValue);
		syncLongFromDouble();
	}

	public void tan()
	{
		doubleValue=Math.tan(doubleValue);
		syncLongFromDouble();
	}

	/**
	 * Increment the value by 1
	 */
	public void increment()
	{
		add(1);
	}

	/**
	 * Decrement the value by 1
	 */
	public void decrement()
	{
		subtract(1);
	}

	/**
	 * Test if <b>valueCompare</b> is less than <b>value</b>
	 */
	public void actionLessThan(int valueCompare,int value)
	{
		actionIfTrue(valueCompare<value);
	}

	/**
	 * Test if <b>valueCompare</b> is less than or equal to <b>value</b>
	 */
	public void actionLessThanOrEqual(int valueCompare,int value)
	{
		actionIfTrue(valueCompare<=value);
	}

	/**
	 * Test if <b>valueCompare</b> is greater than <b>value</b>
	 */
	public void actionGreaterThan(int valueCompare,int value)
	{
		actionIfTrue(valueCompare>value);
	}

	/**
	 * Test if <b>valueCompare</b> is greater than or equal to <b>value</b>
	 */
	public void actionGreaterThanOrEqual(int valueCompare,int value)
	{
		actionIfTrue(valueCompare>=value);
	}

	/**
	 * Test if <b>valueCompare</b> is equal to <b>value</b>
	 */
	public void actionEqual(int valueCompare,int value)
	{
		actionIfTrue(valueCompare==value);
	}

	/**
	 * Test if <b>valueCompare</b> is not equal to <b>value</b>
	 */
	public void actionNotEqual(int valueCompare,int value)
	{
		actionIfTrue(valueCompare!=value);
	}

	public void addActionListener(ActionListener listener)
	{
		listeners.addElement(listener);
	}

	public void removeActionListener(ActionListener listener)
	{
		listeners.removeElement(listener);
	}

	//Fire Action to all ActionListeners
	private void fireAction(ActionEvent evt)
	{
		ActionListener l;
		if(listeners!=null)
		{
			// The size is read once, so listeners added during firing are not called in this pass.
			// A listener that throws is skipped and the rest still run.
			int size=listeners.size();
			for(int i=0;i<size;i++)
			{
				try
				{
					l=(ActionListener)listeners.elementAt(i);
					if(l!=null)l.actionPerformed(evt);
				}
				catch(Exception e){}
			}
		}
	}

	/**
	 * Action if converter value is anything other than 0
	 */
	public void actionIfTrue()
	{
		actionIfTrue(longValue!=0);
	}

	/**
	 * Action if converter value is 0
	 */
	public void actionIfFalse()
	{
		actionIfTrue(longValue==0);
	}

	/**
	 * Action if conditional is true
	 */
	public void actionIfTrue(boolean condition)
	{
		if(condition==true)fireAction(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,"true"));
	}

	/**
	 * Action if conditional is false
	 */
	public void actionIfFalse(boolean condition)
	{
		// The command string is "true" here too, so a listener cannot tell from it which test
		// fired.
		if(condition==false)fireAction(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,"true"));
	}
}
