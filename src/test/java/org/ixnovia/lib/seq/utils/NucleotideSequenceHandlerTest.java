/*
 * Exercises the static helpers of NucleotideSequenceHandler and SequenceHandler on short literal
 * strings, passing a byte type code that picks the DNA or RNA alphabet. One test covers
 * complement, reversal, ambiguity expansion, counting, validity, byte encoding and pattern search.
 * One shows that unknown symbols make the predicates return false but make the conversions throw.
 * One maps sub-sequence coordinates and IDs onto a parent on both strands, and the last runs the
 * two string transformers.
 */
package org.ixnovia.lib.seq.utils;

import static org.junit.Assert.*;

import org.ixnovia.lib.seq.PolarSubSequenceDescriptor;
import org.ixnovia.lib.seq.Region;
import org.ixnovia.lib.seq.impl.EmptyRegion;
import org.ixnovia.lib.seq.impl.SimpleNucleotideSequence;
import org.ixnovia.lib.seq.impl.SimpleNucleotideSubSequenceDescriptor;
import org.ixnovia.lib.seq.impl.SimpleRegion;
import org.junit.Test;

public class NucleotideSequenceHandlerTest {

    private static final byte DNA = 0;
    private static final byte RNA = 1;

    @Test
    public void handlesSequenceStrings() {
        assertEquals("TGCAN", NucleotideSequenceHandler.getComp("ACGTN", DNA));
        // Reversal comes before complementing: ACGTN reversed is NTGCA, whose complement is NACGT,
        // with N left as N.
        assertEquals("NACGT", NucleotideSequenceHandler.getRevComp("ACGTN", DNA, DNA));
        // With RNA as the last type code, the reverse complement of ACGT (ACGT again) is written
        // with U in place of T.
        assertEquals("ACGU", NucleotideSequenceHandler.getRevComp("ACGT", DNA, RNA));
        assertEquals("TGCA", SequenceHandler.getRev("ACGT"));
        // Each ambiguity code expands to its bases (R to A or G, Y to C or T), and the first
        // position varies slowest, giving AC, AT, GC, GT.
        assertArrayEquals(new String[] {"AC", "AT", "GC", "GT"},
                NucleotideSequenceHandler.getPossibleSequences("RY", DNA));
        assertArrayEquals(new String[] {"ACGT"}, NucleotideSequenceHandler.getPossibleSequences("ACGT", DNA));
        // N and R are the two ambiguous symbols counted; A and T are plain bases.
        assertEquals(2, NucleotideSequenceHandler.countPolys("ANRT", DNA));
        // U and the gap '-' are accepted in one string, so isValid does not hold the string to one
        // alphabet.
        assertTrue(NucleotideSequenceHandler.isValid("ACGTUN-"));
        assertFalse(NucleotideSequenceHandler.isValidNoGapSymbolOfAnyType('-'));
        byte[] bytes = NucleotideSequenceHandler.getSequenceStringByteArray("GATC");
        // Each base becomes one byte, here A 0, C 1, G 2 and T 3, and getByteArrayString turns the
        // bytes back into the same string.
        assertArrayEquals(new byte[] {2, 0, 3, 1}, bytes);
        assertEquals("GATC", NucleotideSequenceHandler.getByteArrayString(bytes));
        // With true a match may run off the end, so ACA matches the final AC at index 4; with
        // false it must fit wholly and none is found, and a pattern longer than the whole sequence
        // gives -1 even with true.
        assertEquals(4, SequenceHandler.indexOf("ACGTAC", "ACA", 0, true));
        assertEquals(-1, SequenceHandler.indexOf("ACGTAC", "ACA", 0, false));
        assertEquals(-1, SequenceHandler.indexOf("AC", "ACA", 0, true));
    }

    @Test
    public void unknownSymbolsAreInvalidNotErrors() {
        assertFalse(NucleotideSequenceHandler.isValid("ACGX"));
        assertFalse(NucleotideSequenceHandler.isValidSymbol('X', DNA));
        // T is not a symbol of the RNA alphabet.
        assertFalse(NucleotideSequenceHandler.isValidSymbol('T', RNA));
        assertFalse(NucleotideSequenceHandler.isBase('X', DNA));
        assertFalse(NucleotideSequenceHandler.isPoly('X', DNA));
        // The conversions, unlike the predicates above, throw on an unknown symbol.
        try {
            NucleotideSequenceHandler.getPossible('X', DNA);
            fail();
        } catch (UnsupportedOperationException e) {
            // expected
        }
        try {
            NucleotideSequenceHandler.getRevComp("AXG", DNA, DNA);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("No such nucleotide: X", e.getMessage());
        }
        try {
            NucleotideSequenceHandler.getComp("AXG", DNA);
            fail();
        } catch (IllegalArgumentException e) {
            // the alphabet's own error, not a NullPointerException
        }
    }

    @Test
    public void mapsSubsequencesToTheirParent() {
        SimpleNucleotideSequence parent = new SimpleNucleotideSequence("P", "AACCGGTT");
        // Start and end are 1-based and inclusive, so 2 to 4 of AACCGGTT is ACC; on strand -1 the
        // same span comes back reverse complemented as GGT.
        assertEquals("ACC", NucleotideSequenceHandler.getNucleotideSubSequenceString(parent,
                new SimpleNucleotideSubSequenceDescriptor("P", 2, 4, (byte) 1)));
        assertEquals("GGT", NucleotideSequenceHandler.getNucleotideSubSequenceString(parent,
                new SimpleNucleotideSubSequenceDescriptor("P", 2, 4, (byte) -1)));

        PolarSubSequenceDescriptor reverse = new SimpleNucleotideSubSequenceDescriptor("P", 101, 200, (byte) -1);
        PolarSubSequenceDescriptor forward = new SimpleNucleotideSubSequenceDescriptor("P", 101, 200, (byte) 1);
        // On the reverse strand, sub-sequence position p maps to parent end - p + 1, so 1 and 10
        // become 200 and 191, and the region is returned with the smaller value as its start.
        Region r = NucleotideSequenceHandler.getParentRegion(reverse, new SimpleRegion(1, 10));
        assertEquals(191, r.getStart());
        assertEquals(200, r.getEnd());
        // On the forward strand p maps to start + p - 1, so 5 becomes 101 + 5 - 1 = 105.
        r = NucleotideSequenceHandler.getParentRegion(forward, new SimpleRegion(5, 14));
        assertEquals(105, r.getStart());
        assertEquals(114, r.getEnd());
        assertEquals(0, NucleotideSequenceHandler.getParentRegion(forward, new EmptyRegion()).length());

        // getSubSequencePosition undoes getParentPosition on either strand.
        assertEquals(200, NucleotideSequenceHandler.getParentPosition(reverse, 1));
        assertEquals(1, NucleotideSequenceHandler.getSubSequencePosition(reverse, 200));
        assertEquals(105, NucleotideSequenceHandler.getParentPosition(forward, 5));
        assertEquals(5, NucleotideSequenceHandler.getSubSequencePosition(forward, 105));

        // Strand -1 wraps the span in c( ), and the two-argument form takes the strand from its
        // byte instead of from the descriptor.
        assertEquals("P:c(101-200)", NucleotideSequenceHandler.makeSubSequenceID(reverse));
        assertEquals("P:101-200", NucleotideSequenceHandler.makeSubSequenceID(forward));
        assertEquals("P:c(101-200)", NucleotideSequenceHandler.makeSubSequenceID(forward, (byte) -1));
    }

    @Test
    public void transformersRewriteSequenceStrings() {
        assertEquals("ACGN", new ToUpperCaseTransformer().transform("acgn"));
        BracketsToDegeneracyNotationTransformer brackets = new BracketsToDegeneracyNotationTransformer();
        // Brackets around one symbol or a slash-separated choice are dropped, [R] to R and [A/G]
        // to A/G, while [AC] and [X] keep theirs.
        assertEquals("ARCA/GT[AC][X]", brackets.transform("A[R]C[A/G]T[AC][X]"));
        try {
            brackets.transform("A[C[G]]");
            fail();
        } catch (UnsupportedOperationException e) {
            // nested brackets
        }
    }
}
