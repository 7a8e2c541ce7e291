/*
 * Stand-in for QuickTime for Java, which no registry serves: only what the library calls, so that
 * its movie classes build and run here. No playback and no decoding; a user supplies the real one.
 */
package quicktime;

/** The QuickTime session: opened before any movie is used, closed when done. */
public final class QTSession {
  /**
   * This does nothing and never throws, unlike QuickTime, whose open starts the native library.
   */
  public static void open() throws QTException {
  }

  /**
   * This releases nothing here.
   */
  public static void close() {
  }
}
