package org.ixnovia.lib.seq.db;

import org.ixnovia.lib.seq.Sequence;

/**
 * Sequence database that can be changed and whose sequences have positions.
 */
public interface ChangeableIndexedSequenceDB<T extends Sequence> extends DefiniteSequenceDB<T> {
}
