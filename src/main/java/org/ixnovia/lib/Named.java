package org.ixnovia.lib;

/**
 * Something that has a human-readable name beside its identifier.
 */
public interface Named {

    public String getName();
}
