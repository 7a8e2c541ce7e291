/*
 * Stand-in for QuickTime for Java, which no registry serves: only what the library calls, so that
 * its movie classes build and run here. No playback and no decoding; a user supplies the real one.
 */
package quicktime.std.movies;

import quicktime.QTException;
import quicktime.io.OpenMovieFile;
import quicktime.std.movies.media.DataRef;

/** A movie loaded from a file or a data reference. */
public class Movie {
  private Movie() {
  }

  /**
   * Any file gives an empty movie here; QuickTime reads the movie and fails on data it can't
   * decode.
   */
  public static Movie fromFile(OpenMovieFile file) throws QTException {
    return new Movie();
  }

  /**
   * The reference and flags are ignored, unlike QuickTime, which loads the movie from the
   * reference.
   */
  public static Movie fromDataRef(DataRef ref, int flags) throws QTException {
    return new Movie();
  }
}
