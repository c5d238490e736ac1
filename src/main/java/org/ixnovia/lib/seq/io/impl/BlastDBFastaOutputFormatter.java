/*
 * Writes FASTA records whose defline is escaped: each apostrophe becomes [prime] and each
 * character above code 127 becomes [?]. writeSequence takes the ID from the sequence, and the name
 * too when it is Named. writeDataMap takes the ID, sequence.name and sequence.seqstring keys. Both
 * print the escaped defline, then the residues wrapped at width characters per line.
 */
package org.ixnovia.lib.seq.io.impl;

import java.io.PrintWriter;
import java.util.Map;

import net.sf.apptools.textio.DataMapOutput;

import org.ixnovia.lib.Named;
import org.ixnovia.lib.seq.Sequence;
import org.ixnovia.lib.seq.io.SequenceWriter;

public class BlastDBFastaOutputFormatter<T extends Sequence> implements SequenceWriter<T>, DataMapOutput {

    /**
     * Residues per output line; this class has no setter for it.
     */
    int width = 60;

    public void writeSequence(PrintWriter ps, T s) {

        StringBuffer defline = new StringBuffer(">");

        defline.append(s.getID());
        if (s instanceof Named)
            defline.append(" " + ((Named) s).getName());

        StringBuffer bf = new StringBuffer();
        // Example: the defline >x 5' end becomes >x 5[prime] end, and an accented letter becomes
        // [?].
        for (int i = 0; i < defline.length(); i++) {
            char c = defline.charAt(i);
            if (c == '\'') bf.append("[prime]");
            else if (c > 127) { // non-ASCII character
                bf.append("[?]");
            } else
                bf.append(c);
        }
        String sequence = s.seqString();

        ps.println(bf);
        int length = sequence.length();
        // With width 60, a 130-residue sequence prints lines of 60, 60 and 10, and an empty
        // sequence prints only the defline.
        for (int i = 0; i < length; i += width) {
            ps.println(sequence.substring(i, Math.min(i + width, length)));
        }
    }

    public void writeDataMap(PrintWriter ps, Map<String, String> dataMap) {
        String id = dataMap.get("ID");
        String name = dataMap.get("sequence.name");
        String seq = dataMap.get("sequence.seqstring");

        StringBuffer defline = new StringBuffer(">");

        defline.append(id);
        // A missing name adds nothing, but a missing ID is appended as the text null.
        if (name != null)
            defline.append(" " + name);

        StringBuffer bf = new StringBuffer();
        for (int i = 0; i < defline.length(); i++) {
            char c = defline.charAt(i);
            if (c == '\'') bf.append("[prime]");
            else if (c > 127) { // non-ASCII character
                bf.append("[?]");
            } else
                bf.append(c);
        }

        ps.println(bf);
        int length = seq.length();
        for (int i = 0; i < length; i += width) {
            ps.println(seq.substring(i, Math.min(i + width, length)));
        }

    }

}
