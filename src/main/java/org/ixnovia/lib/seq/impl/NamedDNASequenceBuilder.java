/*
 * Builds a NamedNucleotideSequence from a field map, reading the ID, sequence.name and
 * sequence.seqstring entries with the alphabet type fixed at 0; absent keys arrive as null.
 */
package org.ixnovia.lib.seq.impl;

import java.util.Map;

import org.ixnovia.lib.seq.SequenceBuilder;

public class NamedDNASequenceBuilder implements SequenceBuilder<NamedNucleotideSequence> {

    public NamedNucleotideSequence buildObject(Map<String,String> sequenceData) {
        String id = sequenceData.get("ID");
        String name = sequenceData.get("sequence.name");
        String sequence = sequenceData.get("sequence.seqstring");
        byte atype = 0;
        return new NamedNucleotideSequence(id, sequence, atype, name);
    }

}
