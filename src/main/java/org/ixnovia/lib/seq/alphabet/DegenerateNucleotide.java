/*
 * Represents one nucleotide code that stands for a set of possible single nucleotides. The set is
 * cloned on construction and on read, so holders of the array cannot alter it, and both matching
 * and equality ignore the order of the set.
 */
package org.ixnovia.lib.seq.alphabet;

import java.util.Arrays;
import java.util.List;

public class DegenerateNucleotide extends Nucleotide {

    protected Nucleotide[] possible;


    public DegenerateNucleotide(char symb, byte typ, Nucleotide[] poss) {

        super(symb, typ);
        possible = poss.clone();
    }


    public Nucleotide[] getPossible() {

        return possible.clone();
    }


    /**
     * Matches by reference, so poss must hold the alphabet's own instances; with equal lengths
     * each stored nucleotide must appear in poss, e.g. stored {A,G} matches {G,A}.
     */
    public boolean hasPossible(Nucleotide[] poss) {

        if (poss.length != possible.length) {
            return false;
        }

        for (int i = 0; i < possible.length; i++) {
            boolean found = false;
            for (int j = 0; j < poss.length; j++) {
                if (possible[i] == poss[j]) {
                    found = true;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }


    @Override
    public int hashCode() {

        // Sums member hashes so the order of the set doesn't change the result, matching equals,
        // which also ignores order.
        int hc = 0;
        for (Nucleotide n : possible) {
            hc += n.hashCode();
        }
        return hc;
    }


    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            return false;

        } else if (obj instanceof DegenerateNucleotide) {
            DegenerateNucleotide dn = (DegenerateNucleotide)obj;

            if (dn.type != this.type) {
                return false;
            }

            if (dn.possible.length != this.possible.length) {
                return false;
            }

            // Checks containment both ways with equals; the symbol itself is never compared, so
            // two codes with the same type and set are equal.
            List<Nucleotide> pn1 = Arrays.asList(dn.possible);
            List<Nucleotide> pn2 = Arrays.asList(this.possible);

            for (Nucleotide n1 : pn1) {
                boolean contains = false;

                for (Nucleotide n2 : pn2) {
                    if (n1.equals(n2)) {
                        contains = true;
                    }
                }
                if (!contains) {
                    return false;
                }
            }

            for (Nucleotide n2 : pn2) {
                boolean contains = false;

                for (Nucleotide n1 : pn1) {
                    if (n2.equals(n1)) {
                        contains = true;
                    }
                }
                if (!contains) {
                    return false;
                }
            }
            return true;

        } else {
            return super.equals(obj);
        }
    }
}
