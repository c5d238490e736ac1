package org.ixnovia.lib.seq;

/**
 * Span of positions. Positions are 1-based and both ends are inclusive.
 */
public interface Region {

    public int getStart();

    public int getEnd();

    public int length();
}
