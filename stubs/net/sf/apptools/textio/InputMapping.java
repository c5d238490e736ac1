// Stand-in for the net.sf.apptools.textio library, which no registry serves; written from its callers in this project.
package net.sf.apptools.textio;

import java.util.Map;

/**
 * Turns the fields of a record into a data map.
 */
public interface InputMapping {

    Map<String, String> createMapForRecord(String[] record);
}
