/*
 * Stand-in for QuickTime for Java, which no registry serves: only what the library calls, so that
 * its movie classes build and run here. No playback and no decoding; a user supplies the real one.
 */
package quicktime.std.movies;

import quicktime.QTException;

/** The controller of a movie: the bar that plays it, and the keys that drive it. */
public class MovieController {
  /**
   * The movie is ignored here, and no controller bar or key handling exists.
   */
  public MovieController(Movie movie) throws QTException {
  }

  /**
   * This does nothing here.
   */
  public void setKeysEnabled(boolean enabled) throws QTException {
  }
}
