package org.ixnovia.lib.seq.alphabet;

import java.util.Iterator;

/**
 * A set of symbols. To define a new alphabet, implement this interface and Symbol.
 */
public interface Alphabet {

    public Symbol[] getSymbols();

    public boolean contains(Object o);

    public Iterator<? extends Symbol> iterator();
}
