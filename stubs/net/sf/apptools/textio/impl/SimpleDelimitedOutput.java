// Stand-in for the net.sf.apptools.textio library, which no registry serves; written from its callers in this project.
package net.sf.apptools.textio.impl;

import net.sf.apptools.textio.StringArrayOutput;

/**
 * Joins the fields of a record with a delimiter.
 */
public class SimpleDelimitedOutput implements StringArrayOutput {

    protected String delimiter;

    public SimpleDelimitedOutput(String delimiter) {
        this.delimiter = delimiter;
    }

    public String getLine(String[] record) {
        return String.join(delimiter, record);
    }
}
