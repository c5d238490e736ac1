package org.ixnovia.lib.seq.db;

import java.util.Collection;
import java.util.Map;

import net.sf.apptools.textio.ObjectBuilder;

import org.ixnovia.lib.DuplicateIDException;
import org.ixnovia.lib.seq.Sequence;

/**
 * Builds a database holding one sequence per data map, each made by the given builder.
 */
public interface SequenceDBBuilder {

    public <S extends Sequence> DefiniteSequenceDB<S> buildDB(Collection<Map<String, String>> maps,
            ObjectBuilder<S> builder) throws DuplicateIDException;
}
