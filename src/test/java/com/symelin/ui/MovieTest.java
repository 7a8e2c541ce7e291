/*
 * Checks both movie components on a path to an existing file and a path to no file. An existing
 * file must give a canvas added to the component itself, a player and a movie. A missing file must
 * leave neither a player nor a movie file.
 */
package com.symelin.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MovieTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void loadsAMovieFileIntoTheCanvas() throws Exception {
    // The file is created empty; no movie data is written to it.
    String path = folder.newFile("clip.mov").getPath();
    SQuickTimeMovie movie = new SQuickTimeMovie();
    movie.setMovieTitle(path);
    assertSame(movie, movie.getCanvas().getParent());
    assertNotNull(movie.getPlayer());
    assertNotNull(movie.getMovie());

    SJQuickTimeMovie jmovie = new SJQuickTimeMovie();
    jmovie.setMovieTitle(path);
    assertSame(jmovie, jmovie.getCanvas().getParent());
    assertNotNull(jmovie.getPlayer());
    assertNotNull(jmovie.getMovie());
  }

  @Test
  public void aMissingFileLeavesNoPlayer() throws Exception {
    String path = new File(folder.getRoot(), "missing.mov").getPath();
    SQuickTimeMovie movie = new SQuickTimeMovie();
    movie.setMovieTitle(path);
    assertNull(movie.getPlayer());
    assertNull(movie.getMovieFile());

    SJQuickTimeMovie jmovie = new SJQuickTimeMovie();
    jmovie.setMovieTitle(path);
    assertNull(jmovie.getPlayer());
    assertNull(jmovie.getMovieFile());
  }
}
