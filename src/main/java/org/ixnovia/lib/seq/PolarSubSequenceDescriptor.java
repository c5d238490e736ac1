package org.ixnovia.lib.seq;

/**
 * Subsequence descriptor with a polarity: 1 forward, -1 reverse complement.
 */
public interface PolarSubSequenceDescriptor extends SubSequenceDescriptor {

    public byte getPolarity();
}
