package org.ixnovia.lib.seq;

/**
 * A sequence string element with an identifier.
 */
public interface Sequence extends SequenceStringElement {

    public String getID();
}
