// Stand-in for the net.sf.apptools.textio library, which no registry serves; written from its callers in this project.
package net.sf.apptools.textio;

import java.util.Map;

/**
 * Turns a data map into the fields of a record.
 */
public interface OutputMapping {

    String[] createRecord(Map<String, String> dataMap);
}
