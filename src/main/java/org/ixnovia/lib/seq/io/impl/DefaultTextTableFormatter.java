/*
 * Configures TextTableFormatter for a two-column table holding the ID and the sequence string. The
 * same two-column mapping goes in as the first and third constructor arguments. Sequences become
 * data maps through a TransformerDataMapBuilder that applies IDExtractor to ID and
 * SequenceStringExtractor to sequence.seqstring.
 */
package org.ixnovia.lib.seq.io.impl;

import java.util.HashMap;
import java.util.Map;

import net.sf.apptools.textio.impl.SimpleMapping;
import net.sf.apptools.textio.impl.TransformerDataMapBuilder;

import org.apache.commons.collections.Transformer;
import org.ixnovia.lib.seq.Sequence;
import org.ixnovia.lib.seq.io.SequenceDataReader;
import org.ixnovia.lib.seq.io.SequenceWriter;
import org.ixnovia.lib.utils.IDExtractor;
import org.ixnovia.lib.utils.SequenceStringExtractor;

public class DefaultTextTableFormatter<T extends Sequence> extends TextTableFormatter<T>
        implements SequenceDataReader, SequenceWriter<T> {

    private static final SimpleMapping mapping = new SimpleMapping(new String[]
            {"ID", "sequence.seqstring"});

    /**
     * Shared by every instance and filled once in the static block below, which runs before any
     * constructor.
     */
    private static final Map<String, Transformer> transMap = new HashMap<>();

    static {
        transMap.put("ID", IDExtractor.getInstance());
        transMap.put("sequence.seqstring", SequenceStringExtractor.getInstance());
    }

    public DefaultTextTableFormatter() {
        super(
                mapping,
                new TransformerDataMapBuilder<T>(transMap),
                mapping);
    }

}
