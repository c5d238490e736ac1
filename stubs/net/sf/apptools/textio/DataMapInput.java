// Stand-in for the net.sf.apptools.textio library, which no registry serves; written from its callers in this project.
package net.sf.apptools.textio;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

/**
 * Reads data maps one after another from the reader it is given.
 */
public interface DataMapInput {

    void setReader(Reader in);

    /**
     * Returns null at the end of the input.
     */
    Map<String, String> getNextDataMap() throws IOException;
}
