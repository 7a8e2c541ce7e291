/*
 * Stand-in for QuickTime for Java, which no registry serves: only what the library calls, so that
 * its movie classes build and run here. No playback and no decoding; a user supplies the real one.
 */
package quicktime.std;

/** QuickTime's constants that the library uses. */
public interface StdQTConstants {
  /** A new movie starts active. */
  int newMovieActive = 1;
}
