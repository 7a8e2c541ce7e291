/*
 * Plays a QuickTime movie inside a Swing component. The first call to setMovieTitle opens the
 * QuickTime session and fills the component with a canvas. Each call then opens the movie from a
 * path or URL, wraps it in a controller and a player, and hands the player to that canvas.
 * orig_finalize closes the session only if it was opened.
 */
package com.symelin.ui;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JComponent;

import quicktime.Errors;
import quicktime.QTException;
import quicktime.QTSession;
import quicktime.app.display.QTCanvas;
import quicktime.app.display.QTDrawable;
import quicktime.app.players.QTPlayer;
import quicktime.io.OpenMovieFile;
import quicktime.io.QTFile;
import quicktime.std.StdQTConstants;
import quicktime.std.movies.Movie;
import quicktime.std.movies.MovieController;
import quicktime.std.movies.media.DataRef;

public class SJQuickTimeMovie extends JComponent implements Errors {
  private String movieTitle = "QuickTime.mov";
  private QTDrawable player;
  Movie movie;
  private QTCanvas canvas;
  private boolean initialized = false;
  /**
   * Private and never reassigned, so every controller gets keyboard control enabled.
   */
  private boolean keysEnabled = true;

  public void orig_finalize() {
    try {
      if (!initialized)
        return;
      QTSession.close();
    }
    catch (Throwable t) {
    }
  }

  public String getMovieTitle() {
    return movieTitle;
  }

  public File getMovieFile() {
    File movie = new File(movieTitle);
    // Returns null when no file exists at the title's path.
    if (movie.exists())
      return movie;
    else
      return null;
  }

  public void setMovieFile(File newMovie) {
    // A file that does not exist is ignored, and the current movie stays.
    if (newMovie.exists())
      setMovieTitle(newMovie.toString());
  }
  /**Takes a path to a movie file, or an http: or file: URL, and shows the
   * movie with a controller in the canvas.
   */
  public void setMovieTitle(String movieTitle) {
    try {
      if (!initialized) {
        QTSession.open();
        canvas = new QTCanvas();
        setLayout(new BorderLayout());
        add("Center", canvas);
        initialized = true;
      }
      // URLs go through a data reference, and anything else is opened as a local file for reading.
      if (movieTitle.startsWith("http:") || movieTitle.startsWith("file:"))
        movie = Movie.fromDataRef(new DataRef(movieTitle), StdQTConstants.newMovieActive);
      else
        movie = Movie.fromFile(OpenMovieFile.asRead(new QTFile(movieTitle)));
      MovieController mc = new MovieController(movie);
      mc.setKeysEnabled(keysEnabled);
      player = new QTPlayer(mc);
      canvas.setClient(player, true);
      this.movieTitle = movieTitle;
    }
    catch (QTException qts) {
      // On failure the error is printed and movieTitle keeps its previous value.
      qts.printStackTrace();
    }
  }

  public QTDrawable getPlayer() {
    return player;
  }

  public QTCanvas getCanvas() {
    return canvas;
  }

  public Movie getMovie() throws QTException {
    return movie;
  }
}
