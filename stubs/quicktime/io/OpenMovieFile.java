/*
 * Stand-in for QuickTime for Java, which no registry serves: only what the library calls, so that
 * its movie classes build and run here. No playback and no decoding; a user supplies the real one.
 */
package quicktime.io;

import quicktime.QTException;

/** A movie file opened for reading. */
public final class OpenMovieFile {
  private OpenMovieFile() {
  }

  /** Opens the file for reading; throws when it can't be read. */
  public static OpenMovieFile asRead(QTFile file) throws QTException {
    // This only checks that the file can be read. Unlike QuickTime, nothing is opened or parsed,
    // so any readable file passes.
    if (!file.isFile() || !file.canRead()) throw new QTException("can't read " + file);
    return new OpenMovieFile();
  }
}
