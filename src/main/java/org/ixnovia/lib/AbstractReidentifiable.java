package org.ixnovia.lib;

/**
 * An identifiable object whose identifier can be set again after construction.
 */
public abstract class AbstractReidentifiable extends AbstractIdentifiable {

    public AbstractReidentifiable(String id) {

        super(id);
    }


    public void setID(String newID) {

        this.id = newID;
    }
}
