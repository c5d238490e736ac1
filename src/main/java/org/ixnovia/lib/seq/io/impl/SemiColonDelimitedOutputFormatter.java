/*
 * Writes each sequence's residues on one line without any ID or name. writeSequence uses the
 * sequence string, and writeDataMap uses the sequence.seqstring key.
 */
package org.ixnovia.lib.seq.io.impl;

import java.io.PrintWriter;
import java.util.Map;

import net.sf.apptools.textio.DataMapOutput;

import org.ixnovia.lib.seq.Sequence;
import org.ixnovia.lib.seq.io.SequenceWriter;

/* Prints out a sequence on one line followed by a semicolon */
public class SemiColonDelimitedOutputFormatter<T extends Sequence> implements SequenceWriter<T>, DataMapOutput {

    public void writeSequence(PrintWriter ps, T s) {
        String seq = s.seqString();
        ps.println(seq + ";");
    }

    public void writeDataMap(PrintWriter pw, Map<String, String> dataMap) {
        // A missing key prints as the text null followed by the semicolon.
        pw.println(dataMap.get("sequence.seqstring") + ";");
    }
}
