/*
 * Reads and writes nucleotide sequences through SequenceIO, DNASeqIO, SequenceInputIterator and
 * the sequence builders, using a small FASTA text and a small table and comparing results as text
 * through ids. Reading goes from a reader through a DataMapInput that yields one string map per
 * record, then through optional per-key transforms, and then to an ObjectBuilder that makes a
 * sequence from each map. Database reads add a SequenceDBBuilder on top of these steps. Writing
 * runs the other way: a builder turns each sequence into a map or a record, and an output
 * formatter writes one line or entry for it.
 */
package org.ixnovia.lib.seq.utils;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import net.sf.apptools.textio.DataMapInput;
import net.sf.apptools.textio.DataMapOutput;
import net.sf.apptools.textio.ObjectBuilder;
import net.sf.apptools.textio.impl.SimpleDelimitedOutput;
import net.sf.apptools.textio.impl.TransformerDataMapBuilder;

import org.apache.commons.collections.Transformer;
import org.ixnovia.lib.DuplicateIDException;
import org.ixnovia.lib.Named;
import org.ixnovia.lib.seq.ChangeableNucleotideSequence;
import org.ixnovia.lib.seq.NucleotideSequence;
import org.ixnovia.lib.seq.Sequence;
import org.ixnovia.lib.seq.SequenceBuilder;
import org.ixnovia.lib.seq.db.DefiniteSequenceDB;
import org.ixnovia.lib.seq.db.SequenceDBBuilder;
import org.ixnovia.lib.seq.db.impl.ListSequenceDB;
import org.ixnovia.lib.seq.impl.NamedDNASequenceBuilder;
import org.ixnovia.lib.seq.impl.NamedNucleotideSequence;
import org.ixnovia.lib.seq.impl.SimpleChangeableDNASequenceBuilder;
import org.ixnovia.lib.seq.impl.SimpleChangeableNucleotideSequence;
import org.ixnovia.lib.seq.impl.SimpleDNASequenceBuilder;
import org.ixnovia.lib.seq.impl.SimpleNucleotideSequence;
import org.ixnovia.lib.seq.impl.SimpleNucleotideSubSequence;
import org.ixnovia.lib.seq.io.SequenceDBDataReader;
import org.ixnovia.lib.seq.io.SequenceDBInputFormat;
import org.ixnovia.lib.seq.io.impl.BlastDBFastaOutputFormatter;
import org.ixnovia.lib.seq.io.impl.DefaultTextTableFormatter;
import org.ixnovia.lib.seq.io.impl.FastaDBFormat;
import org.ixnovia.lib.seq.io.impl.FastaFormatter;
import org.ixnovia.lib.seq.io.impl.IDAndNameFastaFormatter;
import org.ixnovia.lib.seq.io.impl.SemiColonDelimitedOutputFormatter;
import org.ixnovia.lib.seq.io.impl.SimpleSequenceDBDataReader;
import org.ixnovia.lib.seq.io.impl.SimpleSequenceDBWriter;
import org.ixnovia.lib.utils.IDExtractor;
import org.ixnovia.lib.utils.SequenceStringExtractor;
import org.junit.Test;

public class SequenceIOTest {

    /**
     * Two records whose headers carry an ID and a name after a space, with lower-case sequences,
     * so any upper-casing and header splitting show in the results.
     */
    private static final String FASTA = ">s1 one\nacgt\n>s2 two\nggn\n";
    /**
     * The first row is tab-separated and the second semicolon-separated, and the table reader
     * yields s1 and s2 from both.
     */
    private static final String TABLE = "s1\tacgt\ns2;ggn\n";

    private static Map<String, Transformer> upperCaseSequences() {
        Map<String, Transformer> transforms = new HashMap<String, Transformer>();
        // The key is the data-map key that holds the sequence string.
        transforms.put("sequence.seqstring", new ToUpperCaseTransformer());
        return transforms;
    }

    private static String ids(Iterable<? extends Sequence> seqs) {
        StringBuilder sb = new StringBuilder();
        for (Sequence s : seqs) {
            sb.append(s.getID()).append('=').append(s.seqString());
            // Named sequences add /name, so a trailing slash with nothing after it marks a named
            // sequence with no name text.
            if (s instanceof Named) sb.append('/').append(((Named) s).getName());
            sb.append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void readsSequencesAndDatabases() throws Exception {
        ObjectBuilder<NucleotideSequence> simple = new SimpleDNASequenceBuilder();
        // The FASTA reader keeps the whole header line as the ID and returns upper-case sequences.
        assertEquals("s1 one=ACGT s2 two=GGN",
                ids(SequenceIO.readSequences(new StringReader(FASTA), new FastaDBFormat<NucleotideSequence>(), simple)));
        // The cast picks the overload without transforms, so the table's lower case stays; the
        // next call adds the upper-case transform.
        assertEquals("s1=acgt s2=ggn", ids(SequenceIO.readSequences(new StringReader(TABLE),
                (DataMapInput) new DefaultTextTableFormatter<NucleotideSequence>(), simple)));
        assertEquals("s1=ACGT s2=GGN", ids(SequenceIO.readSequences(new StringReader(TABLE),
                new DefaultTextTableFormatter<NucleotideSequence>(), upperCaseSequences(), simple)));

        // With a null database builder, the sequences land in a ListSequenceDB.
        DefiniteSequenceDB<NucleotideSequence> db = SequenceIO.readSequenceDB(new StringReader(TABLE),
                new SimpleSequenceDBDataReader(new DefaultTextTableFormatter<Sequence>()), upperCaseSequences(), null, simple);
        assertTrue(db instanceof ListSequenceDB);
        assertEquals("s1=ACGT s2=GGN", ids(db.getSequenceCollection()));

        // a format that the caller hands in, with a database builder of its own
        final List<String> built = new ArrayList<String>();
        // The readSequenceDB overload that takes only a format draws its reader, transforms,
        // sequence builder and database builder from that format.
        SequenceDBInputFormat<NamedNucleotideSequence> format = new SequenceDBInputFormat<NamedNucleotideSequence>() {
            public SequenceDBDataReader getSequenceDBDataReader() {
                return new FastaDBFormat<NamedNucleotideSequence>();
            }
            public Map<String, Transformer> getTransforms() {
                // Prefixes each record's ID with x after reading, as xs1 one shows.
                return Collections.singletonMap("ID", (Transformer) id -> "x" + id);
            }
            public ObjectBuilder<NamedNucleotideSequence> getSequenceBuilder() {
                return new NamedDNASequenceBuilder();
            }
            public SequenceDBBuilder getDBBuilder() {
                return new SequenceDBBuilder() {
                    public <S extends Sequence> DefiniteSequenceDB<S> buildDB(
                            Collection<Map<String, String>> maps, ObjectBuilder<S> builder) throws DuplicateIDException {
                        // Records how many maps reach the builder, which then delegates to the
                        // list database builder.
                        built.add("built " + maps.size());
                        return ListSequenceDB.getDefaultBuilder().buildDB(maps, builder);
                    }
                };
            }
        };
        assertEquals("xs1 one=ACGT/ xs2 two=GGN/",
                ids(SequenceIO.readSequenceDB(new StringReader(FASTA), format).getSequenceCollection()));
        // A single build call received both records at once.
        assertEquals(Arrays.asList("built 2"), built);

        // A FastaFormatter read keeps the whole header as the ID, whereas IDAndNameFastaFormatter
        // below splits it into the ID s1 and the name one.
        assertEquals("s1 one=ACGT s2 two=GGN", ids(DNASeqIO.getDNASequences(new StringReader(FASTA), null,
                new FastaFormatter<NucleotideSequence>())));
        List<ChangeableNucleotideSequence> changeable = DNASeqIO.getChangeableDNASequences(new StringReader(FASTA),
                new IDAndNameFastaFormatter<ChangeableNucleotideSequence>(), null);
        // Changing the first sequence leaves the second as it was read.
        changeable.get(0).setSequence("TT");
        assertEquals("s1=TT/one s2=GGN/two", ids(changeable));
    }

    @Test
    public void writesSequencesThroughEachOutput() throws Exception {
        List<NucleotideSequence> seqs = Arrays.<NucleotideSequence>asList(
                new NamedNucleotideSequence("s1", "ACGT", "one"), new NamedNucleotideSequence("s2", "GG", "two"));

        StringWriter out = new StringWriter();
        // This formatter writes only the sequence string followed by a semicolon.
        SequenceIO.writeSequences(out, seqs, new SemiColonDelimitedOutputFormatter<NucleotideSequence>());
        assertEquals("ACGT;\nGG;\n", out.toString());

        out = new StringWriter();
        // The lambda acts as the RecordBuilder, and its fields are joined by the delimiter in
        // order.
        SequenceIO.writeSequences(out, seqs, new SimpleDelimitedOutput(";"),
                s -> new String[] {s.getID(), s.seqString()});
        assertEquals("s1;ACGT\ns2;GG\n", out.toString());

        // a formatter written to as a DataMapOutput, with key transforms
        Map<String, Transformer> extract = new HashMap<String, Transformer>();
        // Each transformer reads one value from a sequence to fill a key that the FASTA and table
        // formatters write.
        extract.put("ID", IDExtractor.getInstance());
        extract.put("sequence.name", s -> ((Named) s).getName());
        extract.put("sequence.seqstring", SequenceStringExtractor.getInstance());
        out = new StringWriter();
        SequenceIO.writeSequences(out, seqs, new IDAndNameFastaFormatter<NucleotideSequence>(),
                new TransformerDataMapBuilder<NucleotideSequence>(extract));
        assertEquals(">s1 one\nACGT\n>s2 two\nGG\n", out.toString());
        out = new StringWriter();
        // The ID transform runs on the built map before writing, so s1 becomes s1_x;
        // FastaFormatter writes no name in its header.
        SequenceIO.writeSequences(out, seqs, new FastaFormatter<NucleotideSequence>(),
                Collections.singletonMap("ID", (Transformer) id -> id + "_x"),
                new TransformerDataMapBuilder<NucleotideSequence>(extract));
        assertEquals(">s1_x\nACGT\n>s2_x\nGG\n", out.toString());
        // Output i is checked against written[i]: the BLAST FASTA formatter writes the same
        // ID-and-name header as IDAndNameFastaFormatter, and the table formatter separates ID and
        // sequence with a tab.
        DataMapOutput[] outputs = { new BlastDBFastaOutputFormatter<NucleotideSequence>(),
                new SemiColonDelimitedOutputFormatter<NucleotideSequence>(),
                new DefaultTextTableFormatter<NucleotideSequence>() };
        String[] written = { ">s1 one\nACGT\n>s2 two\nGG\n", "ACGT;\nGG;\n", "s1\tACGT\ns2\tGG\n" };
        for (int i = 0; i < outputs.length; i++) {
            out = new StringWriter();
            SequenceIO.writeSequences(out, seqs, outputs[i], new TransformerDataMapBuilder<NucleotideSequence>(extract));
            assertEquals(written[i], out.toString());
        }

        out = new StringWriter();
        // With the last argument null, writing the database gives the same lines as writing the
        // list directly.
        SequenceIO.writeSequenceDB(out, new ListSequenceDB<NucleotideSequence>(seqs),
                new SimpleSequenceDBWriter<NucleotideSequence>(new SemiColonDelimitedOutputFormatter<NucleotideSequence>()), null);
        assertEquals("ACGT;\nGG;\n", out.toString());
    }

    @Test
    public void buildersMakeTheirSequenceClasses() {
        // The keys as the builders read them: ID, sequence.name and sequence.seqstring.
        Map<String, String> data = new HashMap<String, String>();
        data.put("ID", "s1");
        data.put("sequence.name", "one");
        data.put("sequence.seqstring", "ACGT");
        // SimpleDNASequenceBuilder ignores the name, while the named and changeable builders keep
        // it.
        assertEquals("s1=ACGT", ids(Arrays.asList(new SimpleDNASequenceBuilder().buildObject(data))));
        assertEquals("s1=ACGT/one", ids(Arrays.asList(new NamedDNASequenceBuilder().buildObject(data))));
        assertEquals("s1=ACGT/one", ids(Arrays.asList(new SimpleChangeableDNASequenceBuilder().buildObject(data))));

        // three strings preferred over two; two where three are missing
        SequenceBuilder<SimpleChangeableNucleotideSequence> three =
                SequenceBuilderFactory.getDefaultBuilder(SimpleChangeableNucleotideSequence.class);
        assertEquals("s1=ACGT/one", ids(Arrays.asList(three.buildObject(data))));
        SequenceBuilder<SimpleNucleotideSequence> two =
                SequenceBuilderFactory.getDefaultBuilder(SimpleNucleotideSequence.class);
        assertEquals("s1=ACGT", ids(Arrays.asList(two.buildObject(data))));
        try {
            // A class that has neither constructor form is refused with this message.
            SequenceBuilderFactory.getDefaultBuilder(SimpleNucleotideSubSequence.class);
            fail();
        } catch (UnsupportedOperationException e) {
            assertEquals("No constructor available", e.getMessage());
        }
        try {
            // The raw cast passes a class that is not a sequence past the generic bound, and the
            // factory rejects it.
            SequenceBuilderFactory.getDefaultBuilder((Class) String.class);
            fail();
        } catch (IllegalArgumentException e) {
            // expected
        }
    }

    @Test
    public void iteratorReadsLazilyAndConverts() {
        FastaFormatter<Sequence> lowerCase = new FastaFormatter<Sequence>();
        // With upper-casing off, only the iterator's transformer can raise the case, so ACGT shows
        // that it is applied to each sequence.
        lowerCase.setConverttoupper(false);
        SequenceInputIterator it = new SequenceInputIterator(new StringReader(FASTA), lowerCase,
                new ToUpperCaseTransformer(), new SimpleDNASequenceBuilder());
        assertEquals("ACGT", it.next().seqString());
        assertTrue(it.hasNext());
        assertEquals("GGN", it.next().seqString());
        // After the last record, hasNext is false and next throws.
        assertFalse(it.hasNext());
        try {
            it.next();
            fail();
        } catch (NoSuchElementException e) {
            // expected
        }
        // Without a transformer, the sequence keeps the reader's lower case.
        it = new SequenceInputIterator(new StringReader(FASTA), lowerCase, null, new SimpleDNASequenceBuilder());
        assertEquals("acgt", it.next().seqString());
    }
}
