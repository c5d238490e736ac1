package org.ixnovia.lib.seq.db;

import java.util.Collection;
import java.util.Iterator;

import org.ixnovia.lib.seq.Sequence;

/**
 * Sequence database whose sequences are all known and can be listed.
 */
public interface DefiniteSequenceDB<T extends Sequence> {

    public Iterator<T> iterator();

    public Collection<T> getSequenceCollection();
}
