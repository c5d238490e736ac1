package org.ixnovia.lib.seq.alphabet;

/**
 * Alphabet of nucleotides looked up by character and type byte; each letter exists separately as
 * type 0 and type 1.
 */
public interface NAAlphabet extends Alphabet {


    /**
     * Returns the single nucleotide represented by <i>symbol</i>
     *
     * @param symbol
     *  Symbol to represent (may be lowercase)
     * @param type
     *  Type of the Nucleotide (0 = deoxynucleotide, 1 = ribonucleotide)
     * @return
     *  Nucleotide
     * @throws IllegalArgumentException
     *  Thrown if the symbol is not known
     */
    public Nucleotide getNucleotide(char symbol, byte type);


    /**
     * Returns the degenerate nucleotide represented by <i>symbols</i>
     *
     * @param symbols
     *  Symbols to represent (may be lowercase)
     * @param type
     *  Type of the Nucleotide (0 = deoxynucleotide, 1 = ribonucleotide)
     * @return
     *  Degenerate nucleotide
     */
    public DegenerateNucleotide getDegenerateNucleotide(final char[] symbols, byte type);


    /**
     * Returns true if the provided Nucleotide <i>n</i> is a single nucleotide; the
     * <i>false</i> if <i>n</i> is not known or a degenerate nucleotide.
     *
     * @param n
     *  Nucleotide to test
     * @return
     *  Correctness of <i>n</i>
     */
    public boolean isSingleNucleotide(final Nucleotide n);


    /**
     * Returns true if the provided Nucleotide <i>n</i> is a degenerate nucleotide; the
     * <i>false</i> if <i>n</i> is not known or a single nucleotide.
     *
     * @param n
     *  Nucleotide to test
     * @return
     *  Correctness of <i>n</i>
     */
    public boolean isDegenerateNucleotide(final Nucleotide n);


    /**
     * Returns the complement of n as a nucleotide of the requested type, so a type-0 base can
     * yield a type-1 partner. DegenerateNAAlphabet throws UnsupportedOperationException when no
     * complement is known.
     */
    public Nucleotide getComplementNucleotide(final Nucleotide n, final byte type);
}
