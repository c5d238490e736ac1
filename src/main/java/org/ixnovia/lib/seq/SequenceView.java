package org.ixnovia.lib.seq;

/**
 * A name and sequence string shaped for display.
 */
public interface SequenceView {

    public String getViewSequence();

    public String getViewName();
}
