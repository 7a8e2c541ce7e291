/*
 * Checks SJTextField's input filters, mask, datatype and required-field validation. It also checks
 * that inverse colours undo cleanly on a read-only field, and that the password echo and the
 * underline change what is painted.
 */
package com.symelin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class SJTextFieldTest {
  @Test
  public void filtersMasksAndValidates() {
    SJTextField field = new SJTextField();
    field.setForceUppercase(true);
    field.setExcludeChars("X");
    field.setText("abxcx");
    // Both lowercase x's are dropped although only an uppercase X is excluded, and the remaining
    // letters come out uppercase.
    assertEquals("ABC", field.getText());

    SJTextField date = new SJTextField();
    date.setMask("##/##");
    date.setText("1234");
    assertEquals("12/34", date.getText());
    assertEquals("1234", date.getDemaskedText());

    SJTextField amount = new SJTextField();
    amount.setDatatype(2);
    amount.setText("3.1");
    amount.validateData();
    // Datatype 2 pads "3.1" to two places; three places count as an error, with the message set as
    // the tooltip.
    assertEquals("3.10", amount.getText());
    assertFalse(amount.getError());
    amount.setText("3.141");
    amount.validateData();
    assertTrue(amount.getError());
    assertEquals("Maximum Decimal Places 2", amount.getToolTipText());

    SJTextField implied = new SJTextField();
    implied.setDatatype(-2);
    implied.setText("314");
    implied.validateData();
    // With datatype -2 the last two digits become the decimals, so 314 reads 3.14.
    assertEquals("3.14", implied.getText());

    SJTextField required = new SJTextField();
    required.setRequired(true);
    required.validateData();
    // An empty required field fails validation.
    assertTrue(required.getError());
    assertEquals("Required Field", required.getToolTipText());
  }

  @Test
  public void inverseTurnsBackToTheColoursOfAReadOnlyField() {
    SJTextField field = new SJTextField();
    field.setEditable(false);
    Color background = field.getBackground(), foreground = field.getForeground();
    field.setInverse(true);
    field.setInverse(false);
    assertEquals(background, field.getBackground());
    assertEquals(foreground, field.getForeground());
  }

  @Test
  public void passwordShowsEchoCharsAndUnderlineIsDrawn() {
    SJTextField password = new SJTextField();
    password.setPasswordField(true);
    password.setText("secret");
    SJTextField plain = new SJTextField();
    plain.setText("secret");
    SJTextField stars = new SJTextField();
    stars.setText("******");

    BufferedImage hidden = TestSupport.paint(password, 120, 24);
    assertFalse(TestSupport.same(hidden, TestSupport.paint(plain, 120, 24)));
    // The fields are painted at the same size; the password field matches a plain field holding as
    // many asterisks as it has characters.
    assertTrue(TestSupport.same(hidden, TestSupport.paint(stars, 120, 24)));

    plain.setUnderline(true);
    BufferedImage underlined = TestSupport.paint(plain, 120, 24);
    plain.setUnderline(false);
    // The paint with the underline differs from the one made after the underline is turned off.
    assertFalse(TestSupport.same(underlined, TestSupport.paint(plain, 120, 24)));
  }
}
