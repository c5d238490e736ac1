package org.ixnovia.lib.seq.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

import org.apache.commons.collections.Transformer;
import org.ixnovia.lib.seq.Sequence;
import org.ixnovia.lib.seq.SequenceBuilder;
import org.ixnovia.lib.seq.SequenceFormatException;
import org.ixnovia.lib.seq.io.SequenceDataReader;

/**
 * Iterates over a reader containing sequences to be interpreted by a certain 
 * {@link SequenceDataReader}, using a {@link SequenceBuilder} to create sequences.
 * 
 */
public class SequenceInputIterator implements Iterator<Sequence> {

	/**
	 * Buffer for next sequence to return
	 */
	protected Sequence buffer = null;
	
	/** 
	 * Reader with sequences to read
	 */
	protected BufferedReader bufferedReader;
	
	/** 
	 * Reads the data of the sequences in the reader
	 */
	protected SequenceDataReader formatter;
	
	/**
	 * Builds sequences from the read data
	 */
	protected SequenceBuilder<? extends Sequence> seqBuilder;
	
	/**
	 * Converter for sequence strings.
	 */
	protected Transformer sequenceStringConverter;
	
	/**
	 * Creates a new iterator on a reader and reads the first sequence. See {@link SequenceDataReader#readNextFormattedSequence(BufferedReader)}
	 * for details.
	 * @param reader The reader with sequences
	 * @param formatter An object that reads the sequence data from the reader
	 * @param sequenceStringConverter A converter for sequence strings
	 * @param seqBuilder Builds a sequence from the read sequence data
	 * @throws RuntimeException If reading the first sequence fails
	 */
	public SequenceInputIterator(Reader reader, SequenceDataReader formatter,
			Transformer sequenceStringConverter, SequenceBuilder<? extends Sequence> seqBuilder) {
		this.formatter = formatter;
		this.seqBuilder = seqBuilder;
		this.sequenceStringConverter = sequenceStringConverter;
		// An existing BufferedReader is reused instead of being wrapped again in a second buffer.
		if (reader instanceof BufferedReader) {
			bufferedReader = (BufferedReader)reader;
		} else {
			bufferedReader = new BufferedReader(reader);
		}
		try {
			// Reads one sequence ahead so hasNext() can answer without I/O. Checked read errors
			// surface here, at construction, as RuntimeException.
			buffer = getNextSequence();
		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (SequenceFormatException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Reads the next sequence from the reader using the provided formatter.
	 * @return null if there is no sequence in the reader
	 * @throws IOException
	 * @throws SequenceFormatException
	 */
	protected Sequence getNextSequence() throws IOException, SequenceFormatException {
		// A null record from the formatter marks the end of input.
		Map<String,String> seqData = formatter.readNextFormattedSequence(bufferedReader);
		if (seqData==null) {
			return null;
		}
		// A null converter leaves the sequence string as read.
		if (sequenceStringConverter!=null) {
			seqData.put("sequence.seqstring",
					(String)sequenceStringConverter.transform(seqData.get("sequence.seqstring")));
		}
		return seqBuilder.buildObject(seqData);
	}
	
	/* (non-Javadoc)
	 * @see java.util.Iterator#hasNext()
	 */
	public boolean hasNext() {
		// buffer is null only after the formatter has reported the end of input.
		return buffer!=null;
	}

	/* (non-Javadoc)
	 * @see java.util.Iterator#next()
	 */
	public Sequence next() {
		if (buffer==null) {
			throw new NoSuchElementException();
		}
		// The buffered sequence is handed out only after the next one is read. If that read fails,
		// next() throws and current is not returned.
		Sequence current = buffer;
		try {
			buffer = getNextSequence();
		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (SequenceFormatException e) {
			throw new RuntimeException(e);
		}
		return current;
	}

	/**
	 * Throws an UnsupportedOperationException
	 * @see java.util.Iterator#remove()
	 */
	public void remove() { 
		throw new UnsupportedOperationException("Iterator is read-only");
	}

}
