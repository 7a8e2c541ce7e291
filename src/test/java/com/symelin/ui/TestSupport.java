package com.symelin.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/** Helpers the tests share: images to paint into and load, and dialogs answered by a Robot. */
final class TestSupport {
  private TestSupport() {
  }

  /** Paints the component at the given size onto a white image, as its parent would. */
  static BufferedImage paint(Component c, int width, int height) {
    // The size is set first because the component paints to its own size, and the image is made to
    // match it.
    c.setSize(width, height);
    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(Color.white);
    g.fillRect(0, 0, width, height);
    // Colour and font are set as a parent's graphics would hand them over, since paint is called
    // directly.
    g.setColor(c.getForeground());
    g.setFont(c.getFont());
    c.paint(g);
    g.dispose();
    return image;
  }

  /** Writes a PNG of one colour. */
  static File png(File dir, String name, int width, int height, Color color) throws IOException {
    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(color);
    g.fillRect(0, 0, width, height);
    g.dispose();
    File file = new File(dir, name);
    ImageIO.write(image, "png", file);
    return file;
  }

  /**
   * Only a's size is walked, so b must be at least as large, or getRGB throws.
   */
  static boolean same(BufferedImage a, BufferedImage b) {
    for (int y = 0; y < a.getHeight(); y++)
      for (int x = 0; x < a.getWidth(); x++)
        if (a.getRGB(x, y) != b.getRGB(x, y)) return false;
    return true;
  }

  /** Calls the bean's one-argument method, for classes that name it alike with no type in common. */
  static void call(Object target, String method, Object value) throws Exception {
    // Boxed values map to primitive parameter types because getMethod matches declared types
    // exactly, so setFilled(boolean) is not found by Boolean. Other values need their exact class,
    // and a null value fails at getClass.
    Class<?> type = value instanceof Boolean ? boolean.class : value instanceof Integer ? int.class
        : value instanceof Long ? long.class : value.getClass();
    target.getClass().getMethod(method, type).invoke(target, value);
  }

  /** Calls the bean's getter. */
  static Object get(Object target, String method) throws Exception {
    return target.getClass().getMethod(method).invoke(target);
  }

  /** Waits up to ms for the condition. */
  static boolean within(long ms, Callable<Boolean> condition) throws Exception {
    // The condition is checked once more after the deadline, so one that turns true during the
    // last sleep still passes.
    long end = System.currentTimeMillis() + ms;
    while (System.currentTimeMillis() < end) {
      if (condition.call()) return true;
      Thread.sleep(20);
    }
    return condition.call();
  }

  /**
   * Runs the action on its own thread and answers the dialog it opens: types the text (lower case),
   * if any, into its field and clicks the first of the buttons that it has. Returns the dialog's
   * title and labels.
   */
  static String answer(Runnable action, String text, String... buttons) throws Exception {
    // The action runs on its own thread because a modal dialog blocks its caller until it is
    // answered.
    Thread runner = new Thread(action);
    runner.start();
    Robot robot = new Robot();
    String said = null;
    long end = System.currentTimeMillis() + 20000;
    // The loop ends when the action's thread finishes, once its dialog has closed, or after 20
    // seconds.
    while (runner.isAlive() && System.currentTimeMillis() < end) {
      runner.join(300);
      Dialog shown = null;
      // If several dialogs show, the last in Window.getWindows order is answered.
      for (Window w : Window.getWindows())
        if (w instanceof Dialog && w.isShowing()) shown = (Dialog) w;
      if (shown == null) continue;
      // placed where the robot knows it is, since no window manager places it here
      Dialog dialog = shown;
      EventQueue.invokeAndWait(() -> dialog.setLocation(40, 40));
      robot.waitForIdle();
      robot.delay(200);
      // The title and labels are read, and the text typed, only for the first dialog seen; later
      // passes only click.
      if (said == null) {
        said = shown.getTitle() + ":" + labels(shown);
        if (text != null) {
          click(robot, field(shown));
          for (char c : text.toCharArray()) {
            // Each key is pressed without shift, so upper case and shifted symbols don't come out
            // as given.
            robot.keyPress(KeyEvent.getExtendedKeyCodeForChar(c));
            robot.keyRelease(KeyEvent.getExtendedKeyCodeForChar(c));
          }
          robot.waitForIdle();
        }
      }
      // Buttons are tried in the given order, and at most one is clicked per pass.
      for (String label : buttons) {
        AbstractButton button = find(shown, label);
        if (button != null) {
          click(robot, button);
          break;
        }
      }
    }
    // On timeout every window is disposed, so a dialog left open can't block later tests.
    if (runner.isAlive()) {
      for (Window w : Window.getWindows()) w.dispose();
      throw new AssertionError("the dialog was not answered");
    }
    return said;
  }

  private static void click(Robot robot, Component c) {
    Point p = c.getLocationOnScreen();
    robot.mouseMove(p.x + c.getWidth() / 2, p.y + c.getHeight() / 2);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    robot.waitForIdle();
  }

  static String labels(Container c) {
    String said = "";
    for (Component child : c.getComponents()) {
      // Labels are collected depth first, each preceded by a space. A JLabel is also a Container,
      // so its children are searched too.
      if (child instanceof JLabel) said += " " + ((JLabel) child).getText();
      if (child instanceof Container) said += labels((Container) child);
    }
    return said;
  }

  static JTextField field(Container c) {
    for (Component child : c.getComponents()) {
      if (child instanceof JTextField) return (JTextField) child;
      // The first text field found depth first.
      if (child instanceof Container && field((Container) child) != null) return field((Container) child);
    }
    return null;
  }

  static AbstractButton find(Container c, String text) {
    for (Component child : c.getComponents()) {
      if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
        return (AbstractButton) child;
      if (child instanceof Container) {
        AbstractButton found = find((Container) child, text);
        if (found != null) return found;
      }
    }
    return null;
  }
}
