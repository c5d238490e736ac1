package org.ixnovia.lib.seq.alphabet;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;

import org.ixnovia.lib.seq.utils.NucleotideSequenceHandler;

/**
 * Nucleotide alphabet for DNA and RNA in which each letter exists once per type (0 deoxy, 1 ribo),
 * plus gaps and degenerate codes. All state is static and shared by every instance.
 */
public class DegenerateNAAlphabet extends DefaultDNAAlphabet implements NAAlphabet {

    // Nucleotide/deoxynucleotides: with degenerants
    static final Nucleotide dU  = new Nucleotide('U', (byte)0);
    static final Nucleotide dGap = new Nucleotide('-', (byte)0);

    /**
     * DNA codes list only type-0 nucleotides and RNA codes only type-1, with U in place of T.
     */
    static final DegenerateNucleotide dB = new DegenerateNucleotide('B', (byte)0,
        new Nucleotide[] { dC, dG, dT });

    static final DegenerateNucleotide dD = new DegenerateNucleotide('D', (byte)0,
        new Nucleotide[] { dA, dG, dT });

    static final DegenerateNucleotide dH = new DegenerateNucleotide('H', (byte)0,
        new Nucleotide[] { dA, dC, dT });

    static final DegenerateNucleotide dK = new DegenerateNucleotide('K', (byte)0,
        new Nucleotide[] { dG, dT });

    static final DegenerateNucleotide dM = new DegenerateNucleotide('M', (byte)0,
        new Nucleotide[] { dA, dC });

    static final DegenerateNucleotide dN = new DegenerateNucleotide('N', (byte)0,
        new Nucleotide[] { dA, dC, dG, dT });

    static final DegenerateNucleotide dR = new DegenerateNucleotide('R', (byte)0,
        new Nucleotide[] { dA, dG });

    static final DegenerateNucleotide dS = new DegenerateNucleotide('S', (byte)0,
        new Nucleotide[] { dC, dG });

    static final DegenerateNucleotide dV = new DegenerateNucleotide('V', (byte)0,
        new Nucleotide[] { dA, dC, dG });

    static final DegenerateNucleotide dW = new DegenerateNucleotide('W', (byte)0,
        new Nucleotide[] { dA, dT });

    static final DegenerateNucleotide dY = new DegenerateNucleotide('Y', (byte)0,
        new Nucleotide[] { dC, dT });

    // Ribonucleotides and gaps: with degenerants
    static final Nucleotide Gap  = new Nucleotide('-', (byte)1);

    static final DegenerateNucleotide B = new DegenerateNucleotide('B', (byte)1,
        new Nucleotide[] { C, G, U });

    static final DegenerateNucleotide D = new DegenerateNucleotide('D', (byte)1,
        new Nucleotide[] { A, G, U });

    static final DegenerateNucleotide H = new DegenerateNucleotide('H', (byte)1,
        new Nucleotide[] { A, C, U });

    static final DegenerateNucleotide K = new DegenerateNucleotide('K', (byte)1,
        new Nucleotide[] { G, U });

    static final DegenerateNucleotide M = new DegenerateNucleotide('M', (byte)1,
        new Nucleotide[] { A, C });

    static final DegenerateNucleotide N = new DegenerateNucleotide('N', (byte)1,
        new Nucleotide[] { A, C, G, U });

    static final DegenerateNucleotide R = new DegenerateNucleotide('R', (byte)1,
        new Nucleotide[] { A, G });

    static final DegenerateNucleotide S = new DegenerateNucleotide('S', (byte)1,
        new Nucleotide[] { C, G });

    static final DegenerateNucleotide V = new DegenerateNucleotide('V', (byte)1,
        new Nucleotide[] { A, C, G });

    static final DegenerateNucleotide W = new DegenerateNucleotide('W', (byte)1,
        new Nucleotide[] { A, U });

    static final DegenerateNucleotide Y = new DegenerateNucleotide('Y', (byte)1,
        new Nucleotide[] { C, U });


    // List of all symbols included in the NA alphabet
    final static Collection<Nucleotide> nucleotides;

    // Complements for each type both single and degenerate
    final static Map<Nucleotide, Nucleotide> complementTables[][];


    static {
        // Starts from the parent's symbols so they come first. LinkedHashSet keeps insertion
        // order, which decides what getSymbols, iterator and the getNucleotide scan see first.
        // Re-adding an entry already present leaves it in its original place.
        nucleotides = new LinkedHashSet<Nucleotide>(DefaultDNAAlphabet.nucleotides);
        nucleotides.add(dU);
        nucleotides.add(dGap);
        nucleotides.add(dB);
        nucleotides.add(dD);
        nucleotides.add(dH);
        nucleotides.add(dK);
        nucleotides.add(dM);
        nucleotides.add(dN);
        nucleotides.add(dR);
        nucleotides.add(dS);
        nucleotides.add(dV);
        nucleotides.add(dW);
        nucleotides.add(dY);
        nucleotides.add(A);
        nucleotides.add(G);
        nucleotides.add(C);
        nucleotides.add(U);
        nucleotides.add(Gap);
        nucleotides.add(B);
        nucleotides.add(D);
        nucleotides.add(H);
        nucleotides.add(K);
        nucleotides.add(M);
        nucleotides.add(N);
        nucleotides.add(R);
        nucleotides.add(S);
        nucleotides.add(V);
        nucleotides.add(W);
        nucleotides.add(Y);

        // Indexed as [type of the input][requested output type]. Each map is a copy of the
        // parent's, so the puts below leave DefaultDNAAlphabet's tables unchanged.
        complementTables = new Map[2][2];
        complementTables[0][0] = new HashMap<Nucleotide, Nucleotide>(DefaultDNAAlphabet.complementTables[0][0]);
        complementTables[0][1] = new HashMap<Nucleotide, Nucleotide>(DefaultDNAAlphabet.complementTables[0][1]);
        complementTables[1][0] = new HashMap<Nucleotide, Nucleotide>(DefaultDNAAlphabet.complementTables[1][0]);
        complementTables[1][1] = new HashMap<Nucleotide, Nucleotide>(DefaultDNAAlphabet.complementTables[1][1]);

        // Complements come in pairs (B and V, D and H, K and M, R and Y), while N, S and W map to
        // themselves. Keep both directions when adding a code.
        complementTables[0][0].put(dB, dV);
        complementTables[0][0].put(dD, dH);
        complementTables[0][0].put(dH, dD);
        complementTables[0][0].put(dK, dM);
        complementTables[0][0].put(dM, dK);
        complementTables[0][0].put(dN, dN);
        complementTables[0][0].put(dR, dY);
        complementTables[0][0].put(dS, dS);
        complementTables[0][0].put(dU, dA);
        complementTables[0][0].put(dV, dB);
        complementTables[0][0].put(dW, dW);
        complementTables[0][0].put(dY, dR);
        complementTables[0][1].put(dB, V);
        complementTables[0][1].put(dD, H);
        complementTables[0][1].put(dH, D);
        complementTables[0][1].put(dK, M);
        complementTables[0][1].put(dM, K);
        complementTables[0][1].put(dN, N);
        complementTables[0][1].put(dR, Y);
        complementTables[0][1].put(dS, S);
        complementTables[0][1].put(dU, A);
        complementTables[0][1].put(dV, B);
        complementTables[0][1].put(dW, W);
        complementTables[0][1].put(dY, R);
        // A type-1 input not listed here, such as U or Gap, is found only if the copied parent
        // table holds it.
        complementTables[1][0].put(B, dV);
        complementTables[1][0].put(D, dH);
        complementTables[1][0].put(H, dD);
        complementTables[1][0].put(K, dM);
        complementTables[1][0].put(M, dK);
        complementTables[1][0].put(N, dN);
        complementTables[1][0].put(R, dY);
        complementTables[1][0].put(S, dS);
        complementTables[1][0].put(V, dB);
        complementTables[1][0].put(W, dW);
        complementTables[1][0].put(Y, dR);
        complementTables[1][1].put(B, V);
        complementTables[1][1].put(D, H);
        complementTables[1][1].put(H, D);
        complementTables[1][1].put(K, M);
        complementTables[1][1].put(M, K);
        complementTables[1][1].put(N, N);
        complementTables[1][1].put(R, Y);
        complementTables[1][1].put(S, S);
        complementTables[1][1].put(V, B);
        complementTables[1][1].put(W, W);
        complementTables[1][1].put(Y, R);
    }


    //  Singleton: always obtain instances of this class from this field
    public static final DegenerateNAAlphabet degenerateAlphabet;
    static {
        // Java runs static initialisers in textual order, so the symbol set and complement tables
        // are filled before the singleton exists.
        degenerateAlphabet = new DegenerateNAAlphabet();
    }


    /**
     * Returns the symbols of the degenerate NA alphabet
     *
     * @return
     *  Symbols
     */
    @Override
    public Symbol[] getSymbols() {

        // Returns a fresh array on every call, in insertion order.
        return nucleotides.toArray(new Symbol[nucleotides.size()]);
    }


    /**
     * Returns true if <i>o</i> is a nucleotide known to this alphabet.
     *
     * @param o
     *  Object to test
     * @return
     *  True if <i>o</i> is a Nucleotide known by this alphabet, false otherwise
     * @throws IllegalArgumentException
     *  Thrown if the object is not of type Nucleotide
     */
    @Override
    public boolean contains(Object o) {

        // Membership uses Nucleotide equality, so an equal object counts, not only the stored
        // instance. Null also throws, since it fails instanceof.
        if (o instanceof Nucleotide) {
            return nucleotides.contains(o);

        } else {
            throw new IllegalArgumentException("Wrong symbol type for NA alphabet");
        }
    }


    /**
     * Returns the single nucleotide represented by <i>symbol</i>
     *
     * @param symbol
     *  Symbol to represent (may be lowercase)
     * @param type
     *  Type of the Nucleotide (0 = deoxynucleotide, 1 = ribonucleotide)
     * @return
     *  Nucleotide
     * @throws IllegalArgumentException
     *  Thrown if the symbol is not known
     */
    @Override
    public Nucleotide getNucleotide(char symbol, byte type) {

        // Linear scan in insertion order. The symbol is upper-cased before comparing and the type
        // must match exactly. Degenerate codes match too, so 'n' with type 0 returns dN.
        for (Iterator<Nucleotide> i = nucleotides.iterator(); i.hasNext();) {
            Nucleotide n = i.next();
            if (n.getChar() == Character.toUpperCase(symbol) && n.getType() == type) {
                return n;
            }
        }
        throw new IllegalArgumentException("No such nucleotide: " + symbol);
    }


    /**
     * Returns the degenerate nucleotide represented by <i>symbols</i>
     *
     * @param symbols
     *  Symbols to represent (may be lowercase)
     * @param type
     *  Type of the Nucleotide (0 = deoxynucleotide, 1 = ribonucleotide)
     * @return
     *  Degenerate nucleotide, or null if the symbols do not map a known degenerate nucleotide
     * @throws IllegalArgumentException
     *  Thrown if one of the symbols is not known
     */
    @Override
    public DegenerateNucleotide getDegenerateNucleotide(char[] symbols, byte type) {

        // Every symbol is resolved first, so one unknown character throws before any search.
        Nucleotide[] vars = new Nucleotide[symbols.length];
        for (int i = 0; i < vars.length; i++) {
            vars[i] = getNucleotide(symbols[i], type);
        }

        // Plain nucleotides fail the cast and are skipped. Matching ignores order, so {'t','g'}
        // with type 0 gives dK. An empty array, a single symbol or a repeated symbol never matches
        // any code here and yields null.
        for (Iterator<Nucleotide> i = nucleotides.iterator(); i.hasNext();) {
            try {
                DegenerateNucleotide dn = (DegenerateNucleotide)(i.next());
                if (dn.hasPossible(vars)) {
                    return dn;
                }

            } catch(ClassCastException ccx) {
                // ignore
            }
        }
        return null;
    }


    /**
     * Package-private; code outside the package uses degenerateAlphabet or getAlphabet.
     */
    DegenerateNAAlphabet() {

        super();
    }


    /**
     * Gets the NA alphabet singleton
     *
     * @return
     *  NA alphabet
     */
    public static NAAlphabet getAlphabet() {

        return degenerateAlphabet;
    }


    /**
     * Returns an iterator revealing the nucleotides of this alphabet
     *
     * @return
     *  Iterator of nucleotides
     */
    @Override
    public Iterator<Nucleotide> iterator() {

        // The iterator runs over the shared static set, so removing through it changes the
        // alphabet for every user.
        return nucleotides.iterator();
    }


    /**
     * Returns true if the provided Nucleotide <i>n</i> is a single nucleotide; the
     * <i>false</i> if <i>n</i> is not known or a degenerate nucleotide.
     *
     * @param n
     *  Nucleotide to test
     * @return
     *  Correctness of <i>n</i>
     */
    @Override
    public boolean isSingleNucleotide(Nucleotide n) {

        if (n == null) {
            return false;
        }

        if (nucleotides.contains(n) && !(n instanceof DegenerateNucleotide)) {
            return true;
        }
        return false;
    }


    /**
     * Returns true if the provided Nucleotide <i>n</i> is a degenerate nucleotide; the
     * <i>false</i> if <i>n</i> is not known or a single nucleotide.
     *
     * @param n
     *  Nucleotide to test
     * @return
     *  Correctness of <i>n</i>
     */
    @Override
    public boolean isDegenerateNucleotide(Nucleotide n) {

        if (n == null) {
            return false;
        }

        if (nucleotides.contains(n) && (n instanceof DegenerateNucleotide)) {
            return true;
        }
        return false;
    }


    @Override
    public String toString() {

        String str = "";

        Object[] nucs = nucleotides.toArray();
        for (int i = 0; i < nucs.length; i++) {
            Nucleotide n = (Nucleotide)nucs[i];
            str += n;

            // Only stored degenerate codes list their possibilities; a line reads "dK: dG dT  ("
            // followed by the type string and ")".
            if (isDegenerateNucleotide(n)) {
                Nucleotide[] poss = ((DegenerateNucleotide)n).getPossible();
                str += ": ";
                for (int j = 0; j < poss.length; j++) {
                    str += poss[j] + " ";
                }
            }
            str += " (" + NucleotideSequenceHandler.getTypeString(n.getType()) + ")\n";
        }
        return str;
    }


    @Override
    public Nucleotide getComplementNucleotide(Nucleotide n, byte type) {

        // Both the nucleotide's own type and the requested type index the table. Values other than
        // 0 or 1 throw ArrayIndexOutOfBoundsException, and a null n throws NullPointerException.
        byte nType = n.getType();
        Nucleotide nt = complementTables[nType][type].get(n);

        // A missing entry is reported by exception, never by returning null.
        if (nt == null) {
            throw new UnsupportedOperationException("No complement found for " + n.getChar());
        }
        return nt;
    }
}
