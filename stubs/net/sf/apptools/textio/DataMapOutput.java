// Stand-in for the net.sf.apptools.textio library, which no registry serves; written from its callers in this project.
package net.sf.apptools.textio;

import java.io.PrintWriter;
import java.util.Map;

/**
 * Writes one data map.
 */
public interface DataMapOutput {

    void writeDataMap(PrintWriter pw, Map<String, String> dataMap);
}
