/*
 * Declares a writer that emits a whole definite sequence database to a character stream, given an
 * extra properties map.
 */
package org.ixnovia.lib.seq.io;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.ixnovia.lib.seq.Sequence;
import org.ixnovia.lib.seq.db.DefiniteSequenceDB;

public interface SequenceDBWriter<S extends Sequence> {

    void putSequenceDB(Writer out, DefiniteSequenceDB<? extends S> sequences, Map<?, ?> properties) throws IOException;

}
