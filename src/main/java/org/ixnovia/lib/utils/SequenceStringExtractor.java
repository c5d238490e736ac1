/*
 * Commons Collections transformer that returns the seqString of a SequenceStringElement; it holds
 * no state and is used through the one shared instance.
 */
package org.ixnovia.lib.utils;

import org.apache.commons.collections.Transformer;
import org.ixnovia.lib.seq.SequenceStringElement;

/**
 * Transforms a sequence into its sequence string.
 */
public class SequenceStringExtractor implements Transformer {

    private static final SequenceStringExtractor instance = new SequenceStringExtractor();

    public static SequenceStringExtractor getInstance() {
        return instance;
    }

    public Object transform(Object obj) {
        // Any other object type fails with ClassCastException.
        return ((SequenceStringElement) obj).seqString();
    }
}
