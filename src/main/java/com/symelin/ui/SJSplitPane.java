/*
 * A split pane laid out top and bottom, with both sides set to empty.
 */
package com.symelin.ui;

import java.io.Serializable;

import javax.swing.JSplitPane;

public class SJSplitPane extends JSplitPane implements Serializable {
  public SJSplitPane() {
    super(JSplitPane.VERTICAL_SPLIT);
    setLeftComponent(null);
    setRightComponent(null);
  }
}
