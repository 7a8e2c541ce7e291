/*
 * Stand-in for QuickTime for Java, which no registry serves: only what the library calls, so that
 * its movie classes build and run here. No playback and no decoding; a user supplies the real one.
 */
package quicktime.app.players;

import quicktime.QTException;
import quicktime.app.display.QTDrawable;
import quicktime.std.movies.MovieController;

/** Shows a movie through its controller. */
public class QTPlayer implements QTDrawable {
  /**
   * The controller is ignored here; QuickTime's player draws the movie through it.
   */
  public QTPlayer(MovieController controller) throws QTException {
  }
}
