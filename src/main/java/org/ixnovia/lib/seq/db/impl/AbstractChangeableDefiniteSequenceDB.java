package org.ixnovia.lib.seq.db.impl;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.ixnovia.lib.seq.Sequence;
import org.ixnovia.lib.seq.db.DefiniteSequenceDB;

/**
 * Definite sequence database that tells its registered listeners about each change.
 */
public abstract class AbstractChangeableDefiniteSequenceDB<T extends Sequence>
	implements DefiniteSequenceDB<T> {

	protected List<ChangeListener> changeListeners = new ArrayList<ChangeListener>();

	public void addChangeListener(ChangeListener listener) {
		changeListeners.add(listener);
	}  // addChangeListener()

	/**
	 * Calls every registered listener once, with an event whose source is this database.
	 */
	protected void fireChangeEvent() {
		ChangeEvent event = new ChangeEvent(this);
		for (ChangeListener listener : changeListeners) {
			listener.stateChanged(event);
		}
	}  // fireChangeEvent()

}  // AbstractChangeableDefiniteSequenceDB<T>
