// Stand-in for the net.sf.apptools.textio library, which no registry serves; written from its callers in this project.
package net.sf.apptools.textio;

import java.util.Map;

/**
 * Builds an object from a data map.
 */
public interface ObjectBuilder<T> {

    T buildObject(Map<String, String> data);
}
