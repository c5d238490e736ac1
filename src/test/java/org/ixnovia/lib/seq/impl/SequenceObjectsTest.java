/*
 * Tests the plain, named and changeable nucleotide sequences, sequence edits, bounds checks on
 * positions, and the key-ordered cluster. Positions are 1-based and subsequence bounds inclusive.
 */
package org.ixnovia.lib.seq.impl;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.ixnovia.lib.seq.NucleotideSequence;
import org.junit.Test;

public class SequenceObjectsTest {

    @Test
    public void sequencesGiveSubsequencesAndNucleotides() {
        NucleotideSequence dna = new SimpleNucleotideSequence("s1", "ACGTA");
        NucleotideSequence rna = new NamedNucleotideSequence("s2", "ACGUA", (byte) 1, "rna");
        // Bounds 2 to 4 are inclusive, giving the three symbols CGT.
        assertEquals("CGT", dna.subsequence(2, 4));
        assertEquals("dA", dna.getNucleotideAt(1).toString());
        assertEquals("U", rna.getNucleotideAt(4).toString());

        SimpleChangeableNucleotideSequence c = new SimpleChangeableNucleotideSequence("s3", "ACGTA", "old");
        // At position 3, replacing 2 symbols turns ACGTA into AC + T + A, that is ACTA.
        c.edit(new SimpleSequenceEdit(3, 2, "T"));
        assertEquals("ACTA", c.seqString());
        // A replace length of 0 inserts before the position, so GG goes to the front.
        c.edit(new SimpleSequenceEdit(1, 0, "GG"));
        assertEquals("GGACTA", c.seqString());
        assertEquals("ACT", c.subsequence(3, 5));
        c.setSequence("TT");
        c.setName("new");
        assertEquals("TT", c.seqString());
        // After setSequence the new string drives nucleotide lookup, and the sequence stays DNA.
        assertEquals("dT", c.getNucleotideAt(2).toString());
        assertEquals("new", c.getName());
    }

    @Test
    public void sequencesRejectPositionsOutsideThem() {
        NucleotideSequence[] seqs = {
                new SimpleNucleotideSequence("s1", "ACGTA"),
                new SimpleChangeableNucleotideSequence("s2", "ACGTA") };
        for (NucleotideSequence s : seqs) {
            // A start of 0, an end past the length of 5, and a start after the end are each
            // rejected.
            for (int[] bounds : new int[][] { {0, 2}, {2, 6}, {4, 2} }) {
                try {
                    s.subsequence(bounds[0], bounds[1]);
                    fail(Arrays.toString(bounds));
                } catch (IllegalArgumentException e) {
                    // expected
                }
            }
            try {
                // Position 6 on a 5-long sequence throws ArrayIndexOutOfBoundsException, not
                // IllegalArgumentException.
                s.getNucleotideAt(6);
                fail();
            } catch (ArrayIndexOutOfBoundsException e) {
                // expected
            }
        }
    }

    @Test
    public void clusterKeepsSequencesByKey() {
        NucleotideSequence s1 = new SimpleNucleotideSequence("s1", "ACGT");
        NucleotideSequence s2 = new SimpleNucleotideSequence("s2", "GG");
        MapCluster<NucleotideSequence> cluster = new MapCluster<NucleotideSequence>();
        cluster.putSequence("b", s1);
        cluster.putSequence("a", s1);
        // Putting key b again replaces its sequence; keys come back as a then b whatever the
        // insertion order, and values follow key order.
        cluster.putSequence("b", s2);
        assertSame(s2, cluster.getSequence("b"));
        assertEquals(Arrays.asList("a", "b"), Arrays.asList(cluster.getKeys().toArray()));
        assertEquals(Arrays.asList(s1, s2), Arrays.asList(cluster.getSequences().toArray()));
    }
}
