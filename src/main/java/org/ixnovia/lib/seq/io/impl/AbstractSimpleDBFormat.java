/*
 * Turns a per-record reader and a per-sequence writer into whole-database reading and writing.
 * Subclasses supply both pieces through the two abstract getters. Reading calls the record reader
 * repeatedly on one buffer until it returns null. Writing hands the database's sequence collection
 * and the writer to SequenceIO.writeSequences.
 */
package org.ixnovia.lib.seq.io.impl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.ixnovia.lib.seq.Sequence;
import org.ixnovia.lib.seq.SequenceFormatException;
import org.ixnovia.lib.seq.db.DefiniteSequenceDB;
import org.ixnovia.lib.seq.io.SequenceDBDataReader;
import org.ixnovia.lib.seq.io.SequenceDBWriter;
import org.ixnovia.lib.seq.io.SequenceDataReader;
import org.ixnovia.lib.seq.io.SequenceWriter;
import org.ixnovia.lib.seq.utils.SequenceIO;

public abstract class AbstractSimpleDBFormat<T extends Sequence>
        implements SequenceDBDataReader, SequenceDBWriter<T> {

    public List<Map<String, String>> getDataMaps(Reader in) throws IOException, SequenceFormatException {
        List<Map<String, String>> maps = new ArrayList<>();
        // One buffer is shared by every record in this call, so characters a record reader reads
        // ahead or rewinds with mark and reset stay available for the next record.
        BufferedReader br = new BufferedReader(in);
        Map<String, String> map = null;
        // The loop stops at the first null, so a stream with no records yields an empty list
        // rather than null.
        while ((map = getSequenceDataReader().readNextFormattedSequence(br)) != null) {
            maps.add(map);
        }
        return maps;
    }

    protected abstract SequenceDataReader getSequenceDataReader();

    public void putSequenceDB(Writer out, DefiniteSequenceDB<? extends T> sequences, Map<?, ?> properties) {
        SequenceIO.writeSequences(out, sequences.getSequenceCollection(), getSequenceWriter());
    }

    protected abstract SequenceWriter<T> getSequenceWriter();


}
