package org.ixnovia.lib;

/**
 * Base class for objects that carry a string identifier set once in the constructor.
 */
public abstract class AbstractIdentifiable {

    protected String id;


    public AbstractIdentifiable(String id) {

        this.id = id;
    }


    public String getID() {

        return this.id;
    }
}
