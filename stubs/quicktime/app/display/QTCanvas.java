/*
 * Stand-in for QuickTime for Java, which no registry serves: only what the library calls, so that
 * its movie classes build and run here. No playback and no decoding; a user supplies the real one.
 */
package quicktime.app.display;

import java.awt.Canvas;

import quicktime.QTException;

/** The canvas that shows a movie's player. */
public class QTCanvas extends Canvas {
  /**
   * The client is ignored and nothing is drawn; QuickTime's canvas shows the client.
   */
  public void setClient(QTDrawable client, boolean layoutFlag) throws QTException {
    if (layoutFlag) invalidate();
  }
}
