/*
 * Stand-in for QuickTime for Java, which no registry serves: only what the library calls, so that
 * its movie classes build and run here. No playback and no decoding; a user supplies the real one.
 */
package quicktime;

/** The error codes of QuickTime; the library's movie classes use none of them. */
public interface Errors {
}
