/*
 * Writes a whole database by passing its sequence collection and the SequenceWriter given at
 * construction to SequenceIO.writeSequences.
 */
package org.ixnovia.lib.seq.io.impl;

import java.io.Writer;
import java.util.Map;

import org.ixnovia.lib.seq.Sequence;
import org.ixnovia.lib.seq.db.DefiniteSequenceDB;
import org.ixnovia.lib.seq.io.SequenceDBWriter;
import org.ixnovia.lib.seq.io.SequenceWriter;
import org.ixnovia.lib.seq.utils.SequenceIO;

public class SimpleSequenceDBWriter<T extends Sequence> implements SequenceDBWriter<T> {

    /**
     * Set only by the constructor; it formats every sequence this instance writes.
     */
    private SequenceWriter<T> sequenceWriter;

    public SimpleSequenceDBWriter(SequenceWriter<T> sequenceWriter) {
        this.sequenceWriter = sequenceWriter;
    }

    public void putSequenceDB(Writer out, DefiniteSequenceDB<? extends T> sequences, Map<?, ?> properties) {
        SequenceIO.writeSequences(out, sequences.getSequenceCollection(), sequenceWriter);
    }

}
