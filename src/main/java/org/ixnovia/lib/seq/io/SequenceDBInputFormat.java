/*
 * Bundles what loading a sequence database from text needs: a reader producing data maps, per-key
 * transformers, a builder for single sequences and a database builder.
 */
package org.ixnovia.lib.seq.io;

import java.util.Map;

import net.sf.apptools.textio.ObjectBuilder;

import org.apache.commons.collections.Transformer;
import org.ixnovia.lib.seq.Sequence;
import org.ixnovia.lib.seq.db.SequenceDBBuilder;

public interface SequenceDBInputFormat<T extends Sequence> {

    SequenceDBDataReader getSequenceDBDataReader();

    Map<String, Transformer> getTransforms();

    ObjectBuilder<T> getSequenceBuilder();

    SequenceDBBuilder getDBBuilder();

}
