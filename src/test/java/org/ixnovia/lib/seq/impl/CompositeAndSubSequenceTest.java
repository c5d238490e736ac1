/*
 * Tests composite sequences built from blocks, and subsequences described on a parent. Block
 * numbers and positions are 1-based, so block starts, ends and lookups follow from the block
 * lengths. The subsequence part checks ID building, mapping back to parent positions on the
 * reverse strand, and constructor checks on length and polarity.
 */
package org.ixnovia.lib.seq.impl;

import static org.junit.Assert.*;

import org.ixnovia.lib.seq.NucleotideSequence;
import org.ixnovia.lib.seq.utils.NucleotideSequenceHandler;
import org.junit.Test;

public class CompositeAndSubSequenceTest {

    @Test
    public void compositeTracksItsBlocks() {
        SimpleChangeableCompositeSequence<NucleotideSequence> c =
                new SimpleChangeableCompositeSequence<NucleotideSequence>("c", (byte) 0, "gene");
        NucleotideSequence b1 = new SimpleNucleotideSequence("b1", "ACG");
        NucleotideSequence b2 = new SimpleNucleotideSequence("b2", "TTTTT");
        NucleotideSequence b3 = new SimpleNucleotideSequence("b3", "GG");
        c.addSequenceToEnd(b1);
        c.addSequenceToEnd(b2);
        c.addSequenceToEnd(b3);
        assertEquals("ACGTTTTTGG", c.seqString());
        // The view string separates blocks with '|', while seqString joins them plainly.
        assertEquals("ACG|TTTTT|GG", c.getViewSequence());
        // Blocks of length 3, 5 and 2 cover positions 1-3, 4-8 and 9-10, so block 2 runs from 4 to
        // 8, and positions 3, 4, 8 and 9 test the edges.
        assertEquals(4, c.getStartOfSequence(2));
        assertEquals(8, c.getEndOfSequence(2));
        assertEquals(1, c.getSequenceNumberAt(3));
        assertEquals(2, c.getSequenceNumberAt(4));
        assertEquals(2, c.getSequenceNumberAt(8));
        assertEquals(3, c.getSequenceNumberAt(9));
        assertEquals(3, c.getSequenceNumberOf(b3));

        // Removing the middle block renumbers the ones after it: b3 moves from 3 to 2.
        c.removeSequence(b2);
        assertEquals("ACGGG", c.seqString());
        assertEquals("ACG|GG", c.getViewSequence());
        assertEquals(2, c.getSequenceNumberOf(b3));
    }

    @Test
    public void compositeRejectsUnknownBlocksAndPositions() {
        SimpleChangeableCompositeSequence<NucleotideSequence> c =
                new SimpleChangeableCompositeSequence<NucleotideSequence>("c", (byte) 0, "gene");
        c.addSequenceToEnd(new SimpleNucleotideSequence("b1", "ACG"));
        // With one 3-long block, positions 0 and 4, block numbers 2 and 0, and a new block object
        // with the same ID and residues are all outside the composite; each call must throw
        // IllegalArgumentException.
        Runnable[] calls = {
                () -> c.getSequenceNumberAt(0),
                () -> c.getSequenceNumberAt(4),
                () -> c.getStartOfSequence(2),
                () -> c.getEndOfSequence(0),
                () -> c.getSequenceNumberOf(new SimpleNucleotideSequence("b1", "ACG")) };
        for (int i = 0; i < calls.length; i++) {
            try {
                calls[i].run();
                // The index in the message tells which call failed to throw.
                fail("call " + i);
            } catch (IllegalArgumentException e) {
                // expected
            }
        }
    }

    @Test
    public void subSequenceFollowsItsDescriptor() {
        // Polarity -1 describes positions 5 to 8 of parent P on the reverse strand.
        SimpleNucleotideSubSequenceDescriptor d =
                new SimpleNucleotideSubSequenceDescriptor("P", 5, 8, (byte) -1);
        SimpleNucleotideSubSequence sub = new SimpleNucleotideSubSequence("P:c(5-8)", "ACGT", (byte) 0, d);
        assertEquals("P:c(5-8)", NucleotideSequenceHandler.makeSubSequenceID(sub));
        // On the reverse strand, position 1 of the subsequence maps to the parent's end, 8, not to
        // its start.
        assertEquals(8, NucleotideSequenceHandler.getParentPosition(sub, 1));
        try {
            // The descriptor spans 8 - 5 + 1 = 4 positions, so a 3-long sequence is rejected.
            new SimpleNucleotideSubSequence("x", "ACG", (byte) 0, d);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Incompatible length of sequence", e.getMessage());
        }
        try {
            // Only 1 and -1 are accepted as polarity, so 0 throws.
            new SimpleNucleotideSubSequenceDescriptor("P", 5, 8, (byte) 0);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Illegal polarity value", e.getMessage());
        }
    }
}
