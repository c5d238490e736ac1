/*
 * Reads and writes FASTA records whose defline holds an ID, then a space and a name. Reading finds
 * the next line starting with '>', splits it at the first space, and gathers residues through
 * readSequenceData. That method uses mark and reset to leave the next defline unread, so one
 * BufferedReader must be used across calls. Residues read are always upper-cased. writeSequence
 * adds the name only for a Named sequence with a non-null name, and writeDataMap adds it whenever
 * the key is present.
 */
package org.ixnovia.lib.seq.io.impl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import net.sf.apptools.textio.DataMapOutput;

import org.ixnovia.lib.Named;
import org.ixnovia.lib.seq.Sequence;
import org.ixnovia.lib.seq.io.SequenceDataReader;
import org.ixnovia.lib.seq.io.SequenceWriter;

public class IDAndNameFastaFormatter<T extends Sequence>
        implements SequenceWriter<T>, SequenceDataReader, DataMapOutput {

    protected int width = 60;

    public void writeDataMap(PrintWriter ps, Map<String, String> dataMap) {
        // ">" id [" " name], then the sequence wrapped at width characters per line

        String id = dataMap.get("ID");
        String name = dataMap.get("sequence.name");
        String seq = dataMap.get("sequence.seqstring");

        // A null ID prints as >null. A name read back as empty adds a trailing space, so '>id' is
        // written as '>id '.
        StringBuffer defline = new StringBuffer(">" + id);
        if (name != null)
            defline.append(" " + name);
        ps.println(defline);

        int length = seq.length();
        for (int i = 0; i < length; i += width) {
            // With width 60 a 61-residue sequence prints 60 residues and then 1.
            ps.println(seq.substring(i, Math.min(i + width, length)));
        }

    }

    public void writeSequence(PrintWriter ps, T s) {
        StringBuffer defline = new StringBuffer(">");

        defline.append(s.getID());
        if (s instanceof Named) {
            String name = ((Named) s).getName();
            if (name != null) {
                defline.append(" " + name);
            }
        }

        ps.println(defline);

        String sequence = s.seqString();
        int length = sequence.length();
        for (int i = 0; i < length; i += width) {
            ps.println(sequence.substring(i, Math.min(i + width, length)));
        }
    }

    /**
     * Same effect as assigning width directly; later writes use the new value.
     */
    public void setLineWidth(int newWidth) {
        width = newWidth;
    }

    protected boolean peekSequenceStart(BufferedReader pin)
            throws IOException {
        int i = pin.read();
        char c = (char) i;
        return (c == '>');
    }

    protected boolean peekEOF(BufferedReader pin)
            throws IOException {
        // Consumes one character when not at end of stream.
        int i = pin.read();
        return (i < 0);
    }


    /**
     * Returns null if the stream ends, or a blank line comes, before any defline. Otherwise it
     * returns ID, sequence.name and upper-cased sequence.seqstring.
     */
    public Map<String, String> readNextFormattedSequence(BufferedReader r) throws IOException {
        String name = "";
        String id = "";
        StringBuffer sequence = new StringBuffer();
        byte state = 0;
        boolean done = false;
        while (!done) {
            String line = r.readLine();
            if (line == null) {
                done = true;
                break;
            } else if (line.length() == 0) break;
            else if (line.startsWith(">")) {
                // Trimming first means '> abc def' still gives the ID 'abc' instead of an empty
                // ID.
                String defline = line.substring(1).trim();
                // Example: 'sp1 Alpha chain' gives the ID sp1 and the name 'Alpha chain'; 'sp1'
                // alone gives an empty name.
                int spaceIndex = defline.indexOf(' ');
                if (spaceIndex >= 0) {
                    id = defline.substring(0, spaceIndex);
                    name = defline.substring(spaceIndex + 1);
                } else {
                    id = defline;
                    name = "";
                }
                state = 1;
                readSequenceData(r, sequence);
                break;
            }
        }

        if (state == 0) return null;

        Map<String, String> map = new HashMap<String, String>();
        map.put("ID", id);
        map.put("sequence.name", name);
        map.put("sequence.seqstring", sequence.toString().toUpperCase());
        return map;
    }

    /**
     * Appends residues without line breaks; returns true only when end of stream was reached
     * instead of another defline.
     */
    protected boolean readSequenceData(BufferedReader r, StringBuffer data)
            throws IOException {
        char[] buffer = new char[512];
        boolean done = false;
        boolean seenEOF = false;
        while (!done) {
            // The mark covers a whole 512-character chunk, so reset can return to its start.
            r.mark(buffer.length + 1);
            int bytesRead = r.read(buffer, 0, buffer.length);
            if (bytesRead < 0) {
                seenEOF = true;
                done = true;
                continue;
            }
            int parseStart = 0;
            int parseEnd = 0;
            while (!done && parseStart < bytesRead) {
                // parseStart lands only at a chunk start or after line breaks, so a '>' there is
                // read as the next defline.
                if (buffer[parseStart] != '>') {
                    parseEnd = parseStart;
                    while (parseEnd < bytesRead && buffer[parseEnd] != '\n' && buffer[parseEnd] != '\r')
                        parseEnd++;

                    data.append(buffer, parseStart, parseEnd - parseStart);

                    // Steps past the break and then any run of CR and LF, so CRLF endings and
                    // blank lines add no characters.
                    parseStart = parseEnd + 1;
                    while (parseStart < bytesRead &&
                            (buffer[parseStart] == '\n' || buffer[parseStart] == '\r'))
                        parseStart++;
                } else {
                    // reached the start of the next sequence: rewind to its defline
                    try {
                        // Returns to the chunk start; skipping parseStart characters then leaves
                        // the '>' as the next character for readLine.
                        r.reset();
                    } catch (IOException ioe) {
                        throw new IOException("Can't reset: " + ioe.getMessage() +
                                " parseStart=" + parseStart + " bytesRead=" + bytesRead);
                    }

                    if (r.skip(parseStart) != parseStart)
                        throw new IOException("Couldn't reset to start of next sequence");
                    done = true;
                }
            }
        }
        return seenEOF;
    }

    /**
     * Removes every whitespace character, so ' a b ' gives 'ab'.
     */
    public static String eatSpace(String str) {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (!Character.isWhitespace(c))
                s.append(c);
        }
        return s.toString();
    }




}
