/*
 * Declares a reader that parses a whole character stream into a list of string-keyed data maps,
 * one per sequence record.
 */
package org.ixnovia.lib.seq.io;

import java.io.IOException;
import java.io.Reader;
import java.util.List;
import java.util.Map;

import org.ixnovia.lib.seq.SequenceFormatException;

public interface SequenceDBDataReader {

    public List<Map<String, String>> getDataMaps(Reader r)
            throws IOException, SequenceFormatException;
}
