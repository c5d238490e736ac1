package org.ixnovia.lib.seq;

import java.util.Collection;

/**
 * Group of sequences stored under string keys.
 */
public interface SequenceCluster<T extends Sequence> {

    public T getSequence(String key);

    public void putSequence(String key, T seq);

    public Collection<T> getSequences();

    public Collection<String> getKeys();
}
