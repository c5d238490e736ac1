/*
 * Commons Collections transformer that maps a Sequence to its ID; it holds no state, so one shared
 * instance serves every caller.
 */
package org.ixnovia.lib.utils;

import org.apache.commons.collections.Transformer;
import org.ixnovia.lib.seq.Sequence;

/**
 * Transforms a sequence into its ID.
 */
public class IDExtractor implements Transformer {

    private static final IDExtractor instance = new IDExtractor();

    public static IDExtractor getInstance() {
        return instance;
    }

    public Object transform(Object obj) {
        // Any object that is not a Sequence fails with ClassCastException.
        return ((Sequence) obj).getID();
    }
}
