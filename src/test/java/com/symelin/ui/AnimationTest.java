package com.symelin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AnimationTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private String frames(String prefix) throws Exception {
    File dir = folder.getRoot();
    return TestSupport.png(dir, prefix + "1.png", 4, 3, Color.red) + ","
        + TestSupport.png(dir, prefix + "2.png", 5, 3, Color.green) + "\n"
        + TestSupport.png(dir, prefix + "3.png", 6, 7, Color.blue);
  }

  @Test
  public void startsOnceLoadedAndRunsAgainAfterStop() throws Exception {
    SImageAnimation awt = new SImageAnimation();
    awt.setImageFilenames(frames("a"));
    assertTrue(TestSupport.within(5000, () -> awt.getAnimating() && awt.getFrame() != 0));
    assertTrue(TestSupport.within(5000, () -> awt.getPreferredSize().width == 6));
    awt.setAnimating(false);
    Thread.sleep(100);
    awt.setAnimating(true);
    int frame = awt.getFrame();
    assertTrue(TestSupport.within(5000, () -> awt.getFrame() != frame));
    awt.setAnimating(false);

    SJImageAnimation swing = new SJImageAnimation();
    swing.setImageFilenames(frames("b"));
    assertTrue(TestSupport.within(5000, () -> swing.getAnimating() && swing.getFrame() != 0));
    assertTrue(TestSupport.within(5000, () -> swing.getPreferredSize().height == 7));
    swing.setAnimating(false);
    Thread.sleep(100);
    swing.setAnimating(true);
    int jframe = swing.getFrame();
    assertTrue(TestSupport.within(5000, () -> swing.getFrame() != jframe));
    swing.setAnimating(false);
  }

  @Test
  public void stopsOrTurnsBackAtTheEnd() throws Exception {
    SImageAnimation awt = new SImageAnimation();
    awt.setRepeat(false);
    awt.setIntervalMilliseconds(100);
    awt.setImageFilenames(frames("c"));
    assertTrue(TestSupport.within(5000, () -> awt.getAnimating()));
    assertTrue(TestSupport.within(5000, () -> !awt.getAnimating()));
    assertEquals(0, awt.getFrame());
    awt.setReverseAtEnd(true);
    awt.setAnimating(true);
    assertTrue(TestSupport.within(5000, () -> !awt.getAnimating()));
    assertEquals(2, awt.getFrame());
    assertEquals(-1, awt.getImageStep());

    SJImageAnimation swing = new SJImageAnimation();
    swing.setRepeat(false);
    swing.setIntervalMilliseconds(100);
    swing.setImageFilenames(frames("d"));
    assertTrue(TestSupport.within(5000, () -> swing.getAnimating()));
    assertTrue(TestSupport.within(5000, () -> !swing.getAnimating()));
    assertEquals(0, swing.getFrame());
    swing.setReverseAtEnd(true);
    swing.setAnimating(true);
    assertTrue(TestSupport.within(5000, () -> !swing.getAnimating()));
    assertEquals(2, swing.getFrame());
    assertEquals(-1, swing.getImageStep());
  }
}
