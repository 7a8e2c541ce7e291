/*
 * Stand-in for QuickTime for Java, which no registry serves: only what the library calls, so that
 * its movie classes build and run here. No playback and no decoding; a user supplies the real one.
 */
package quicktime.io;

import java.io.File;

/** A movie file named by its path. */
public class QTFile extends File {
  public QTFile(String path) {
    super(path);
  }
}
