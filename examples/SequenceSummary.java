/*
 * Command-line tool that loads the FASTA file named by its first argument, prints one summary line
 * per sequence, then writes the whole database to standard output as a table. The file is read
 * completely and its reader closed before any output, so both printing steps work on the in-memory
 * database.
 */
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

import org.ixnovia.lib.seq.db.DefiniteSequenceDB;
import org.ixnovia.lib.seq.impl.NamedDNASequenceBuilder;
import org.ixnovia.lib.seq.impl.NamedNucleotideSequence;
import org.ixnovia.lib.seq.io.impl.DefaultTextTableFormatter;
import org.ixnovia.lib.seq.io.impl.IDAndNameFastaDBFormat;
import org.ixnovia.lib.seq.io.impl.TextTableDBFormat;
import org.ixnovia.lib.seq.utils.NucleotideSequenceHandler;
import org.ixnovia.lib.seq.utils.SequenceIO;

/**
 * Reads a FASTA file into a sequence database, prints a summary of each sequence and writes the
 * database as a tab-delimited table.
 */
public class SequenceSummary {

    public static void main(String[] args) throws Exception {
        // Without a file argument the program exits with status 1 before opening anything.
        if (args.length < 1) {
            System.err.println("usage: SequenceSummary <fasta-file>");
            System.exit(1);
        }
        DefiniteSequenceDB<NamedNucleotideSequence> db;
        try (Reader in = new FileReader(args[0])) {
            // IDAndNameFastaDBFormat splits each defline into an ID and a name, which the builder
            // keeps in a named DNA sequence.
            db = SequenceIO.readSequenceDB(in, new IDAndNameFastaDBFormat<NamedNucleotideSequence>(),
                    null, new NamedDNASequenceBuilder());
        }
        for (NamedNucleotideSequence s : db.getSequenceCollection()) {
            // The count from countPolys is printed as degenerate, and the reverse-complement
            // string as revcomp.
            System.out.println(s.getID() + " '" + s.getName() + "' length=" + s.length()
                    + " degenerate=" + NucleotideSequenceHandler.countPolys(s)
                    + " revcomp=" + NucleotideSequenceHandler.getRevComp(s));
        }
        // Summary lines go straight to System.out, while the table goes through this writer to the
        // same stream.
        Writer out = new OutputStreamWriter(System.out);
        SequenceIO.writeSequenceDB(out, db, new TextTableDBFormat<NamedNucleotideSequence>(
                new DefaultTextTableFormatter<NamedNucleotideSequence>()), null);
    }
}
