package com.symelin.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.Vector;

/**
 * STimer timer driving action performed events to anyone with an 
 * action listener list.
**/
public class STimer implements Serializable, Runnable {
	/**
	 * Interval in millis between action events.
	 */
	public long	timerInterval;
	
	/**
	 * These fields are transient, so after deserialization stopped is false and thread is null.
	 */
	public transient volatile boolean stopped		= true;
	public transient Thread thread		= null;

	
	/**
	 * Listener List.  Can contain one or more listeners, see addActionListener
	 * and removeActionListener.
	 * @see #addActionListener
	 * @see #removeActionListener
	 */
	public Vector listeners;

	public STimer() {
		listeners = new Vector();
		
		// The first thread is created here; startTimer makes a new one once it has ended.
		thread		= new Thread(this);
	}

	/**
	 * Accessor for timerInterval property...
	 * @return		timerInterval
	 */
	public long getTimerInterval() {
		return timerInterval;
	}

	/**
	 * Mutator for timerInterval property...
	 * @param newTimerInterval		timerInterval
	 */
	public void setTimerInterval(long newTimerInterval) {
		timerInterval = newTimerInterval;
	}
	/**
	 * Start this timers internal thread... 
	 */
	public void startTimer() {
		// Acts only while the stopped flag is set, or on a deserialized timer, which has no thread.
		// A thread still in its sleep carries on; once it has ended a new one is made, since a
		// Thread can be started only once.
		if (!stopped && thread != null) return;
		stopped = false;
		if (thread != null && thread.isAlive()) return;
		thread = new Thread(this);
		thread.start();
	}
	
	/**
	 * stop this timers internal thread... 
	 */
	public void stopTimer() {
		stopped = true;
	}
	
	/**
	 * Implements Runnable for internal thread...
	 *
	 */
	public void run() {
		stopped	= false;
		while (!stopped) {
			try {
				// The timer sleeps before each event, so the first event comes one interval after
				// start. An interrupt ends the sleep early.
				Thread.sleep(timerInterval);
			} catch (Exception e) {
			}

			// Checked again after the sleep, so a stopTimer call during the sleep suppresses the
			// next event.
			if (!stopped) fireActionPerformed();
		}
	}
	
	// ----------------------------
	// 	EVENT DEFINITIONS
	// ----------------------------

	/**
	 * addActionListener and removeActionListener..
	 * Used for event handling similar to the Beans 1.0 from Sun/JavaSoft.
	 * @see #removeActionListener
	 */
	public void addActionListener(ActionListener listener) {
		listeners.addElement(listener);
	}

	/**
	 * addActionListener and removeActionListener..
	 * Used for event handling similar to the Beans 1.0 from Sun/JavaSoft.
	 * @see #addActionListener
	 */
	public void removeActionListener(ActionListener listener) {
		listeners.removeElement(listener);
	}

	/**
	 * Pass the event to all action listeners, if any.  Exceptions thrown
	 * by a listener are ignored.
	 * This method and listener list are used for event handling similar to
	 * the Beans 1.0 from Sun/JavaSoft.
	 *
	 * @param e - event.
	 * @see #addActionListener
	 * @see #removeActionListener
	 */
	private void fireEvent(ActionEvent e) {
		if (listeners != null) {
			/**
			 * A event recipient.
			 */
			ActionListener a;
			// The size is read once, so listeners added during a fire are first called on the next
			// fire.
			int size = listeners.size();
			for(int i=0; i < size; i++) {
				// An exception in one listener does not stop the rest from being called.
				try {
					a = (ActionListener)listeners.elementAt(i);
					if (a != null) a.actionPerformed(e);
				} catch (Exception e1) {
				}
			}
		}
	}

	/**
	 * Fires an event labelled with the timer interval.
	 *
	 * @param e - unused.
	 */
	public void fireActionPerformed (long e) {
		/*
		 * This method and listener list are used for event handling similar to
		 * the Beans 1.0 from Sun/JavaSoft.
		 */
		fireEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(timerInterval)));
	}

	/**
	 * Fires an event labelled with the current time in millis.
	 */
	public void fireActionPerformed () {
		/*
		 * This method and listener list are used for event handling similar to
		 * the Beans 1.0 from Sun/JavaSoft.
		 */
		fireEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(System.currentTimeMillis()) ));
	}
}
