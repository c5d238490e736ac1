/*
 * Declares a reader that parses the next sequence record from a buffered stream into a map keyed
 * by field name.
 */
package org.ixnovia.lib.seq.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Map;

import org.ixnovia.lib.seq.SequenceFormatException;

public interface SequenceDataReader {

    public Map<String, String> readNextFormattedSequence(BufferedReader r)
            throws IOException, SequenceFormatException;
}
