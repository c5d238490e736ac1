// Stand-in for the net.sf.apptools.textio library, which no registry serves; written from its callers in this project.
package net.sf.apptools.textio.impl;

import java.util.HashMap;
import java.util.Map;

import net.sf.apptools.textio.InputMapping;
import net.sf.apptools.textio.OutputMapping;

/**
 * Maps field i of a record to key i, both ways. Fields beyond the keys are ignored, and keys beyond
 * a short record are left out of its map.
 */
public class SimpleMapping implements InputMapping, OutputMapping {

    protected String[] keys;

    public SimpleMapping(String[] keys) {
        this.keys = keys.clone();
    }

    public Map<String, String> createMapForRecord(String[] record) {
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < keys.length && i < record.length; i++) {
            map.put(keys[i], record[i]);
        }
        return map;
    }

    public String[] createRecord(Map<String, String> dataMap) {
        String[] record = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            record[i] = dataMap.get(keys[i]);
        }
        return record;
    }
}
