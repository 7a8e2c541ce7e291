/*
 * Runs the same checks on SImageAnimation and SJImageAnimation over four PNG frames written to a
 * temporary folder. Both are held as Component, so each property is set by method name through
 * TestSupport. An animation must start once its frames load, a second one over the same files must
 * start too, and a stopped one must run again. Without repeat it must stop at the end, either on
 * frame 0 or, when reversing, on the last frame.
 */
package com.symelin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AnimationTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private String frames(String prefix) throws Exception {
    File dir = folder.getRoot();
    // The frames are 4x3, 5x3, 6x7 and 4x3 pixels, named after the prefix so that each test and
    // class writes its own files, and joined by newlines and one comma.
    return TestSupport.png(dir, prefix + "1.png", 4, 3, Color.red) + "\n"
        + TestSupport.png(dir, prefix + "2.png", 5, 3, Color.green) + ","
        + TestSupport.png(dir, prefix + "3.png", 6, 7, Color.blue) + "\n"
        + TestSupport.png(dir, prefix + "4.png", 4, 3, Color.red);
  }

  private static boolean animating(Component animation) throws Exception {
    return (Boolean) TestSupport.get(animation, "getAnimating");
  }

  private static int frame(Component animation) throws Exception {
    return (Integer) TestSupport.get(animation, "getFrame");
  }

  @Test
  public void startsOnceLoadedAndRunsAgainAfterStop() throws Exception {
    for (Component animation : new Component[] { new SImageAnimation(), new SJImageAnimation() }) {
      String name = animation.getClass().getSimpleName();
      String names = frames(name);
      TestSupport.call(animation, "setImageFilenames", names);
      assertTrue(name, TestSupport.within(5000, () -> animating(animation) && frame(animation) != 0));
      // 6 by 7 is both the widest and the tallest frame, and it is not the first frame.
      assertTrue(name, TestSupport.within(5000, () -> animation.getPreferredSize().equals(new Dimension(6, 7))));
      // a second animation of frames that have loaded already takes their size and starts too
      Component twin = animation.getClass().getConstructor().newInstance();
      TestSupport.call(twin, "setImageFilenames", names);
      assertTrue(name, TestSupport.within(5000, () -> animating(twin) && twin.getPreferredSize().equals(new Dimension(6, 7))));
      TestSupport.call(twin, "setAnimating", false);
      TestSupport.call(animation, "setAnimating", false);
      Thread.sleep(100);
      TestSupport.call(animation, "setAnimating", true);
      // The frame is read after the restart, so the next assertion shows the animation moving on
      // again rather than resting where it stopped.
      int frame = frame(animation);
      assertTrue(name, TestSupport.within(5000, () -> frame(animation) != frame));
      TestSupport.call(animation, "setAnimating", false);
    }
  }

  @Test
  public void stopsOrTurnsBackAtTheEnd() throws Exception {
    for (Component animation : new Component[] { new SImageAnimation(), new SJImageAnimation() }) {
      String name = animation.getClass().getSimpleName();
      TestSupport.call(animation, "setRepeat", false);
      // With no repeat and a 100 ms interval, the test expects the animation to stop by itself and
      // rest on frame 0.
      TestSupport.call(animation, "setIntervalMilliseconds", 100L);
      TestSupport.call(animation, "setImageFilenames", frames(name + "-end"));
      assertTrue(name, TestSupport.within(5000, () -> animating(animation)));
      assertTrue(name, TestSupport.within(5000, () -> !animating(animation)));
      assertEquals(name, 0, frame(animation));
      TestSupport.call(animation, "setReverseAtEnd", true);
      TestSupport.call(animation, "setAnimating", true);
      assertTrue(name, TestSupport.within(5000, () -> !animating(animation)));
      // With reverse at end, the restarted animation stops on frame 3, the last of the four, with
      // its step at -1.
      assertEquals(name, 3, frame(animation));
      assertEquals(name, -1, TestSupport.get(animation, "getImageStep"));
    }
  }
}
