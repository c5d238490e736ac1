package org.ixnovia.lib.seq;

/**
 * Region on the parent sequence with the given identifier.
 */
public interface SubSequenceDescriptor extends Region {

    public String getParentID();
}
