package org.ixnovia.lib.seq.alphabet;

/**
 *
 * A nucleotide consists of a pentose sugar (deoxyribose for deoxyribonucleotides (DNA) or ribose
 * for ribonucleotides (RNA)), a base (adenine, cytosine, guanine, thymine or uracil (=ribonucleotides))
 * and phosphate group(s). Within DNA, the four bases are adenine (A), cytosine (C), guanine (G) and
 * thymine (T). In RNA, thymine (T) is replaced with uracil (U).
 */
public class Nucleotide implements Symbol {

    protected char symbol; //Character symbol of the nucleotide
    protected byte type; //Type of nucleotide: 0 deoxynucleotide, 1 ribonucleotide


    /**
     * Package-private, so only classes in this package create nucleotides.
     */
    Nucleotide(char symb, byte typ) {

        this.symbol = symb;
        this.type = typ;
    }


    /**
     * Returns the character symbol that represents this nucleotide
     *
     * @return
     *  Nucleotide symbol
     */
    @Override
    public char getChar() {

        return this.symbol;
    }


    /**
     * Gets the type of this nucleotide: 0 = deoxynucleotide, 1 = ribonucleotide
     * @return
     *  Nucleotide type
     */
    public byte getType() {

        return this.type;
    }


    @Override
    public int hashCode() {

        // 'A' hashes to 65 as type 0 and 66 as type 1. The latter collides with 'B' of type 0,
        // which equals still tells apart.
        return symbol + type;
    }


    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            return false;

        } else if (obj instanceof Nucleotide) {
            Nucleotide n = (Nucleotide)obj;
            // No class check: any subclass with the same character and type compares equal from
            // this side.
            return this.getChar() == n.getChar() && this.getType() == n.getType();
        }
        // Falls back to Object identity, which is false for any non-Nucleotide.
        return super.equals(obj);
    }


    /**
     * Returns the length of the nucleotide, which is always 1
     *
     * @return
     *  Length of the nucleotide
     */
    @Override
    public int length() {

        return 1;
    }


    /**
     * Returns the character symbol that represents this nucleotide as a string
     *
     * @return
     *  Nucleotide symbol string
     */
    @Override
    public String seqString() {

        return String.valueOf(getChar());
    }


    @Override
    public String toString() {

        // Only type 0 gets a "d" prefix: 'A' prints "dA" as type 0 and "A" as type 1.
        return (this.type == 0 ? "d" : "") + seqString();
    }
}
