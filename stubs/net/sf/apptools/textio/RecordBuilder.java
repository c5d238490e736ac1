// Stand-in for the net.sf.apptools.textio library, which no registry serves; written from its callers in this project.
package net.sf.apptools.textio;

/**
 * Builds a record of string fields from an object.
 */
public interface RecordBuilder<T> {

    String[] createRecord(T obj);
}
