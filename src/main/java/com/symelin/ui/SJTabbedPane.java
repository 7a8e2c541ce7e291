/*
 * A tabbed pane whose titles come from the tab components' names.
 */
package com.symelin.ui;

import java.io.Serializable;

import javax.swing.JTabbedPane;

public class SJTabbedPane extends JTabbedPane implements Serializable {
  public SJTabbedPane() {
  }

  public String getTitleAt(int index) {
    String name = getComponentAt(index).getName();
    // A null or blank name gives a one-based fallback, so tab 0 reads "Tab 1".
    if (name == null || name.trim().length() == 0)
      return "Tab " + (index + 1);
    return name;
  }

  public void setSelectedIndex(int index) {
    try {
      // Indexes at or past the tab count are ignored, and exceptions are dropped.
      if (index < getTabCount())
        super.setSelectedIndex(index);
    }
    catch (Exception ex) {
    }
  }
}
