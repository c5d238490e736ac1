/*
 * Declares a writer that prints one sequence to a PrintWriter.
 */
package org.ixnovia.lib.seq.io;

import java.io.PrintWriter;

import org.ixnovia.lib.seq.Sequence;

public interface SequenceWriter<T extends Sequence> {

    public void writeSequence(PrintWriter ps, T s);

}
