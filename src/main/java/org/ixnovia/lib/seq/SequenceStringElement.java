package org.ixnovia.lib.seq;

/**
 * Anything that can be written as a string of sequence symbols.
 */
public interface SequenceStringElement {

    public String seqString();

    public int length();
}
