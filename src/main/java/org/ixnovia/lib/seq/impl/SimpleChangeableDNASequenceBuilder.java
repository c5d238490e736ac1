/*
 * Builds a SimpleChangeableNucleotideSequence from a field map's ID, sequence.name and
 * sequence.seqstring entries, with the alphabet type fixed at 0.
 */
package org.ixnovia.lib.seq.impl;

import java.util.Map;

import org.ixnovia.lib.seq.ChangeableNucleotideSequence;
import org.ixnovia.lib.seq.SequenceBuilder;

public class SimpleChangeableDNASequenceBuilder 
		implements SequenceBuilder<ChangeableNucleotideSequence> {
	
	public ChangeableNucleotideSequence buildObject(Map<String,String> sequenceData) {
		String id = sequenceData.get("ID");
		String name = sequenceData.get("sequence.name");
		String sequence = sequenceData.get("sequence.seqstring");
		byte type = 0;
		// sequence must be non-null here, because the constructor wraps it in a StringBuffer.
		return new SimpleChangeableNucleotideSequence(id, sequence, type, name);
	}	
}
