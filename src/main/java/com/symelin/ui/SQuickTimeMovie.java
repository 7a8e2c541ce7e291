package com.symelin.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.io.File;

import quicktime.Errors;
import quicktime.QTException;
import quicktime.QTSession;
import quicktime.app.display.QTCanvas;
import quicktime.app.display.QTDrawable;
import quicktime.app.players.QTPlayer;
import quicktime.io.OpenMovieFile;
import quicktime.io.QTFile;
import quicktime.std.movies.Movie;
import quicktime.std.movies.MovieController;
import quicktime.std.movies.media.DataRef;

/**
 *  A Component / Container that displays a QuickTime movie file.
**/
public class SQuickTimeMovie extends Container implements Errors {
  public Movie movie;
  public QTDrawable player;
  public QTCanvas canvas;
  public String movieTitle = "QuickTime.mov";
  public boolean opened = false;
  public boolean keysEnabled = true;

  public SQuickTimeMovie() {
  }

  /**
   * Closes the QuickTime session only if setMovieTitle opened one. Any error is ignored.
   */
  public void orig_finalize() {
    try {
      if (!opened) return;
      QTSession.close();
    } catch (Throwable t) {
    }
  }

  /**
   * Accessor for Movie Title property.
   *
   * @return the title of the currently played movie
  **/
  public String getMovieTitle() {
    return movieTitle;
  }

  /**
   * Accessor for Movie File property.
   *
   * @return the current movie file, or null if it does not exist
  **/
  public File getMovieFile() {
    // The title is treated as a local path, so a title starting with http: or file: returns null
    // here.
    File f = new File(movieTitle);
    if (f.exists()) return f;
    return null;
  }

  /**
   * Mutator for Movie File property.
   *
   * Nothing happens if the movie file specified does
   * not exist.
   *
   * @param newFile The new movieFile value
  **/
  public void setMovieFile(File newFile) {
    // A file that does not exist is ignored, and the title stays as it was.
    if (newFile.exists()) {
      setMovieTitle(newFile.toString());
    }
  }

  /**
   * Mutator for Movie Title property.
   *
   * QuickTime errors are printed and otherwise ignored.
   *
   * @param newTitle The new movieTitle value
  **/
  public void setMovieTitle(String newTitle) {
    try {
      // The first call opens the QuickTime session and adds the canvas once. Later calls reuse
      // both.
      if (!opened) {
        QTSession.open();
        canvas = new QTCanvas();
        setLayout(new BorderLayout());
        add("Center", canvas);
        opened = true;
      }
      // Titles starting with http: or file: are loaded through a data reference; anything else is
      // opened as a local file path.
      if (newTitle.startsWith("http:") || newTitle.startsWith("file:")) {
        movie = Movie.fromDataRef(new DataRef(newTitle), quicktime.std.StdQTConstants.newMovieActive);
      } else {
        movie = Movie.fromFile(OpenMovieFile.asRead(new QTFile(newTitle)));
      }
      MovieController mc = new MovieController(movie);
      // Keyboard control takes the value of keysEnabled at load time. Changing the field later
      // affects only the next movie loaded.
      mc.setKeysEnabled(keysEnabled);
      player = new QTPlayer(mc);
      // Replaces the canvas client with the player for the newly loaded movie.
      canvas.setClient(player, true);
      // The title changes only once the movie has loaded, so it always names the movie shown.
      movieTitle = newTitle;
    } catch (QTException e) {
      e.printStackTrace();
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
