package org.ixnovia.lib.seq;

import net.sf.apptools.textio.ObjectBuilder;

/**
 * Builds a sequence from a data map with the keys "ID", "sequence.name" and "sequence.seqstring".
 */
public interface SequenceBuilder<T extends Sequence> extends ObjectBuilder<T> {
}
