// Stand-in for the net.sf.apptools.textio library, which no registry serves; written from its callers in this project.
package net.sf.apptools.textio;

/**
 * Formats a record of string fields as one line.
 */
public interface StringArrayOutput {

    String getLine(String[] record);
}
