/*
 * Prints one component on a single page through the AWT print dialog, optionally centered. The
 * dialog's owner is the component's enclosing Frame, or a temporary Frame disposed at the end when
 * there is none. Any failure, a cancelled dialog included, ends the call quietly with nothing
 * printed.
 */
package com.symelin.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.io.Serializable;
import java.util.Properties;

public class SPrinter implements Serializable {
  public Properties printProperties;
  public boolean centerOutput = true;

  public SPrinter() {
  }

  public boolean getCenterOutput() {
    return centerOutput;
  }

  public void setCenterOutput(boolean b) {
    centerOutput = b;
  }

  public final void print(Component c) {
    Frame frame = null;
    boolean isDefault = false;
    Component comp = c;

    // Find the enclosing Frame, if any
    while (comp != null && !(comp instanceof Frame)) {
      comp = comp.getParent();
    }
    frame = (Frame) comp;
    if (frame == null) {
      frame = new Frame();
      isDefault = true;
    }
    try {
      if (frame != null) {
        PrintJob printJob = null;
        Graphics g = null;
        try {
          Toolkit toolkit = c.getToolkit();

          if (printProperties == null) {
            // Created on first use; the same object is then passed to each later job.
            printProperties = new Properties();
          }
          printJob = toolkit.getPrintJob(frame, "Print", printProperties);

          if (printJob == null) {
            // A null job means the dialog was cancelled; the Throwable handler below catches this,
            // so nothing is printed.
            throw new Exception("Canceled");
          }
          g = printJob.getGraphics();
          Dimension componentSize = c.getSize();
          Dimension pageSize = printJob.getPageDimension();
          if (getCenterOutput()) {
            // Offsets by half the spare space: a 200x100 component on a 600x800 page starts at
            // (200, 350); a component larger than the page gets negative offsets.
            g.translate((pageSize.width-componentSize.width)/2, (pageSize.height-componentSize.height)/2);
          }
          // The clip is set after the translate, so it matches the component's own rectangle on
          // the page.
          g.setClip(0, 0, componentSize.width, componentSize.height);
          if (c instanceof Container) {
            ((Container) c).printComponents(g);
          } else {
            c.print(g);
          }
        } catch (Throwable t) {
        } finally {
          // The page and the job are released whether or not printing succeeded.
          if (g != null) g.dispose();
          if (printJob != null) printJob.end();
        }
      }
    } catch (Exception e) {
    }
    if (isDefault) try { frame.dispose(); } catch (Exception e) { }
  }
}
