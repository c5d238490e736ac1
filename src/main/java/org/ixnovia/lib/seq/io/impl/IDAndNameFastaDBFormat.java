/*
 * Whole-database FASTA format in which one IDAndNameFastaFormatter is both the record reader and
 * the sequence writer, so the defline is split into an ID and a name.
 */
package org.ixnovia.lib.seq.io.impl;

import org.ixnovia.lib.seq.Sequence;
import org.ixnovia.lib.seq.io.SequenceDataReader;
import org.ixnovia.lib.seq.io.SequenceWriter;

public class IDAndNameFastaDBFormat<T extends Sequence> extends AbstractSimpleDBFormat<T> {

    protected IDAndNameFastaFormatter<T> formatter = new IDAndNameFastaFormatter<T>();

    @Override
    protected SequenceDataReader getSequenceDataReader() {
        return formatter;
    }

    @Override
    protected SequenceWriter<T> getSequenceWriter() {
        return formatter;
    }

}
