package org.ixnovia.lib.seq.alphabet;

import org.ixnovia.lib.seq.SequenceStringElement;

/**
 *
 * Interface that defines one sequence symbol (e.g., A, G, C, T). Symbols are generally grouped together
 * in alphabets. To define a new alphabet, create a class and implement both the interface Alphabet and Symbol.
 */
public interface Symbol extends SequenceStringElement {


    /**
     * Gets the character symbol that represents this symbol
     *
     * @return
     *  Symbol's character representation
     */
    public char getChar();
}
