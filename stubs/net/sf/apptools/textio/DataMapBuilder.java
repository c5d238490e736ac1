// Stand-in for the net.sf.apptools.textio library, which no registry serves; written from its callers in this project.
package net.sf.apptools.textio;

import java.util.Map;

/**
 * Builds a data map from an object.
 */
public interface DataMapBuilder<T> {

    Map<String, String> createDataMap(T obj);
}
