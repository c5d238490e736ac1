/*
 * Reads DNA sequences from a Reader by passing a formatter and per-field transformers to the
 * inherited readSequences, together with one of two builders that decides whether plain or
 * changeable nucleotide sequences come back. Both builders are static and final, so all calls and
 * getter users share the same two instances.
 */
package org.ixnovia.lib.seq.utils;

import java.io.IOException;
import java.io.Reader;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.Transformer;
import org.ixnovia.lib.seq.ChangeableNucleotideSequence;
import org.ixnovia.lib.seq.NucleotideSequence;
import org.ixnovia.lib.seq.SequenceBuilder;
import org.ixnovia.lib.seq.SequenceFormatException;
import org.ixnovia.lib.seq.impl.SimpleChangeableDNASequenceBuilder;
import org.ixnovia.lib.seq.impl.SimpleDNASequenceBuilder;
import org.ixnovia.lib.seq.io.SequenceDataReader;

public class DNASeqIO extends SequenceIO {

	protected static final SequenceBuilder<NucleotideSequence> defaultBuilder =
		new SimpleDNASequenceBuilder();
	
	protected static final SequenceBuilder<ChangeableNucleotideSequence> defaultChangeableBuilder =
		new SimpleChangeableDNASequenceBuilder();
	
	
	public static SequenceBuilder<NucleotideSequence> getDefaultBuilder() {
		return defaultBuilder;
	}
	
	public static SequenceBuilder<ChangeableNucleotideSequence> getDefaultChangeableBuilder() {
		return defaultChangeableBuilder;
	}
	
	/**
	 * The transformers map comes before the formatter here, but after it in
	 * getChangeableDNASequences, so check argument order when switching between them.
	 */
	public static List<NucleotideSequence> getDNASequences(Reader in,
			Map<String, Transformer> transformers, SequenceDataReader formatter)
			throws IOException, SequenceFormatException {
		
		return readSequences(in, formatter, transformers, defaultBuilder);
	}
	
	public static List<ChangeableNucleotideSequence> getChangeableDNASequences(Reader in,
			SequenceDataReader formatter, Map<String, Transformer> transformers)
			throws IOException, SequenceFormatException {
		
		return readSequences(in, formatter, transformers, defaultChangeableBuilder);
	}


	
}
