/*
 * Stand-in for QuickTime for Java, which no registry serves: only what the library calls, so that
 * its movie classes build and run here. No playback and no decoding; a user supplies the real one.
 */
package quicktime.std.movies.media;

import quicktime.QTException;

/** A reference to a movie's data by URL. */
public class DataRef {
  /**
   * Nothing of the URL is kept here, unlike QuickTime's reference, which names the movie's data.
   */
  public DataRef(String url) throws QTException {
  }
}
