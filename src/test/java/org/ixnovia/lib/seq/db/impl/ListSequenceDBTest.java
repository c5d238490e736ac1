/*
 * Tests the list-backed sequence database: adding at the end and at an index, lookup by position
 * and ID, each removal method, and how many change events each call fires. A counting listener
 * records the number of events and the last event source.
 */
package org.ixnovia.lib.seq.db.impl;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.ixnovia.lib.seq.NucleotideSequence;
import org.ixnovia.lib.seq.impl.SimpleNucleotideSequence;
import org.junit.Test;

public class ListSequenceDBTest {

    private final NucleotideSequence s1 = new SimpleNucleotideSequence("s1", "ACGT");
    private final NucleotideSequence s2 = new SimpleNucleotideSequence("s2", "GG");
    private final NucleotideSequence s3 = new SimpleNucleotideSequence("s3", "TTA");

    /**
     * Keeps both a count and the last source, so tests can check how many events fired and that
     * the database itself sent them.
     */
    private static class Counter implements ChangeListener {
        int events;
        Object source;

        public void stateChanged(ChangeEvent e) {
            events++;
            source = e.getSource();
        }
    }

    @Test
    public void storesFindsAndReportsChanges() {
        ListSequenceDB<NucleotideSequence> db = new ListSequenceDB<NucleotideSequence>();
        Counter counter = new Counter();
        db.addChangeListener(counter);

        db.addSequence(s1);
        db.addSequence(s3);
        // Inserting s2 at index 1 shifts s3 to index 2, giving s1, s2, s3; each of the three adds
        // fires once.
        db.addSequenceAt(1, s2);
        assertEquals(3, counter.events);
        assertSame(db, counter.source);
        assertSame(s2, db.getSequenceAt(1));
        assertSame(s3, db.getSequenceByID("s3"));
        assertNull(db.getSequenceByID("none"));
        assertEquals(2, db.indexOfSequence(s3));

        // Removals by ID, index and object raise the count from 3 to 6 and leave the list empty.
        assertTrue(db.removeSequenceByID("s2"));
        db.removeSequenceAt(0);
        assertTrue(db.removeSequence(s3));
        assertTrue(db.isEmpty());
        assertEquals(6, counter.events);

        // Adding a collection fires a single event however many sequences it holds, and clear
        // fires one more.
        db.addSequences(Arrays.asList(s1, s2));
        assertEquals(7, counter.events);
        assertEquals(Arrays.asList(s1, s2), db.getSequenceList());
        db.clear();
        assertEquals(0, db.size());
        assertEquals(8, counter.events);
    }

    @Test
    public void firesOnlyWhereTheRulesSay() {
        ListSequenceDB<NucleotideSequence> db = new ListSequenceDB<NucleotideSequence>(Arrays.asList(s1, s2));
        Counter counter = new Counter();
        db.addChangeListener(counter);
        // A removal by ID that finds nothing fires no event, unlike removeSequence just below.
        assertFalse(db.removeSequenceByID("none"));
        assertEquals(0, counter.events);
        // removeSequence fires even when nothing was removed
        assertFalse(db.removeSequence(s3));
        assertEquals(1, counter.events);
        // one event for a whole batch
        db.addSequences(new ListSequenceDB<NucleotideSequence>(Arrays.asList(s3, s1)));
        assertEquals(2, counter.events);
        assertEquals(4, db.size());
        try {
            // Index 4 equals the size, so this throws before any event is fired.
            db.removeSequenceAt(4);
            fail();
        } catch (IndexOutOfBoundsException e) {
            assertEquals(2, counter.events);
        }
        // the list handed out is a copy
        List<NucleotideSequence> copy = db.getSequenceList();
        // Clearing the returned list leaves the database at 4 sequences.
        copy.clear();
        assertEquals(4, db.size());
    }
}
