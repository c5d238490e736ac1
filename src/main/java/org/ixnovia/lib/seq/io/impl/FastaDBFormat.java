/*
 * Whole-database FASTA format in which one FastaFormatter serves as both the record reader and the
 * sequence writer, so changes to its settings affect both directions.
 */
package org.ixnovia.lib.seq.io.impl;

import org.ixnovia.lib.seq.Sequence;
import org.ixnovia.lib.seq.io.SequenceDataReader;
import org.ixnovia.lib.seq.io.SequenceWriter;

public class FastaDBFormat<T extends Sequence> extends AbstractSimpleDBFormat<T> {

    private FastaFormatter<T> formatter = new FastaFormatter<>();

    @Override
    protected SequenceDataReader getSequenceDataReader() {
        return formatter;
    }

    @Override
    protected SequenceWriter<T> getSequenceWriter() {
        return formatter;
    }

}
