/*
 * Parses one GenBank flat-file entry per call into ID, sequence.name and sequence.seqstring. Lines
 * are read until one starting with //. The DEFINITION line gives the name and the ACCESSION line
 * gives the ID. Lines after ORIGIN give the residues, with whitespace and digits removed and
 * letters upper-cased.
 */
package org.ixnovia.lib.seq.io.impl;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.ixnovia.lib.seq.io.SequenceDataReader;

public class GenBankInputFormatter implements SequenceDataReader {

    static final String ENTRY_END = "//";
    static final String SEQUENCE = "ORIGIN";
    static final String ACCESSION = "ACCESSION";
    static final String DEFINITION = "DEFINITION";
    static final String REGION = "REGION";

    /**
     * Drops both whitespace and digits, so '        1 acgt acgt' yields 'acgtacgt'.
     */
    public static String eatSpace(String str) {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (!Character.isWhitespace(c) && !Character.isDigit(c))
                s.append(c);
        }
        return s.toString();
    }

    /**
     * Returns null if the stream ends before a // line, even when part of an entry was already
     * read.
     */
    public Map<String, String> readNextFormattedSequence(BufferedReader r) throws IOException {
        String name = "";
        String id = "";
        StringBuffer sequence = new StringBuffer("");

        boolean done = false;
        boolean seqstarted = false;

        String line = "";
        while (!done) {
            line = r.readLine();
            if (line == null)
                return null;
            else if (line.startsWith(ENTRY_END)) {
                done = true;
            }
            else if (line.startsWith(DEFINITION)) { // DEFINITION;
                // Keeps everything after the first space, which still starts with a padding space;
                // that space is removed after the entry is read.
                name = line.substring(line.indexOf(' ') + 1);
            }
            else if (line.startsWith(ACCESSION)) { // ACCESSION;
                // The accession value starts at column 12 and ends at the next space or at the
                // line's end. Example: 'ACCESSION   X12345 REGION: 1..90' gives X12345:1..90,
                // where the 8 skipped characters are 'REGION: '.
                int endIndex = line.indexOf(" ", 12);
                id = (endIndex > 0) ? line.substring(12, endIndex) : line.substring(12);
                int regIndex = line.indexOf(REGION);
                if (regIndex > 0) {
                    id += ":" + line.substring(regIndex+8);
                }
            }
            else if (line.startsWith(SEQUENCE)) {
                seqstarted = true;
            }
            else if (seqstarted) {
                // Only lines after ORIGIN reach here, because keyword lines are caught by the
                // earlier branches.
                sequence.append(eatSpace(line).toUpperCase());
            }
        }

        // An entry with no DEFINITION keeps the empty name.
        if (name.length() > 0)
            name = name.substring(1);
        Map<String, String> m = new HashMap<String, String>();
        m.put("sequence.name", name);
        m.put("ID", id);
        m.put("sequence.seqstring", sequence.toString());
        return m;
    }

}
