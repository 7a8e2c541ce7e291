/*
 * Plays a sequence of image files as an animation. setImageFilenames splits a list into files, and
 * init starts loading each file as a frame. Load progress arrives through imageUpdate, which grows
 * the requested size and starts a background thread once every frame is complete. That thread's
 * run loop advances frameIndex by the step at each interval and repaints, while paint draws the
 * current frame. The loop and the public methods share frameIndex, running and started.
 */
package com.symelin.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.JComponent;

public class SJImageAnimation extends JComponent implements Runnable, Serializable {
  private transient Image frames[] = new Image[0];
  /**
   * Source files for the frames, in order. Unlike the loaded images they survive serialization, so
   * init can rebuild the frames from them.
   */
  private Vector frameFiles = new Vector();
  private int frameIndex = 0;
  private transient Thread thread;
  private int frameStep = 1;
  private boolean reverseAtEnd = false;
  private boolean repeat = true;
  /**
   * Integer division gives 16 ms, a little faster than 60 frames per second.
   */
  private long intervalMilliseconds = 1000 / 60;
  private transient volatile boolean running = false;
  private String imageFilenames;
  /**
   * The requested size starts at 5 by 5. imageUpdate grows it to the largest width and height any
   * frame reports, and it never shrinks.
   */
  private int minWidth = 5, minHeight = 5;
  /**
   * Set while a run loop is executing, so a second call of run on a live loop returns at once.
   */
  private transient boolean started = false;

  public long getIntervalMilliseconds() {
    return intervalMilliseconds;
  }

  public void setIntervalMilliseconds(long interval) {
    intervalMilliseconds = interval;
  }

  public int getFPS() {
    // Example: 16 ms gives 62, so a rate set through setFPS can read back higher than it was set.
    return (int)(1000.0 / intervalMilliseconds);
  }

  public void setFPS(int fps) {
    // Example: 60 becomes 16.67, truncated to 16 ms. A rate of 0 gives infinity, which casts to
    // the largest int.
    intervalMilliseconds = (int)(1000 / (double)fps);
  }

  public boolean getReverseAtEnd() {
    return reverseAtEnd;
  }

  public void setReverseAtEnd(boolean r) {
    reverseAtEnd = r;
  }

  public boolean getRepeat() {
    return repeat;
  }

  public void setRepeat(boolean r) {
    repeat = r;
  }

  public int getImageStep() {
    return frameStep;
  }

  public void setImageStep(int s) {
    frameStep = s;
  }

  public void setAnimating(boolean anim) {
    if (anim && !running)
      startAnimation();
    else
      if (!anim && running)
        stopAnimation();
  }

  public boolean getAnimating() {
    return running;
  }

  /**Sets the frame image file names and loads the frames. The names are
   * separated by commas or newlines; each one is loaded as a separate frame.
   */
  public void setImageFilenames(String names) {
    try {
      imageFilenames = names;
      int previous = 0;
      int first = -1;
      int next = -1;
      String name;
      File file;
      // The list is replaced before parsing. A null string then fails on the first search and the
      // exception is dropped before init runs, so the frames already loaded stay.
      frameFiles = new Vector();
      do {
        first = names.indexOf(',', first + 1);
        next = names.indexOf('\n', previous);
        // The newline is taken instead when it comes before the next comma or when no comma is
        // left. Example: a,b followed by a newline and c yields the names a, b and c. Names are
        // not trimmed, so "a, b" gives a second name with a leading space.
        if (next >= 0 && (next < first || first < 0) && next >= previous)
          first = next;
        if (first >= 0)
          name = names.substring(previous, first);
        else
          name = names.substring(previous);
        file = new File(name);
        frameFiles.addElement(file);
        // Moves past the separator. When first is -1 this pass has taken the rest of the string,
        // and the loop ends.
        previous = first + 1;
      }
      while (first >= 0);
      init();
    }
    catch (Exception e) {
    }
  }

  public String getImageFilenames() {
    return imageFilenames;
  }

  public int getFrame() {
    return frameIndex;
  }

  public void setFrame(int n) {
    // Out-of-range numbers are ignored. While the animation runs, the loop steps on from the new
    // frame at its next pass.
    if (n >= 0 && n < frames.length) {
      frameIndex = n;
      repaint();
    }
  }

  public SJImageAnimation() {
    running = false;
    thread = new Thread(this);
  }

  /**
   * Frames and thread are not serialized: a new thread is made and the frames load again.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    thread = new Thread(this);
    init();
  }

  public void init() {
    int n = frameFiles.size();
    frames = new Image[n];
    for (int i = 0; i < n; i++) {
      try {
        File resource = (File)frameFiles.elementAt(i);
        String name = resource.toString();
        frames[i] = Toolkit.getDefaultToolkit().getImage(name);
      }
      catch (Exception ef) {
      }
      // Starts an asynchronous load with this component as observer, so progress comes back
      // through imageUpdate.
      prepareImage(frames[i], this);
    }
    frameIndex = 0;
    // Frames that had already loaded, for another component, send no update, so it is made here.
    for (int i = 0; i < n; i++)
      if ((checkImage(frames[i], this) & ImageObserver.ALLBITS) != 0)
        imageUpdate(frames[i], ImageObserver.ALLBITS, 0, 0, frames[i].getWidth(this), frames[i].getHeight(this));
  }

  public void update(Graphics g) {
    // Goes straight to paint with no separate clearing step.
    paint(g);
  }

  public void paint(Graphics g) {
    // Before the animation runs, a frame is drawn only once it is fully loaded. Until then a text
    // placeholder shows, with its baseline 14 pixels down.
    if (!running) {
      try {
        if (frames != null && frames.length > 0) {
          Image i = frames[frameIndex];
          int flags = checkImage(i, this);
          if ((flags & ImageObserver.ALLBITS) != 0) {
            g.drawImage(frames[frameIndex], 0, 0, this);
            return;
          }
        }
        g.drawString("Animation Loading", 0, 14);
      }
      catch (Throwable t) {
      }
    }
    else
      try {
        if (frames != null && frameIndex >= 0 && frameIndex < frames.length)
          g.drawImage(frames[frameIndex], 0, 0, this);
      }
      catch (Throwable t) {
      }
  }

  public boolean imageUpdate(Image image, int flags, int x, int y, int width, int height) {
    if (width > minWidth)
      minWidth = width;
    if (height > minHeight)
      minHeight = height;
    // Only the frame on show needs a repaint as its pixels arrive.
    if (image == frames[frameIndex])
      repaint();
    // start animating once every frame has fully loaded, on the update that completes the last
    for (int i = 0; i < frames.length; i++)
      if ((checkImage(frames[i], this) & ImageObserver.ALLBITS) == 0)
        return true;
    startAnimation();
    // Returning true keeps updates coming, per the ImageObserver contract. startAnimation is
    // called on each later update too, but it starts no thread while one is alive.
    return true;
  }

  public void run() {
    if (started)
      return;
    started = true;
    running = true;
    while (running) {
      // Example with 3 frames and a step of 1: without reverseAtEnd the index runs 0, 1, 2, 0;
      // with it the index runs 0, 1, 2, 2, 1, 0, 0, 1, so each end frame shows for two intervals.
      // A step past the end lands exactly on the first or last frame, not on the remainder, so a
      // step of 2 gives 0, 2, 0.
      frameIndex += frameStep;
      if (frameIndex < 0) {
        if (reverseAtEnd) {
          frameStep = -frameStep;
          frameIndex = 0;
        }
        else
          frameIndex = frames.length - 1;
        // Without repeat the loop still sleeps and repaints once more, then exits on the end
        // frame.
        if (!repeat)
          running = false;
      }
      else
        if (frameIndex >= frames.length) {
          if (reverseAtEnd) {
            frameStep = -frameStep;
            frameIndex = frames.length - 1;
          }
          else
            frameIndex = 0;
          if (!repeat)
            running = false;
        }
      try {
        Thread.sleep(intervalMilliseconds);
      }
      catch (Exception e) {
        // An interrupt during the sleep stops the animation.
        running = false;
      }
      repaint();
    }
    started = false;
  }

  public void stopAnimation() {
    // The loop sees this at its next check, after its current sleep. Clearing started lets a new
    // thread run the loop.
    running = false;
    started = false;
  }

  public void startAnimation() {
    running = true;
    // If the old thread is still in its last sleep, setting running again keeps that same loop
    // going instead of starting another.
    if (!thread.isAlive()) {
      thread = new Thread(this);
      thread.start();
    }
  }

  public Dimension getMinimumSize() {
    return new Dimension(minWidth, minHeight);
  }

  public Dimension minimumSize() {
    return new Dimension(minWidth, minHeight);
  }

  public Dimension getPreferredSize() {
    return new Dimension(minWidth, minHeight);
  }

  public Dimension preferredSize() {
    return new Dimension(minWidth, minHeight);
  }
}
