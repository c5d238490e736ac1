/*
 * Adapts a DataMapInput to the database reader interface. getDataMaps points the input at the
 * given stream and collects maps until the input returns null.
 */
package org.ixnovia.lib.seq.io.impl;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.apptools.textio.DataMapInput;

import org.ixnovia.lib.seq.io.SequenceDBDataReader;

public class SimpleSequenceDBDataReader implements SequenceDBDataReader {

    protected DataMapInput dataMapInput;

    public SimpleSequenceDBDataReader(DataMapInput dataMapInput) {
        this.dataMapInput = dataMapInput;
    }

    public List<Map<String, String>> getDataMaps(Reader in) throws IOException {
        // Changes the reader of the shared input, so calls on one instance must not overlap.
        dataMapInput.setReader(in);
        Map<String, String> dataMap = null;
        List<Map<String, String>> dataMaps = new ArrayList<Map<String, String>>();
        // An empty input yields an empty list, not null.
        while ((dataMap = dataMapInput.getNextDataMap()) != null) {
            dataMaps.add(dataMap);
        }
        return dataMaps;
    }

    public DataMapInput getDataMapInput() {
        return dataMapInput;
    }

    public void setDataMapInput(DataMapInput dataMapInput) {
        this.dataMapInput = dataMapInput;
    }

}
