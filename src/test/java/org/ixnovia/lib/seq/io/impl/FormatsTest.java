/*
 * Tests reading sequence databases from FASTA, GenBank and text-table input, and writing them with
 * several FASTA, table and delimited formatters. Reading tests turn each result into
 * ID|name|sequence lines so one string compares a whole database; writing goes through SequenceIO
 * into a StringWriter.
 */
package org.ixnovia.lib.seq.io.impl;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.ixnovia.lib.seq.NucleotideSequence;
import org.ixnovia.lib.seq.Sequence;
import org.ixnovia.lib.seq.db.DefiniteSequenceDB;
import org.ixnovia.lib.seq.db.impl.ListSequenceDB;
import org.ixnovia.lib.seq.impl.NamedDNASequenceBuilder;
import org.ixnovia.lib.seq.impl.NamedNucleotideSequence;
import org.ixnovia.lib.seq.impl.SimpleDNASequenceBuilder;
import org.ixnovia.lib.seq.impl.SimpleNucleotideSequence;
import org.ixnovia.lib.seq.io.SequenceDBWriter;
import org.ixnovia.lib.seq.utils.SequenceIO;
import org.junit.Test;

public class FormatsTest {

    /**
     * s1 has a name and a sequence split over a lower-case and an upper-case line; s2 has no name.
     */
    private static final String FASTA = ">s1 human gene\nacgt\nAC\n>s2\nGG\n";

    /**
     * The first entry's sequence spans two ORIGIN lines with position numbers and spaces; the
     * second has a REGION on its ACCESSION line.
     */
    private static final String GENBANK =
            "LOCUS       SCU49845     30 bp    DNA\n"
            + "DEFINITION  Yeast TCP1-beta gene.\n"
            + "ACCESSION   U49845\n"
            + "ORIGIN\n"
            + "        1 gatcctccat atacaacggt\n"
            + "       21 atctccacct\n"
            + "//\n"
            + "LOCUS       X12345\n"
            + "DEFINITION  Second entry.\n"
            + "ACCESSION   X12345 REGION: 100..200\n"
            + "ORIGIN\n"
            + "        1 acgt\n"
            + "//\n";

    /**
     * One line per sequence, in database order.
     */
    private static String summary(DefiniteSequenceDB<NamedNucleotideSequence> db) {
        StringBuilder sb = new StringBuilder();
        for (NamedNucleotideSequence s : db.getSequenceCollection()) {
            sb.append(s.getID()).append('|').append(s.getName()).append('|').append(s.seqString()).append('\n');
        }
        return sb.toString();
    }

    private static <T extends Sequence> String write(DefiniteSequenceDB<T> db, SequenceDBWriter<T> writer)
            throws Exception {
        StringWriter out = new StringWriter();
        SequenceIO.writeSequenceDB(out, db, writer, null);
        return out.toString();
    }

    @Test
    public void readsFasta() throws Exception {
        // Plain FastaDBFormat keeps the whole defline as the ID with an empty name, while
        // IDAndNameFastaDBFormat splits it at the first space; both join the lines and upper-case
        // them.
        assertEquals("s1 human gene||ACGTAC\ns2||GG\n", summary(SequenceIO.readSequenceDB(new StringReader(FASTA),
                new FastaDBFormat<NamedNucleotideSequence>(), null, new NamedDNASequenceBuilder())));
        assertEquals("s1|human gene|ACGTAC\ns2||GG\n", summary(SequenceIO.readSequenceDB(new StringReader(FASTA),
                new IDAndNameFastaDBFormat<NamedNucleotideSequence>(), null, new NamedDNASequenceBuilder())));
    }

    @Test
    public void fastaReadingRules() throws Exception {
        // text before the first defline, CRLF endings, blank lines inside a record
        String crlf = "comment\r\n>a x\r\nAC\r\n\r\nGT\r\n>b\r\nTT\r\n";
        // Text before the first '>' is ignored, CR characters are dropped, and the blank line
        // inside record a does not end it, so its lines join as ACGT.
        List<Map<String, String>> maps = new IDAndNameFastaDBFormat<Sequence>().getDataMaps(new StringReader(crlf));
        assertEquals(2, maps.size());
        assertEquals("x", maps.get(0).get("sequence.name"));
        assertEquals("ACGT", maps.get(0).get("sequence.seqstring"));
        assertEquals("TT", maps.get(1).get("sequence.seqstring"));

        // records longer than the 512-character chunks of the reader
        StringBuilder big = new StringBuilder(">long\n");
        // 30 lines of 39 symbols give 1170 symbols, more than two 512-character chunks, and the
        // next record must still be found.
        for (int i = 0; i < 30; i++) big.append("ACGTACGTACGTACGTACGTACGTACGTACGTACGTACG\n");
        big.append(">next\nGG\n");
        maps = new FastaDBFormat<Sequence>().getDataMaps(new StringReader(big.toString()));
        assertEquals(2, maps.size());
        assertEquals(30 * 39, maps.get(0).get("sequence.seqstring").length());
        assertEquals("next", maps.get(1).get("ID"));

        // lower case kept when asked; a blank line before any defline ends the input
        FastaFormatter<Sequence> keepCase = new FastaFormatter<Sequence>();
        keepCase.setConverttoupper(false);
        // With upper-casing off, acgt keeps its case and only the second line AC stays upper-case.
        assertEquals("acgtAC", keepCase.readNextFormattedSequence(new BufferedReader(new StringReader(FASTA)))
                .get("sequence.seqstring"));
        assertNull(keepCase.readNextFormattedSequence(new BufferedReader(new StringReader("\n>s\nAC\n"))));
    }

    @Test
    public void readsGenBank() throws Exception {
        // The ID comes from ACCESSION, with a REGION appended after a colon, as in
        // X12345:100..200; position numbers and spaces are stripped from ORIGIN lines and the text
        // is upper-cased. Text after the last // adds no entry.
        assertEquals("U49845|Yeast TCP1-beta gene.|GATCCTCCATATACAACGGTATCTCCACCT\n"
                + "X12345:100..200|Second entry.|ACGT\n",
                summary(SequenceIO.readSequenceDB(new StringReader(GENBANK + "trailing text\n"),
                        new GenBankDBInputFormat(), null, new NamedDNASequenceBuilder())));
        // an entry with no DEFINITION line gets an empty name
        assertEquals("U1||ACGT\n", summary(SequenceIO.readSequenceDB(
                new StringReader("ACCESSION   U1\nORIGIN\n        1 acgt\n//\n"),
                new GenBankDBInputFormat(), null, new NamedDNASequenceBuilder())));
    }

    @Test
    public void readsAndWritesTextTables() throws Exception {
        // The table has a comment line, a blank line, and rows split by a tab or a semicolon; both
        // delimiters are read, and writing uses a tab.
        String table = "# id\tsequence\n\ns1\tACGT\ns2;GG\n";
        DefiniteSequenceDB<NucleotideSequence> db = SequenceIO.readSequenceDB(new StringReader(table),
                new TextTableDBFormat<NucleotideSequence>(new DefaultTextTableFormatter<NucleotideSequence>()),
                null, new SimpleDNASequenceBuilder());
        assertEquals("s1\tACGT\ns2\tGG\n",
                write(db, new TextTableDBFormat<NucleotideSequence>(new DefaultTextTableFormatter<NucleotideSequence>())));

        // The bare data reader yields the same two data maps the DB format builds its sequences
        // from.
        List<Map<String, String>> maps = new SimpleSequenceDBDataReader(new DefaultTextTableFormatter<Sequence>())
                .getDataMaps(new StringReader(table));
        assertEquals(2, maps.size());
        assertEquals("GG", maps.get(1).get("sequence.seqstring"));
    }

    @Test
    public void writesSequences() throws Exception {
        // The ID 5'UTR holds an apostrophe, which the BLAST formatter rewrites.
        ListSequenceDB<NucleotideSequence> db = new ListSequenceDB<NucleotideSequence>(Arrays.asList(
                new NamedNucleotideSequence("5'UTR", "ACGTAC", "left"), new SimpleNucleotideSequence("s2", "GG")));
        FastaFormatter<NucleotideSequence> fasta = new FastaFormatter<NucleotideSequence>();
        // Width 4 wraps ACGTAC into ACGT and AC; the writers below leave it on one line.
        fasta.setLineWidth(4);
        assertEquals(">5'UTR\nACGT\nAC\n>s2\nGG\n", write(db, new SimpleSequenceDBWriter<NucleotideSequence>(fasta)));
        assertEquals(">5'UTR left\nACGTAC\n>s2\nGG\n",
                write(db, new SimpleSequenceDBWriter<NucleotideSequence>(new IDAndNameFastaFormatter<NucleotideSequence>())));
        // The apostrophe becomes [prime] in the BLAST defline, and the name follows after a space.
        assertEquals(">5[prime]UTR left\nACGTAC\n>s2\nGG\n",
                write(db, new SimpleSequenceDBWriter<NucleotideSequence>(new BlastDBFastaOutputFormatter<NucleotideSequence>())));
        // The semicolon format writes only the sequence, ending each with ';'.
        assertEquals("ACGTAC;\nGG;\n",
                write(db, new SimpleSequenceDBWriter<NucleotideSequence>(new SemiColonDelimitedOutputFormatter<NucleotideSequence>())));
        // The DB formats write as their matching formatters do: FastaDBFormat only the ID,
        // IDAndNameFastaDBFormat the ID and name.
        assertEquals(">5'UTR\nACGTAC\n>s2\nGG\n", write(db, new FastaDBFormat<NucleotideSequence>()));
        assertEquals(">5'UTR left\nACGTAC\n>s2\nGG\n", write(db, new IDAndNameFastaDBFormat<NucleotideSequence>()));
    }
}
