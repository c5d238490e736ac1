package org.ixnovia.lib.seq.alphabet;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.ixnovia.lib.seq.utils.NucleotideSequenceHandler;

/**
 * The single nucleotides A, C, G and T as deoxynucleotides (type 0) and A, C, G and U as
 * ribonucleotides (type 1), with their complements. DegenerateNAAlphabet builds on these.
 */
public class DefaultDNAAlphabet {

    // Deoxynucleotides
    static final Nucleotide dA = new Nucleotide('A', (byte)0);
    static final Nucleotide dC = new Nucleotide('C', (byte)0);
    static final Nucleotide dG = new Nucleotide('G', (byte)0);
    static final Nucleotide dT = new Nucleotide('T', (byte)0);

    // Ribonucleotides
    static final Nucleotide A = new Nucleotide('A', (byte)1);
    static final Nucleotide C = new Nucleotide('C', (byte)1);
    static final Nucleotide G = new Nucleotide('G', (byte)1);
    static final Nucleotide U = new Nucleotide('U', (byte)1);


    // The eight single nucleotides, deoxy first, in insertion order
    final static Collection<Nucleotide> nucleotides;

    // Complements indexed as [type of the input][requested output type]
    final static Map<Nucleotide, Nucleotide> complementTables[][];


    static {
        nucleotides = new LinkedHashSet<Nucleotide>();
        nucleotides.add(dA);
        nucleotides.add(dC);
        nucleotides.add(dG);
        nucleotides.add(dT);
        nucleotides.add(A);
        nucleotides.add(C);
        nucleotides.add(G);
        nucleotides.add(U);

        complementTables = new Map[2][2];
        Nucleotide[][] bases = { { dA, dC, dG, dT }, { A, C, G, U } };
        for (int in = 0; in < 2; in++) {
            for (int out = 0; out < 2; out++) {
                complementTables[in][out] = new HashMap<Nucleotide, Nucleotide>();
                // Index k pairs with PAIR_SUM - k: A with T or U, C with G.
                for (int k = 0; k < 4; k++) {
                    complementTables[in][out].put(bases[in][k], bases[out][NucleotideSequenceHandler.PAIR_SUM - k]);
                }
            }
        }
    }


    DefaultDNAAlphabet() {
    }
}
