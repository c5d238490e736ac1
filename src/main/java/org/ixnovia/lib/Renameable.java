package org.ixnovia.lib;

/**
 * A Named object whose name can be changed.
 */
public interface Renameable extends Named {

    public void setName(String newName);
}
