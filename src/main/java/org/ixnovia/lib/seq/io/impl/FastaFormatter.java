/*
 * Reads and writes plain FASTA records in which the whole defline is the ID. Reading skips to the
 * next line starting with '>'. readSequenceData then takes residue text in 512-character chunks
 * until a '>' begins a line, and uses mark and reset to leave that next defline unread. For that
 * reason the same BufferedReader must be passed to every call over one stream. Writing prints >ID
 * and then the residues wrapped at width characters per line.
 */
package org.ixnovia.lib.seq.io.impl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import net.sf.apptools.textio.DataMapOutput;

import org.ixnovia.lib.seq.Sequence;
import org.ixnovia.lib.seq.io.SequenceDataReader;
import org.ixnovia.lib.seq.io.SequenceWriter;

public class FastaFormatter<T extends Sequence> implements SequenceWriter<T>, SequenceDataReader, DataMapOutput {

    protected int width = 60;
    /**
     * Applies only when reading; the writers print residues exactly as given.
     */
    protected boolean converttoupper = true;

    public void writeSequence(PrintWriter ps, T s) {

        StringBuffer defline = new StringBuffer(">");

        defline.append(s.getID());

        ps.println(defline);
        String sequence = s.seqString();
        int length = sequence.length();
        for (int i = 0; i < length; i += width) {
            ps.println(sequence.substring(i, Math.min(i + width, length)));
        }
    }

    public void writeDataMap(PrintWriter ps, Map<String, String> dataMap) {
        StringBuffer defline = new StringBuffer(">");

        defline.append(dataMap.get("ID"));
        ps.println(defline);
        String sequence = dataMap.get("sequence.seqstring");

        int length = sequence.length();
        for (int i = 0; i < length; i += width) {
            ps.println(sequence.substring(i, Math.min(i + width, length)));
        }
    }

    /**
     * Same effect as setWidth.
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
        // Also consumes one character when the stream is not at its end.
        int i = pin.read();
        return (i < 0);
    }

    /**
     * Returns null if the stream ends, or a blank line is met, before any defline. Because
     * AbstractSimpleDBFormat stops at null, a blank line between records ends database reading.
     * Otherwise it returns ID, an empty sequence.name and sequence.seqstring.
     */
    public Map<String, String> readNextFormattedSequence(BufferedReader r)
            throws IOException
    {
        String name = "";
        String id = "";
        StringBuffer sequence = new StringBuffer();
        // Stays 0 until a defline is found, and that decides between returning null and returning
        // a map.
        byte state = 0;
        boolean done = false;
        while (!done) {
            String line = r.readLine();
            if (line == null) {
                done = true;
                break;
            } else if (line.length() == 0) break;
            else if (line.startsWith(">")) {
                // Example: the line '> seq1 human' gives the ID 'seq1 human'.
                String defline = line.substring(1).trim();
                // the whole defline is used as the ID
                id = defline;
                name = "";
                state = 1;
                readSequenceData(r, sequence);
                break;
            }
        }

        if (state == 0) return null;

        String seqstring = converttoupper ? sequence.toString().toUpperCase() : sequence.toString();
        Map<String, String> map = new HashMap<String, String>();
        map.put("ID", id);
        map.put("sequence.name", name);
        map.put("sequence.seqstring", seqstring);

        return map;
    }


    /**
     * Appends residue characters to data without line breaks. Returns true only when it stopped at
     * end of stream rather than at the next defline.
     */
    private boolean readSequenceData(BufferedReader r, StringBuffer data)
            throws IOException {
        char[] buffer = new char[512];
        boolean done = false;
        boolean seenEOF = false;
        while (!done) {
            // The mark limit covers one full chunk read, so reset can still return to the chunk's
            // first character.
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
                // parseStart only lands on a chunk start or just past line breaks, so '>' is
                // treated as a new record there and kept as data inside a line.
                if (buffer[parseStart] != '>') {
                    parseEnd = parseStart;
                    while (parseEnd < bytesRead && buffer[parseEnd] != '\n' && buffer[parseEnd] != '\r')
                        parseEnd++;

                    data.append(buffer, parseStart, parseEnd - parseStart);

                    // Skips the break just found, then any further CR or LF, so CRLF endings and
                    // blank lines add nothing to the sequence.
                    parseStart = parseEnd + 1;
                    while (parseStart < bytesRead &&
                            (buffer[parseStart] == '\n' || buffer[parseStart] == '\r'))
                        parseStart++;
                } else {
                    // reached the start of the next sequence: rewind to its defline
                    try {
                        // Rewinds to the chunk start, and skip(parseStart) then moves forward to
                        // the '>'. The next readLine therefore returns the defline. Example: a '>'
                        // at chunk offset 130 means reset, then skip 130.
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
     * Removes every whitespace character; for example, 'AC GT\t' gives 'ACGT'.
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

    /**
     * Residues per line used by both writers.
     */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * When true, sequences read are upper-cased, so 'acgt' is stored as 'ACGT'.
     */
    public boolean isConverttoupper() {
        return converttoupper;
    }

    public void setConverttoupper(boolean converttoupper) {
        this.converttoupper = converttoupper;
    }
}
