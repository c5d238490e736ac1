package org.ixnovia.lib.seq.io.impl;

import org.ixnovia.lib.seq.Sequence;
import org.ixnovia.lib.seq.io.SequenceDataReader;
import org.ixnovia.lib.seq.io.SequenceWriter;

/**
 * Table or flat file format.
 * Reads and writes sequence data as delimited text, one sequence per row,
 * using the supplied TextTableFormatter as both reader and writer.
 * 
 * The exact layout of the rows depends on the input and output mappings
 * configured in the formatter.
 */

public class TextTableDBFormat <T extends Sequence> extends AbstractSimpleDBFormat<T> {
	
	private TextTableFormatter<T> formatter;
	
	/**
	 * The formatter is used as both reader and writer, so reading and writing share its mappings
	 * and its reader state.
	 */
	public TextTableDBFormat(TextTableFormatter<T> formatter) {
		this.formatter = formatter;
	}
	

	/** 
	 * Get the sequencedata reader associated with the format.
	 */
	protected SequenceDataReader getSequenceDataReader() {
		return formatter;
	}   
	
	protected SequenceWriter<T> getSequenceWriter() {
		return formatter;
	}
	
	
}
