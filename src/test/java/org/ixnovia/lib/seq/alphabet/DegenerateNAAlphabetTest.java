/*
 * Tests the degenerate nucleotide alphabet: lookup by symbol and type, building degenerate codes
 * from sets of bases, complements across DNA and RNA, the single and degenerate checks, its text
 * listing, and the exceptions or null results for bad input. Type 0 means DNA and 1 means RNA
 * throughout.
 */
package org.ixnovia.lib.seq.alphabet;

import static org.junit.Assert.*;

import org.junit.Test;

public class DegenerateNAAlphabetTest {

    private final NAAlphabet alphabet = DegenerateNAAlphabet.getAlphabet();

    @Test
    public void looksUpComplementsAndListsCodes() {
        // Lookup ignores case, so 'a' gives dA; DNA symbols print with a 'd' prefix and RNA ones
        // without.
        Nucleotide dA = alphabet.getNucleotide('a', (byte) 0);
        Nucleotide rU = alphabet.getNucleotide('U', (byte) 1);
        Nucleotide dN = alphabet.getNucleotide('N', (byte) 0);
        assertEquals("dA", dA.toString());
        assertEquals("U", rU.toString());
        // Base order and case do not matter: {t, g} gives the DNA code K and {U, C} the RNA code
        // Y.
        assertEquals("dK", alphabet.getDegenerateNucleotide(new char[] {'t', 'g'}, (byte) 0).toString());
        assertEquals("Y", alphabet.getDegenerateNucleotide(new char[] {'U', 'C'}, (byte) 1).toString());

        assertEquals("dT", alphabet.getComplementNucleotide(dA, (byte) 0).toString());
        // The second argument picks the output type, so a DNA A can complement to RNA U.
        assertEquals("U", alphabet.getComplementNucleotide(dA, (byte) 1).toString());
        assertEquals("dA", alphabet.getComplementNucleotide(rU, (byte) 0).toString());
        assertEquals("A", alphabet.getComplementNucleotide(rU, (byte) 1).toString());
        assertEquals("dY", alphabet.getComplementNucleotide(alphabet.getNucleotide('R', (byte) 0), (byte) 0).toString());
        // Degenerate codes complement too: R to Y within DNA, and RNA B to DNA V.
        assertEquals("dV", alphabet.getComplementNucleotide(alphabet.getNucleotide('B', (byte) 1), (byte) 0).toString());

        assertTrue(alphabet.isSingleNucleotide(dA));
        assertFalse(alphabet.isSingleNucleotide(dN));
        assertTrue(alphabet.isDegenerateNucleotide(dN));
        assertFalse(alphabet.isDegenerateNucleotide(rU));

        String listing = alphabet.toString();
        // The listing starts with dA and shows each degenerate code with its bases and its type in
        // parentheses.
        assertTrue(listing.startsWith("dA (DNA)\n"));
        assertTrue(listing.contains("dK: dG dT  (DNA)\n"));
        assertTrue(listing.contains("N: A C G U  (RNA)\n"));
    }

    @Test
    public void unknownSymbolsAndMissingComplementsThrow() {
        // T is no ribonucleotide
        try {
            // T exists only as a deoxynucleotide, so asking for it as RNA throws.
            alphabet.getNucleotide('T', (byte) 1);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("No such nucleotide: T", e.getMessage());
        }
        // A single base yields null rather than a code, while an unknown symbol among the bases
        // throws.
        assertNull(alphabet.getDegenerateNucleotide(new char[] {'A'}, (byte) 0));
        try {
            alphabet.getDegenerateNucleotide(new char[] {'A', 'X'}, (byte) 0);
            fail();
        } catch (IllegalArgumentException e) {
            // expected
        }
        try {
            // The gap symbol '-' is a nucleotide of the alphabet but has no complement.
            alphabet.getComplementNucleotide(alphabet.getNucleotide('-', (byte) 0), (byte) 0);
            fail();
        } catch (UnsupportedOperationException e) {
            assertEquals("No complement found for -", e.getMessage());
        }
    }
}
