package org.ixnovia.lib.seq;

import java.util.List;

/**
 * Sequence made of blocks, each a sequence of its own. Blocks are numbered from 1.
 */
public interface CompositeSequence<T extends Sequence> extends Sequence {

    public List<T> getSequences();

    public int getSequenceCount();

    public T getSequence(int number);

    public int getStartOfSequence(int number);

    public int getEndOfSequence(int number);

    public int getSequenceNumberAt(int pos);

    public int getSequenceNumberOf(T s);
}
