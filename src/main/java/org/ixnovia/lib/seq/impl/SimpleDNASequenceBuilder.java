/*
 * Builds an immutable SimpleNucleotideSequence from a field map's ID and sequence.seqstring
 * entries with alphabet type 0; any name entry is ignored.
 */
package org.ixnovia.lib.seq.impl;

import java.util.Map;

import org.ixnovia.lib.seq.NucleotideSequence;
import org.ixnovia.lib.seq.SequenceBuilder;

public class SimpleDNASequenceBuilder implements SequenceBuilder<NucleotideSequence>{

	public NucleotideSequence buildObject(Map<String,String> sequenceData) {
		String id = sequenceData.get("ID");
		String sequence = sequenceData.get("sequence.seqstring");
        byte atype = 0;
		return new SimpleNucleotideSequence(id, sequence, atype);
	}

}
