/*
 * Checks that SConverter reads one value back as many types, does arithmetic and string building
 * on it, and fires action events only when a condition on the value holds.
 */
package com.symelin.ui;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.math.BigInteger;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SConverterTest {
  @Test
  public void convertsBetweenTypes() throws Exception {
    SConverter c = new SConverter();
    c.setString("42");
    assertEquals(42, c.getInt());
    assertEquals(42.0, c.getDouble(), 0);
    c.setString(" 3.75 ");
    // The surrounding spaces do not stop parsing, and the long drops the fraction toward zero, as
    // -3.75 gives -3; getString keeps the text as it was set.
    assertEquals(3, c.getLong());
    assertEquals(3.75, c.getDouble(), 0);
    assertEquals(" 3.75 ", c.getString());
    c.setString("-3.75");
    assertEquals(-3, c.getLong());
    assertEquals(-3.75, c.getDouble(), 0);
    c.setString("-12");
    assertEquals(-12, c.getInt());
    assertEquals(-12.0, c.getDouble(), 0);
    c.setString("none");
    // Text that is not a number reads as 0.
    assertEquals(0, c.getLong());
    assertEquals(0.0, c.getDouble(), 0);
    assertEquals("none", c.getString());

    c.setFile(new File("/tmp/notes.txt"));
    assertEquals(new File("/tmp/notes.txt"), c.getFile());
    c.setURL(new URL("http://example.com/a"));
    assertEquals("http://example.com/a", c.getURL().toString());
    c.setClassClass(String.class);
    assertEquals(String.class, c.getClassClass());
    c.setObject(null);
    assertEquals("null", c.getObject());

    c.setByte((byte) -5);
    // The byte keeps its sign in the BigInteger, and the char 'A' reads as its code 65.
    assertEquals(BigInteger.valueOf(-5), c.getBigInteger());
    c.setChar('A');
    assertEquals(65, c.getShort());
  }

  @Test
  public void calculates() {
    SConverter c = new SConverter();
    c.setInt(7);
    c.add(3);
    c.multiply(2);
    c.subtract(5);
    // (7 + 3) * 2 - 5 = 15, and 15 mod 4 = 3.
    assertEquals("15", c.getString());
    c.modulo(4);
    assertEquals(3, c.getInt());
    c.setInt(7);
    c.modulo(2.5);
    assertEquals(2.0, c.getDouble(), 0);
    // 7 mod 2.5 = 2.0, and the string shows the result in double form.
    assertEquals("2.0", c.getString());
    c.divide(0);
    assertEquals(0, c.getLong());
    // Dividing by zero leaves 0 as the long and the exception's text as the string.
    assertEquals("java.lang.ArithmeticException: / by zero", c.getString());
    c.setDouble(2.25);
    c.sqrt();
    assertEquals(1.5, c.getDouble(), 0);
    assertEquals(1, c.getLong());
    assertEquals("1.5", c.getString());
    c.setInt(12);
    // 12 is 1100 and 6 is 0110 in binary, so AND gives 0100 = 4 and XOR gives 1010 = 10.
    assertEquals(4, c.getAnd(6));
    assertEquals(10, c.getXor(6));

    c.setString("ab");
    c.appendString("c");
    c.prependString(">");
    c.repeatStringCountTimes(2);
    // "ab" + "c" gives "abc", ">" in front gives ">abc", and two copies give ">abc>abc".
    assertEquals(">abc>abc", c.getString());
  }

  @Test
  public void firesConditionalActions() {
    SConverter c = new SConverter();
    List<String> fired = new ArrayList<String>();
    c.addActionListener(e -> fired.add(e.getActionCommand()));
    c.setInt(0);
    c.actionIfTrue();
    c.actionLessThan(2, 1);
    // With the value 0, and 2 < 1 false, the first two calls fire nothing; the three after them
    // bring the count to 3.
    assertEquals(0, fired.size());
    c.actionIfFalse();
    c.actionGreaterThanOrEqual(2, 2);
    c.actionIfFalse(false);
    assertEquals(3, fired.size());
  }
}
