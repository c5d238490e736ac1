package org.ixnovia.lib.seq.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.apptools.textio.DataMapBuilder;
import net.sf.apptools.textio.DataMapInput;
import net.sf.apptools.textio.DataMapOutput;
import net.sf.apptools.textio.ObjectBuilder;
import net.sf.apptools.textio.RecordBuilder;
import net.sf.apptools.textio.StringArrayOutput;
import net.sf.apptools.textio.TextIOUtils;
import net.sf.apptools.textio.TextInputUtils;
import net.sf.apptools.textio.TextOutputUtils;

import org.apache.commons.collections.Transformer;
import org.ixnovia.lib.DuplicateIDException;
import org.ixnovia.lib.seq.Sequence;
import org.ixnovia.lib.seq.SequenceFormatException;
import org.ixnovia.lib.seq.db.DefiniteSequenceDB;
import org.ixnovia.lib.seq.db.SequenceDBBuilder;
import org.ixnovia.lib.seq.db.impl.ListSequenceDB;
import org.ixnovia.lib.seq.io.SequenceDBDataReader;
import org.ixnovia.lib.seq.io.SequenceDBInputFormat;
import org.ixnovia.lib.seq.io.SequenceDBWriter;
import org.ixnovia.lib.seq.io.SequenceDataReader;
import org.ixnovia.lib.seq.io.SequenceWriter;

/**
 * Contains some convenience methods to read and write sequences in some standard formats.
 * For sequence-specific input, a {@link SequenceDataReader} must be provided in order to
 * read sequences from a special format, e.g. fasta
 * 
 */
public class SequenceIO {
	
	/**
	 * Shared default, used whenever a caller passes a null DB builder.
	 */
	public static final SequenceDBBuilder defaultDBBuilder = ListSequenceDB.getDefaultBuilder();



	/**
	 * Reads all sequences from a reader.
	 * 
	 * @param in The reader
	 * @param reader The sequence reader
	 * @param builder A builder for the sequences. 
	 * @return A list containing the read sequences in the order of appearance in the reader. 
	 * @throws IOException
	 * @throws SequenceFormatException
	 */
	public static <S extends Sequence> List<S> readSequences(Reader in,
			SequenceDBDataReader reader, ObjectBuilder<S> builder) throws IOException, SequenceFormatException {
		// All data maps are read before any sequence is built, so a build failure only shows up
		// after the whole input has been consumed.
		List<Map<String,String>> dataMaps = reader.getDataMaps(in);
		List<S> sequences = new ArrayList<S>();
		for (Map<String, String> dataMap:dataMaps) {
			S sequence = builder.buildObject(dataMap);
			sequences.add(sequence);
		}
		return sequences;
	}
	
	/**
	 * Reads all sequences from a reader.
	 * 
	 * @param in The reader
	 * @param input The sequence input
	 * @param builder A builder for the sequences. 
	 * @return A List of sequences according to the format and builder.
	 * @throws IOException
	 * @see DataMapInput#getDataMaps(Reader)
	 */
	public static <T extends Sequence> List<? extends T> readSequences(Reader in,
			DataMapInput input, ObjectBuilder<T> builder) throws IOException {
		// Reading, parsing and building are all left to TextInputUtils.readObjects.
		return TextInputUtils.readObjects(in, input, builder);
	}
	
	/**
	 * Reads all sequences in a reader and stores these
	 * sequences in a {@link DefiniteSequenceDB}.
	 * 
	 * @param in The reader
	 * @param reader A SequenceDBDataReader that returns a List of data maps for a reader.
	 * @param transforms An optional map of key-based transforms applied to the data maps before the sequences are built
	 * @param dbBuilder A {@link SequenceDBBuilder} responsible for the creation of new {@link DefiniteSequenceDB} instances.
	 * @param builder A builder for the sequences. 
	 * @return A {@link DefiniteSequenceDB} containing all sequences in the reader.
	 * @throws IOException
	 * @throws DuplicateIDException
	 * @see ListSequenceDB#getDefaultBuilder() For the default SequenceDBBuilder used if {@code dbBuilder} is null
	 */
	public static <S extends Sequence> DefiniteSequenceDB<S> readSequenceDB(Reader in,
			SequenceDBDataReader reader,
			Map<String,Transformer> transforms, SequenceDBBuilder dbBuilder, ObjectBuilder<S> builder) throws IOException, DuplicateIDException, SequenceFormatException {
		// A null dbBuilder falls back to defaultDBBuilder.
		if (dbBuilder==null) {
			dbBuilder=defaultDBBuilder;
		}
		
		List<Map<String, String>> maps = reader.getDataMaps(in);
		// Transforms act on the raw data maps before building, so they can rename or rewrite keys
		// the sequence builder reads.
		Collection<Map<String, String>> transformed = TextIOUtils.transformDataMaps(maps,transforms);
		// The DB builder creates the sequences and the database; DuplicateIDException is declared
		// for this step.
		return dbBuilder.buildDB(transformed, builder);
	}
	
	/**
	 * Reads all sequences in a reader without key transforms
	 * and stores these sequences in a {@link DefiniteSequenceDB}.
	 * 
	 * @param in The reader
	 * @param reader A SequenceDBDataReader that returns a List of data maps for a reader.
	 * @param dbBuilder A {@link SequenceDBBuilder} responsible for the creation of new {@link DefiniteSequenceDB} instances.
	 * @param builder A builder for the sequences. 
	 * @return A {@link DefiniteSequenceDB} containing all sequences in the reader.
	 * @throws IOException
	 * @throws DuplicateIDException
	 * @see ListSequenceDB#getDefaultBuilder() For the default SequenceDBBuilder used if {@code dbBuilder} is null
	 */
	public static <S extends Sequence> DefiniteSequenceDB<S> readSequenceDB(Reader in,
			SequenceDBDataReader reader, SequenceDBBuilder dbBuilder,
			ObjectBuilder<S> builder) throws IOException, DuplicateIDException, SequenceFormatException {
		// Passes null transforms, so the data maps go to the builder untransformed.
		return readSequenceDB(in, reader, null, dbBuilder, builder);
	}
	
	/**
	 * Reads a sequence DB from a reader using the reader, transforms and builders
	 * of the supplied {@link SequenceDBInputFormat}.
	 * @param in The reader
	 * @param format The sequence database input format
	 * @return
	 * @throws IOException
	 * @throws DuplicateIDException
	 */
	public static <S extends Sequence> DefiniteSequenceDB<S> readSequenceDB(Reader in, SequenceDBInputFormat<S> format) throws IOException, DuplicateIDException, SequenceFormatException {
		// All four parts come from the format. A null DB builder from the format still falls back
		// to the default.
		return readSequenceDB(in, format.getSequenceDBDataReader(), format.getTransforms(), format.getDBBuilder(), format.getSequenceBuilder());
	}
	
	/**
	 * Reads all sequences in a reader using a {@link SequenceDataReader}
	 * for the stream and a builder for the sequences.
	 * 
	 * @param in The reader
	 * @param formatter The SequenceDataReader
	 * @param transforms An optional map of key-based transforms applied to each data map
	 * @param seqBuilder A builder for the sequences
	 * @return A list of the sequences in the order of appearance in {@code in}.
	 * @throws IOException
	 * @throws SequenceFormatException
	 */
	public static <S extends Sequence> List<S> readSequences(Reader in,
			SequenceDataReader formatter, Map<String,Transformer> transforms, ObjectBuilder<S> seqBuilder) throws IOException, SequenceFormatException {
		List<S> sequences = new ArrayList<S>();
		// Neither in nor the wrapping BufferedReader is closed here; the caller keeps ownership of
		// the stream.
		BufferedReader br = new BufferedReader(in);
		// Maps keys to String values
		Map<String, String> map = null;
		// Reads one record at a time until the formatter returns null. If a read or build throws,
		// the sequences built so far are not returned.
		while ((map=formatter.readNextFormattedSequence(br))!=null) {
			// Each record is transformed before it is built, so the builder sees transformed keys
			// and values.
			Map<String,String> t = TextIOUtils.transformDataMap(map,transforms);
			sequences.add(seqBuilder.buildObject(t));
		}
		return sequences;
	}
	
	/**
	 * Reads all sequences in a reader using a {@link SequenceDataReader}
	 * for the stream and a builder for the sequences.
	 * 
	 * @param in The reader
	 * @param formatter The SequenceDataReader
	 * @param seqBuilder A builder for the sequences
	 * @return A list of the sequences in the order of appearance in {@code in}.
	 * @throws IOException
	 * @throws SequenceFormatException
	 */
	public static <T extends Sequence> List<T> readSequences(Reader in,
			SequenceDataReader formatter, ObjectBuilder<T> seqBuilder) throws IOException, SequenceFormatException {
		// No transforms are applied.
		return readSequences(in, formatter, null, seqBuilder);
	}
	
	/**
	 * Writes all sequences in a collection to the supplied Writer {@code out}. One sequence
	 * is formatted at a time (in the order of an iterator of {@code sequences}) using the supplied {@code formatter} 
	 * and finally written to {@code out}.
	 * @param out A writer
	 * @param sequences A list of sequences in the order of a predefined iterator
	 * @param formatter The sequence writing interface
	 */
	public static <T extends Sequence> void writeSequences(Writer out,
			Collection<? extends T> sequences, SequenceWriter<T> formatter) {
		// PrintWriter does not throw IOException, so write errors are not reported to the caller.
		PrintWriter pw = new PrintWriter(out);
		Iterator<? extends T> i = sequences.iterator();
		while (i.hasNext()){
			formatter.writeSequence(pw, i.next());
		}
		// out is flushed but not closed, so the caller can keep writing to it.
		pw.flush();
	}
	
	/**
	 * Writes all sequences in a collection to the supplied Writer {@code out}. One sequence
	 * is formatted at a time (in the order of an iterator of {@code sequences}) using the supplied {@code output} 
	 * and finally written to {@code out}.
	 * <br><b>Note: See {@link TextOutputUtils#writeObjects(Collection, Writer, net.sf.apptools.textio.TextOutput)} for details!</b> 
	 * @param out A writer
	 * @param sequences A list of sequences in the order of a predefined iterator
	 * @param output The sequence writing interface
	 * @param recordBuilder The record builder that builds string data arrays from a sequence, to be written via the {@code output}
	 */
	public static <T extends Sequence> void writeSequences(Writer out,
			Collection<? extends T> sequences, StringArrayOutput output, RecordBuilder<T> recordBuilder) {
		// Writing and formatting are done entirely by TextOutputUtils.writeObjects.
		TextOutputUtils.writeObjects(sequences, out, output, recordBuilder);
	}
	
	/**
	 * Writes all sequences in a collection to the supplied Writer {@code out}. One sequence
	 * is formatted at a time (in the order of an iterator of {@code sequences}) using the supplied {@code output} 
	 * and finally written to {@code out}.
	 * <br><b>Note: See {@link TextOutputUtils#writeObjects(Collection, Writer, net.sf.apptools.textio.TextOutput)} for details!</b> 
	 * @param out A writer
	 * @param sequences A list of sequences in the order of a predefined iterator
	 * @param output The data map writing interface
	 * @param dataMapBuilder The data map builder that builds DataMap data from a sequence, to be written via the {@code output}. This method
	 * calls {@code writeSequences(out, sequences, output, null, dataMapBuilder)}.
	 */
	public static <T extends Sequence> void writeSequences(Writer out,
			Collection<? extends T> sequences, DataMapOutput output, DataMapBuilder<T> dataMapBuilder) {
		// Delegates with null transforms, so print keys are written unchanged.
		writeSequences(out, sequences, output, null, dataMapBuilder);
	}
	
	/**
	 * Writes all sequences in a collection to the supplied Writer {@code out}. One sequence
	 * is formatted at a time (in the order of an iterator of {@code sequences}) using the supplied {@code output} 
	 * and finally written to {@code out}.
	 * <br><b>Note: See {@link TextOutputUtils#writeObjects(Collection, Writer, net.sf.apptools.textio.TextOutput)} for details!</b> 
	 * @param out A writer
	 * @param sequences A list of sequences in the order of a predefined iterator
	 * @param output The data map writing interface
	 * @param transforms An optional map of key-based transformations of the print keys
	 * @param dataMapBuilder The data map builder that builds DataMap data from a sequence, to be written via the {@code output}
	 */
	public static <T extends Sequence> void writeSequences(Writer out,
			Collection<? extends T> sequences, DataMapOutput output, Map<String, Transformer> transforms, DataMapBuilder<T> dataMapBuilder) {
		TextOutputUtils.writeObjects(sequences, out, output, transforms, dataMapBuilder);
	}
	
	/**
	 * Calls the method {@code seqDBwriter.putSequenceDB(out, db, properties)} and flushes {@code out}.
	 * 
	 * @param out The writer to which the sequence DB is written to
	 * @param db the {@link DefiniteSequenceDB} to be written
	 * @param seqDBwriter The {@link SequenceDBWriter}
	 * @param properties Properties passed to the {@link SequenceDBWriter}
	 * @throws IOException
	 */
	public static <T extends Sequence> void writeSequenceDB(Writer out, DefiniteSequenceDB<? extends T> db, SequenceDBWriter<T> seqDBwriter, Map<?,?> properties) throws IOException {
		// All formatting is left to seqDBwriter; properties are passed through unchanged.
		seqDBwriter.putSequenceDB(out,db,properties);
		// Flushed so the output reaches the underlying writer; out is not closed.
		out.flush();
	}
	

	
}
