package org.ixnovia.lib.utils;

/**
 * Steps through every combination of indices, each position running from its start index to its
 * maximum index (inclusive), like an odometer: the last position turns fastest.
 */
public class IndexUtils {

    protected int[] startIndices;
    protected int[] maxIndices;
    protected int[] indices;

    /**
     * The first combination is startIndices itself; updateIndices gives the ones after it.
     */
    public IndexUtils(int[] startIndices, int[] maxIndices) {
        this.startIndices = startIndices.clone();
        this.maxIndices = maxIndices.clone();
        this.indices = startIndices.clone();
    }

    /**
     * Returns the next combination, or null once every combination has been given.
     */
    public int[] updateIndices() {
        for (int i = indices.length - 1; i >= 0; i--) {
            if (indices[i] < maxIndices[i]) {
                indices[i]++;
                return indices.clone();
            }
            // This position rolls over to its start, and the one before it turns.
            indices[i] = startIndices[i];
        }
        return null;
    }
}
