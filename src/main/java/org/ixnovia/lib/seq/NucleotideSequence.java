package org.ixnovia.lib.seq;

import org.ixnovia.lib.seq.alphabet.Nucleotide;

/**
 * Sequence of nucleotides of one alphabet type (0 deoxynucleotide, 1 ribonucleotide). Positions
 * are 1-based.
 */
public interface NucleotideSequence extends Sequence {

    public byte getType();

    /**
     * Bounds are 1-based and inclusive.
     */
    public String subsequence(int start, int end);

    public Nucleotide getNucleotideAt(int pos);
}
