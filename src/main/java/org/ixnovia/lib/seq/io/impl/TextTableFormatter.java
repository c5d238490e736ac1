package org.ixnovia.lib.seq.io.impl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.Map;

import net.sf.apptools.textio.DataMapBuilder;
import net.sf.apptools.textio.DataMapInput;
import net.sf.apptools.textio.DataMapOutput;
import net.sf.apptools.textio.InputMapping;
import net.sf.apptools.textio.OutputMapping;
import net.sf.apptools.textio.impl.SimpleDelimitedOutput;

import org.ixnovia.lib.seq.Sequence;
import org.ixnovia.lib.seq.io.SequenceDataReader;
import org.ixnovia.lib.seq.io.SequenceWriter;

/** Formatter/parser for a delimited table format of sequence data.
 * Each line contains one sequence with fields as specified by the
 * input and output mappings supplied.
 * Input lines may be tab- or semicolon-delimited; output lines are
 * tab-delimited. Empty lines and lines starting with the comment
 * prefix are skipped when reading.
 */
public class TextTableFormatter<S extends Sequence> implements SequenceDataReader, SequenceWriter<S>, DataMapInput, DataMapOutput {
	
	/**
	 * can parse tab delimited and semicolon-delimited files
	 */
	public static final String IN_DELIMITER_PATTERN = "[\t;]"; 
	
	public static final String OUT_DELIMITER = "\t"; 
		
	public static final String COMMENT_LINE_PREFIX = "#";
	
	protected InputMapping inputMapping;

	protected DataMapBuilder<S> mapBuilder; 
	
	protected OutputMapping outputMapping;

	private SimpleDelimitedOutput output;
	
	private BufferedReader br;
		
	/**
	 * Convenience constructor to set mappings.
	 * 
	 * @param inMapping
	 * @param outMapBuilder
	 * @param outMapping
	 */
	public TextTableFormatter(InputMapping inMapping, DataMapBuilder<S> outMapBuilder, 
							  OutputMapping outMapping) {
		
		// Output always uses tabs, even though input also accepts semicolons.
		output = new SimpleDelimitedOutput(OUT_DELIMITER);
		
		this.inputMapping = inMapping;
		this.outputMapping = outMapping;
		this.mapBuilder = outMapBuilder;
	}
	
	/**
	 * Read the next non-empty, non-comment line and map its fields
	 * to a data map according to the input mapping.
	 * Returns null at the end of the input.
	 */
	public Map<String, String> readNextFormattedSequence(BufferedReader r) throws IOException {
		
		boolean done = false;
		String line = "";
		
			// Blank lines and lines starting with the comment prefix are skipped. The loop ends
			// only at the end of input or at the first data line.
			while(!done) {
				
				line = r.readLine();
				
				if(line == null) {
					done = true;
				}
				else {
					if(line.length() > 0 && !line.startsWith(COMMENT_LINE_PREFIX)) {
						// A single line may mix tabs and semicolons. String.split drops trailing
						// empty fields, so a row ending in delimiters gives a shorter record.
						String[] record = line.split(IN_DELIMITER_PATTERN);
						return inputMapping.createMapForRecord(record);
					}
				}
			}
		
		return null;
	}
	
	
	/**
	 * Write the sequence as a line to the PrintWriter by
	 * mapping the sequence annotation to the columns
	 * as defined in the output mapping.
	 */
	public void writeSequence(PrintWriter ps, S s) {
		// The sequence becomes a data map through the builder, then an ordered record through the
		// output mapping, written as one line.
		Map<String,String> map = mapBuilder.createDataMap(s);
		writeDataMap(ps, map);
	}

	
	public void writeDataMap(PrintWriter pw, Map<String, String> dataMap) {
		String[] record = outputMapping.createRecord(dataMap);
		pw.println(output.getLine(record));
	}
	

	// reads from the reader supplied through setReader
	public Map<String, String> getNextDataMap() throws IOException {
		// setReader must be called first; until then br is null.
		return readNextFormattedSequence(br);
	}


	public void setReader(Reader in) {
		// Each call wraps the reader in a new buffer, so anything buffered from a previous reader
		// is dropped.
		br = new BufferedReader(in);
	}
}
