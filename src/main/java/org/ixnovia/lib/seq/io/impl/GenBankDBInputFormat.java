/*
 * Reads a whole GenBank stream into data maps. It calls one GenBankInputFormatter record by record
 * on a single buffer until it returns null.
 */
package org.ixnovia.lib.seq.io.impl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.ixnovia.lib.seq.SequenceFormatException;
import org.ixnovia.lib.seq.io.SequenceDBDataReader;
import org.ixnovia.lib.seq.io.SequenceDataReader;

public class GenBankDBInputFormat implements SequenceDBDataReader {

    private SequenceDataReader genBankReader = new GenBankInputFormatter();

    public List<Map<String, String>> getDataMaps(Reader in) throws IOException, SequenceFormatException {
        List<Map<String, String>> maps = new ArrayList<Map<String, String>>();
        // One buffer per call; the record reader reads it line by line, so entries follow one
        // another without loss.
        BufferedReader br = new BufferedReader(in);
        Map<String, String> map = null;
        while ((map = genBankReader.readNextFormattedSequence(br)) != null) {
            maps.add(map);
        }
        return maps;
    }

}
