package com.symelin.ui;

import java.awt.Component;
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

/**
 * Component that cycles through images loaded from files, driven by its own thread that advances
 * the frame index and repaints.
 */
public class SImageAnimation extends Component implements Runnable, Serializable {

    public transient Image images[] = new Image[0];

    public Vector imageFiles = new Vector();
    public int frame;
    public transient Thread thread;
    public int imageStep = 1;
    public boolean reverseAtEnd = false;
    public boolean repeat = true;
    /**
     * Milliseconds between frames.
     */
    public long intervalMilliseconds = 16;
    public transient volatile boolean animating = false;
    public String imageFilenames;
    public int maxWidth = 5;
    public int maxHeight = 5;

    /**
     * Get the frame interval in milliseconds.
     */
    public long getIntervalMilliseconds() {
        return this.intervalMilliseconds;
    }

    /**
     * Set the frame interval in milliseconds.
     */
    public void setIntervalMilliseconds(long intervalMilliseconds) {
        this.intervalMilliseconds = intervalMilliseconds;
    }

    /**
     * Get the frames per second.
     */
    public int getFPS() {
        // An interval of zero divides to infinity and casts to Integer.MAX_VALUE; e.g. 16 ms gives
        // 62 fps.
        return ((int) (1000.0 / this.intervalMilliseconds));
    }

    /**
     * Set the frames per second.
     */
    public void setFPS(int frames_per_second) {
        // Truncates toward zero: 60 fps gives 16 ms, and a rate above 1000 gives 0 ms; zero fps
        // casts infinity to Integer.MAX_VALUE.
        this.intervalMilliseconds = ((int) (1000.0 / frames_per_second));
    }

    /**
     * Determine whether animation is performed in both directions of
     * index order through the animation sequence.
     */
    public boolean getReverseAtEnd() {
        return this.reverseAtEnd;
    }

    /**
     * Specify whether animation is performed in both directions of
     * index order through the animation sequence.
     */
    public void setReverseAtEnd(boolean reverseAtEnd) {
        this.reverseAtEnd = reverseAtEnd;
    }

    /**
     * Determine whether the animation sequence of images loops
     * continuously.
     */
    public boolean getRepeat() {
        return this.repeat;
    }

    /**
     * Specify whether the animation sequence of images loops continuously.
     */
    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    /**
     * Get the image step value.
     */
    public int getImageStep() {
        return this.imageStep;
    }

    /**
     * Set the image step value.
     */
    public void setImageStep(int imageStep) {
        this.imageStep = imageStep;
    }

    /**
     * Turn image animation on or off.
     */
    public void setAnimating(boolean animating) {
        // Only acts on a change of state, so repeated calls with the same value do nothing.
        if (animating && !this.animating) {
            startAnimation();
        } else if (!animating && this.animating) {
            stopAnimation();
        }
    }

    /**
     * Returns true if the animation is turned on.
     */
    public boolean getAnimating() {
        return this.animating;
    }

    /**
     * Set the animation file names.  Pass a comma-delimited string to
     * the animation component setImageFilenames method.
     */
    public void setImageFilenames(String imageFilenames) {
        try {
            int index = -1;
            int lastIndex = 0;
            String s;
            this.imageFilenames = imageFilenames;
            this.imageFiles = new Vector();
            do {
                // Each pass finds the next comma, and a newline before it ends the name instead,
                // so "a.gif,b.gif\nc.gif" yields three files.
                index = imageFilenames.indexOf(',', index + 1);
                int nl = imageFilenames.indexOf('\n', lastIndex);
                // A newline is used only when it comes before the next comma, or when no comma
                // remains.
                if (nl >= 0 && (nl < index || index < 0) && nl >= lastIndex)
                    index = nl;
                if (index >= 0)
                    s = imageFilenames.substring(lastIndex, index);
                else
                    s = imageFilenames.substring(lastIndex);
                File file = new File(s);
                this.imageFiles.addElement(file);
                // The next name starts just past the separator; a trailing separator adds an empty
                // name.
                lastIndex = index + 1;
            } while (index >= 0);
            // A null argument throws inside the try and is swallowed, leaving imageFiles empty.
            init();
        } catch (Exception exception) {
        }
    }

    /**
     * Get a comma-delimited image file names string from the
     * animation component.
     */
    public String getImageFilenames() {
        return this.imageFilenames;
    }

    /**
     * Get the current animation frame.
     */
    public int getFrame() {
        return this.frame;
    }

    /**
     * Set the current animation frame.
     */
    public void setFrame(int frame) {
        // Out-of-range frames are ignored rather than clamped.
        if (frame >= 0 && frame < this.images.length) {
            this.frame = frame;
            repaint();
        }
    }

    public SImageAnimation() {
        this.animating = false;
        this.thread = new Thread(this);
    }

    /**
     * Images and thread are not serialized: a new thread is made and the images load again.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        this.thread = new Thread(this);
        init();
    }

    public void init() {
        int nimages = this.imageFiles.size();
        this.images = new Image[nimages];
        for (int i = 0; i < nimages; i++) {
            try {
                File file = (File) this.imageFiles.elementAt(i);
                String s = file.toString();
                // A failure here leaves this slot null.
                this.images[i] = Toolkit.getDefaultToolkit().getImage(s);
            } catch (Exception exception) {
            }
            // Starts loading each image so imageUpdate is called as data arrives.
            this.prepareImage(this.images[i], this);
        }
        // Resets to the first frame because the image array was replaced.
        this.frame = 0;
        // Images that had already loaded, for another component, send no update, so it is made
        // here.
        for (int i = 0; i < nimages; i++) {
            if ((checkImage(this.images[i], this) & ImageObserver.ALLBITS) != 0) {
                imageUpdate(this.images[i], ImageObserver.ALLBITS, 0, 0,
                        this.images[i].getWidth(this), this.images[i].getHeight(this));
            }
        }
    }

    public void update(Graphics g) {
        // Skips the default background clear before painting, so frames do not flicker.
        paint(g);
    }

    public void paint(Graphics g) {
        if (!this.animating) {
            try {
                // Shows placeholder text until the current frame has fully loaded.
                if (this.images == null || this.images.length <= 0 ||
                        ((checkImage(this.images[this.frame], this) & ImageObserver.ALLBITS) == 0)) {
                    g.drawString("Animation Loading", 0, 14);
                } else {
                    g.drawImage(this.images[this.frame], 0, 0, this);
                }
            } catch (Throwable exception) {
            }
        } else {
            try {
                // Guards against the frame index moving out of range while the animation thread
                // runs.
                if (this.images == null || this.frame < 0 ||
                        this.frame >= this.images.length) {
                    return;
                }
                g.drawImage(this.images[this.frame], 0, 0, this);
            } catch (Throwable exception) {
            }
        }
    }

    /**
     * Records the largest width and height reported so far, which become the component size.
     */
    public boolean imageUpdate(Image img, int infoflags, int x,
                               int y, int width, int height) {
        if (width > this.maxWidth)
            this.maxWidth = width;
        if (height > this.maxHeight)
            this.maxHeight = height;
        if (img == this.images[this.frame]) {
            repaint();
        }
        // Animation starts only once every image has fully loaded, on the update that completes
        // the last one.
        for (int i = 0; i < this.images.length; i++) {
            if ((checkImage(this.images[i], this) & ImageObserver.ALLBITS) == 0)
                return true;
        }
        startAnimation();
        return true;
    }

    public transient boolean running = false;
    
    public void run() {
        // Prevents a second run loop on the same instance.
        if (this.running) {
            return;
        }
        this.running = true;
        this.animating = true;
        while (this.animating) {
            // A step larger than 1 skips frames; a negative step plays backwards.
            this.frame += this.imageStep;
            if (this.frame < 0) {
                // With reverseAtEnd the step flips sign and the frame holds at the end, giving a
                // ping-pong cycle; otherwise it wraps around.
                if (this.reverseAtEnd) {
                    this.imageStep = -this.imageStep;
                    this.frame = 0;
                } else {
                    this.frame = this.images.length - 1;
                }
                // Without repeat the loop ends after reaching either end once.
                if (!this.repeat) {
                    this.animating = false;
                }
            } else if (this.frame >= this.images.length) {
                if (this.reverseAtEnd) {
                    this.imageStep = -this.imageStep;
                    this.frame = this.images.length - 1;
                } else {
                    this.frame = 0;
                }
                if (!this.repeat) {
                    this.animating = false;
                }
            }
            try {
                Thread.sleep(this.intervalMilliseconds);
            } catch (Exception e) {
                // An interrupt ends the animation.
                this.animating = false;
            }
            repaint();
        }
        this.running = false;
    }

    public void stopAnimation() {
        this.animating = false;
        this.running = false;
    }

    public void startAnimation() {
        this.animating = true;
        // A Thread can be started only once, so a new one is made when none is alive.
        if (!this.thread.isAlive()) {
            this.thread = new Thread(this);
            this.thread.start();
        }
    }

    public Dimension getMinimumSize() {
        return new Dimension(this.maxWidth, this.maxHeight);
    }

    public Dimension minimumSize() {
        return new Dimension(this.maxWidth, this.maxHeight);
    }

    public Dimension getPreferredSize() {
        return new Dimension(this.maxWidth, this.maxHeight);
    }

    public Dimension preferredSize() {
        return new Dimension(this.maxWidth, this.maxHeight);
    }
}
