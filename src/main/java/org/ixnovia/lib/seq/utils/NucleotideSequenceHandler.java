package org.ixnovia.lib.seq.utils;

import java.util.ArrayList;
import java.util.List;

import org.ixnovia.lib.seq.NucleotideSequence;
import org.ixnovia.lib.seq.PolarSubSequenceDescriptor;
import org.ixnovia.lib.seq.Region;
import org.ixnovia.lib.seq.SubSequenceDescriptor;
import org.ixnovia.lib.seq.alphabet.DegenerateNAAlphabet;
import org.ixnovia.lib.seq.alphabet.DegenerateNucleotide;
import org.ixnovia.lib.seq.alphabet.NAAlphabet;
import org.ixnovia.lib.seq.alphabet.Nucleotide;
import org.ixnovia.lib.seq.impl.EmptyRegion;
import org.ixnovia.lib.seq.impl.SimpleRegion;
import org.ixnovia.lib.utils.IndexUtils;

/**
 * Static utility methods to handle nucleotide sequences.
 * 
 * Methods taking a sequence string need the nucleotide type
 * to be supplied, since the string carries no type information.
 */
public class NucleotideSequenceHandler extends SequenceHandler {
	
	/**
	 * Every lookup, validity check and complement here goes through this one alphabet, so all of
	 * them follow its symbol rules.
	 */
	protected static final NAAlphabet standardSet = DegenerateNAAlphabet.degenerateAlphabet;
	
	/**
	 * the Adenine representing nucleotide
	 */
	public static final byte A = 0;
	public static final byte C = 1;
	public static final byte G = 2;
	/**
	 * the Thymine representing nucleotide in DNA
	 */
	public static final byte T = 3;
	
	/** 
	 * sum of paired nucleotides is always 3,
	 * eg : T & A (0,3) , C & G (1,2)
	 */
	public static final byte PAIR_SUM = 3;
	
	public static Nucleotide getComplementNucleotide(Nucleotide n, byte complementType) {
		return standardSet.getComplementNucleotide(n, complementType);
	}
	
	public static Nucleotide getNucleotide(char symbol, byte type) {
		return standardSet.getNucleotide(symbol, type);
	}
	
	/**
	 * Like getNucleotide, but gives null for a symbol unknown to the type instead of throwing.
	 */
	private static Nucleotide findNucleotide(char symbol, byte type) {
		try {
			return getNucleotide(symbol, type);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
	
	public static DegenerateNucleotide getDegenerateNucleotide(char[] symbols, byte type) {
		return standardSet.getDegenerateNucleotide(symbols, type);
	}
	
	/**
	 * Builds the degenerate nucleotide from the characters of the given nucleotides.
	 */
	public static DegenerateNucleotide getDegenerateNucleotide(Nucleotide[] nts, byte type) {
		char[] symbols = new char[nts.length];
		for(int i = 0; i < symbols.length; i++) {
			symbols[i] = nts[i].getChar();
		}
		
		return standardSet.getDegenerateNucleotide(symbols, type);
	}
	
    /**
     * @param s DNA sequence with possibly degenerate nucleotides
     * @return all non-degenerate sequences the given sequence can represent
     */
    public static String[] getPossibleSequences(String s, byte type) {
        // Expands every combination of choices. For example, positions with 2 and 3 choices give 6
        // strings.
        List<String> l = new ArrayList<String>();
        
        Nucleotide[][] possible = new Nucleotide[s.length()][];
        int[] sizes = new int[possible.length];
        for(int i = 0; i < possible.length; i++) {
            Nucleotide n = getNucleotide(s.charAt(i), type);
            
            if(n instanceof DegenerateNucleotide) {
            	possible[i] = ((DegenerateNucleotide) n).getPossible();
            }
            else {
            	possible[i] = new Nucleotide[] {n};
            }
           
            // Stores the highest index allowed at each position, which is the number of choices
            // minus one, as the upper bound for IndexUtils.
            sizes[i] = possible[i].length - 1;
        }
        
    	int[] startIndices = new int[sizes.length];
    	int[] indices = new int[sizes.length];

    	IndexUtils indexUtils = new IndexUtils(startIndices, sizes);
    		
    	// The all-zero combination is added before the first update. The loop stops when
    	// updateIndices returns null.
    	while(true) {
    		String str = "";
    		
    		for(int i = 0; i < possible.length; i++) {
    		    str += possible[i][indices[i]].getChar();
    		}

    		l.add(str);
    		
    		indices = indexUtils.updateIndices();
    		
    		if(indices == null) break;
    	}

    	return l.toArray(new String[l.size()]);

    }


    public static boolean isSingleNucleotide(Nucleotide n) {
    	return standardSet.isSingleNucleotide(n);
    }

    public static boolean isDegenerateNucleotide(Nucleotide n) {
    	return standardSet.isDegenerateNucleotide(n);
    }

    public static Nucleotide complementOf(Nucleotide n, byte complementType) {
    	return standardSet.getComplementNucleotide(n, complementType);  	
    }

    /**
     * Null means the symbol is unknown for the type. This returns true only for a known,
     * non-degenerate symbol.
     */
    public static boolean isBase(char c, byte type) {
    	Nucleotide n = findNucleotide(c, type);
    	
    	if(n==null) return false;
    	
    	if(n instanceof DegenerateNucleotide) return false;
    	
    	return true;
    }
    
    public static boolean isBase(Nucleotide n) {
    	return isSingleNucleotide(n);
    }

    /**
     * Unknown symbols give false here instead of throwing, unlike getPossible.
     */
    public static boolean isPoly(char c, byte type) {
    	Nucleotide n = findNucleotide(c, type);
    	
    	if(n==null) return false;
    	
    	if(n instanceof DegenerateNucleotide) return true;
    	
    	return false;
    }

    public static boolean isPoly(Nucleotide n) {
    	return isDegenerateNucleotide(n);
    }

    /**
     * Throws UnsupportedOperationException for a symbol unknown to the type.
     */
    public static Nucleotide[] getPossible(char c, byte type) {
    	Nucleotide n = findNucleotide(c, type);
    	
    	if(n == null) {
    		throw new UnsupportedOperationException("Invalid symbol");
    	}
    	else if(n instanceof DegenerateNucleotide) {
    			return ((DegenerateNucleotide) n).getPossible();
    	}
    	else {
    		return new Nucleotide[] {n};
    	}
    }

    public static char[] getPossibleSymbols(char c, byte type) {
    	Nucleotide[] poss = getPossible(c, type);
    	char[] symbols = new char[poss.length];
    	
    	for(int i = 0; i < symbols.length; i++) {
    		symbols[i] = poss[i].getChar();
    	}
    	
    	return symbols;
    }

    /**
     * Each character may be of either type, so a string mixing types passes. An empty string is
     * valid.
     */
    public static boolean isValid(String s) {

    	for(int p = 0; p < s.length(); p++) {

    		if(!isValidSymbolOfAnyType(s.charAt(p))) return false;

    	}
    	return true;
    }
    
    public static boolean isValidSymbol(char c, byte type) {
		Nucleotide n = findNucleotide(c, type);
		return n != null;
	}
	
	public static boolean isValidSymbolOfAnyType(char c) {
		// Tries type 0 ("DNA" in TYPE_STRINGS), then type 1 ("RNA").
		Nucleotide n = findNucleotide(c, (byte) 0);
		if(n == null) {
			n = findNucleotide(c, (byte) 1);
		}
	
		return n != null;
	}
	
	public static boolean isValidNoGapSymbolOfAnyType(char c) {
		// '-' is rejected before the alphabet is consulted.
		if(c == '-') {
			return false;
		}
		return isValidSymbolOfAnyType(c);
	}
    
    public static int countPolys(String seq, byte type) {
    	int polys = 0;

    	for(int i = 0; i < seq.length(); i++) {
    		if(isPoly(seq.charAt(i), type)) polys++;
    	}

    	return polys;
    }

    /**
     * Uses the sequence's own type for every symbol.
     */
    public static int countPolys(NucleotideSequence seq) {

    	int polys = 0;

    	String seqstr = seq.seqString();

    	for(int i = 0; i < seqstr.length(); i++) {
    		if(isPoly(seqstr.charAt(i), seq.getType())) polys++;
    	}

    	return polys;
    }

    /**
     * Complements symbol by symbol without reversing, using the same type for reading and
     * complementing.
     */
    public static String getComp(String seq, byte type) {

    	String s = "";

    	for(int i = 0; i < seq.length(); i++) {
    		s += complementOf(getNucleotide(seq.charAt(i), type), type).getChar();
    	}

    	return s;
    }

    public static String getComp(NucleotideSequence seq) {
    	return getComp(seq, seq.getType());
    }

    public static String getComp(NucleotideSequence seq, byte type) {
    	return getComp(seq.seqString(), type);

    }

    /**
     * The source type decides how symbols are read, and the target type decides which complement
     * is chosen. A null input gives null. An unknown symbol or a missing complement throws
     * IllegalArgumentException.
     */
    public static String getRevComp(String seq, byte typeSource, byte typeTarget) {
    	if(seq == null)return null;

    	String s = "";

    	for(int i = (seq.length() - 1); i >= 0; i--) {

    		Nucleotide n = findNucleotide(seq.charAt(i), typeSource);
    		if(n == null) throw new IllegalArgumentException("No such nucleotide: " + seq.charAt(i));

    		Nucleotide cn = standardSet.getComplementNucleotide(n, typeTarget);

    		if(cn == null) {
    			throw new IllegalArgumentException("No complement found for " + n);
    		}

    		s += cn.getChar();
    	}

    	return s;
    }

    public static String getRevComp(NucleotideSequence seq) {
    	return getRevComp(seq, seq.getType());
    }

    public static String getRevComp(NucleotideSequence seq, byte targettype) {
    	return getRevComp(seq.seqString(), seq.getType(), targettype);
    }
    
    
    private static final String[] TYPE_STRINGS = {"DNA", "RNA"};
	
    
	/**
	 * Transforms a Sequence object to a byte array,
	 * where letters are converted to digits as specified
	 * in the NucleotideSequenceHandler.A, .C, .G, and .T settings.
	 * 
	 * @param sequence an in-memory sequence object
	 * @return byte array representing the sequence
	 */
	public static byte[] getSequenceByteArray(NucleotideSequence sequence) {
		return getSequenceStringByteArray(sequence.seqString());
	}
	
	/** 
	 * Transforms a sequence as String to a byte array,
	 * where letters are converted to digits as specified
	 * in the NucleotideSequenceHandler.A, .C, .G, and .T settings.
	 * 
	 * @param seq Sequence as String
	 * @return byte array representing the sequence
	 */
	public static byte[] getSequenceStringByteArray(String seq) {
		// For example, "GATC" gives {2, 0, 3, 1}.
		byte[] bytes = new byte[seq.length()];
		char[] chars = seq.toCharArray();
		
		for(int i = 0; i < chars.length; i++) {
			switch (chars[i]) {
			case 'A' : bytes[i] = A; break;
			case 'C' : bytes[i] = C; break;
			case 'G' : bytes[i] = G; break;
			case 'T' : bytes[i] = T; break;
			}
		}
		return bytes;
	}
	
	/** 
	 * Transforms a byte array to a String,
	 * where the bytes are converted to letters as specified
	 * in the NucleotideSequenceHandler.A, .C, .G, and .T settings.
	 * 
	 * @param sequence Sequence as byte array
	 * @return String representing the sequence
	 */
	public static String getByteArrayString(byte[] sequence) {
		// Inverse of getSequenceStringByteArray. For example, {0, 3} gives "AT".
		char[] chars = new char[sequence.length];
		
		for(int i = 0; i < sequence.length; i++) {
			switch (sequence[i]) {
			case A : chars[i] = 'A'; break;
			case C : chars[i] = 'C'; break;
			case G : chars[i] = 'G'; break;
			case T : chars[i] = 'T'; break;
			}
		}
		return new String(chars);
	}

    /**
     * Gets the sequencestring corresponding to the given
     * PolarSubSequenceDescriptor, relative to the given
     * parent sequence.
     * 
     * @param parent
     * @param subseq
     * @return a sequence string
     */
    public static String getNucleotideSubSequenceString(NucleotideSequence parent, 
                                                     PolarSubSequenceDescriptor subseq) {

        int start = subseq.getStart();
        int end = subseq.getEnd();
        
        // The same parent span is taken for both polarities. Reverse polarity returns its reverse
        // complement, keeping the parent's type.
        String sequence = parent.subsequence(start, end);
        
        if(subseq.getPolarity() == -1) {
            sequence = NucleotideSequenceHandler.getRevComp(sequence, parent.getType(), parent.getType());
        }
        
        return sequence;
    }
    
    /**
     * Converts a Region on a SubSequence of the given 
     * PolarSubSequenceDescriptor into a Region on the parent
     * sequence of the supplied PolarSubSequenceDescriptor.
     * 
     * @param subseq
     * @param regionOnSubSeq
     * @return a Region
     */
    public static Region getParentRegion(PolarSubSequenceDescriptor subseq, 
                                         Region regionOnSubSeq) {
        
        // These defaults form an empty region 0 to -1. It is returned unchanged when the region's
        // start or end is negative.
        int parentStart = 0;
        int parentEnd = -1;
        
        if(regionOnSubSeq.length() < 1) {
            return new EmptyRegion();
        }
        
        int start = regionOnSubSeq.getStart();
        int end = regionOnSubSeq.getEnd();
        
        if(start >= 0 && end >= 0) {
            switch (subseq.getPolarity()) {
            case -1 : 
               // Position 1 of a reverse subsequence is the parent's end. For example, subsequence
               // 101-200 with region 1-10 gives parent 191-200, so the region's end maps to
               // parentStart.
               parentEnd = subseq.getEnd() - start + 1;
               parentStart = parentEnd - regionOnSubSeq.length() + 1;
               break;
            case 1 :
                // Positions are 1-based. For example, subsequence 101-200 with region 5-14 (length
                // 10) gives parent 105-114.
                parentStart = subseq.getStart() + start - 1;
                parentEnd = parentStart + regionOnSubSeq.length() - 1;
                break;
            default : throw new IllegalArgumentException("Incorrect polarity");
            }
        }

        return new SimpleRegion(parentStart, parentEnd); 
    }
    
    /**
     * Converts a position on a SubSequence of the given
     * Polar subsequence descriptor into a position on the parent
     * sequence of the supplied SubSequenceDescriptor.
     * The PolarSubSequenceDescriptor determines the polarity.
     * 
     * @param subseq
     * @param positionOnSubseq
     * @return an integer position on the parent sequence
     */
    public static int getParentPosition(PolarSubSequenceDescriptor subseq, int positionOnSubseq) {
        
        switch (subseq.getPolarity()) {
        // For subsequence 101-200, position 1 maps to 200 in reverse polarity and to 101 in
        // forward polarity.
        case -1 : return subseq.getEnd() - positionOnSubseq + 1;
        case 1 : return subseq.getStart() + positionOnSubseq - 1;
        default : throw new IllegalArgumentException("Incorrect polarity");
        }
    }

    /**
     * Converts a position on a parent sequence into a position on the supplied 
     * SubSequenceDescriptor. 
     * The PolarSubSequenceDescriptor determines the polarity.
     * 
     * @param subseq
     * @param positionOnParent
     * @return an integer position on the subsequence
     */
    public static int getSubSequencePosition(PolarSubSequenceDescriptor subseq, int positionOnParent) {
        
        switch (subseq.getPolarity()) {
        // Inverse of getParentPosition. For subsequence 101-200, parent 200 maps to 1 in reverse
        // polarity, and parent 105 maps to 5 in forward polarity.
        case -1 : return subseq.getEnd() - positionOnParent + 1;
        case 1 : return positionOnParent - subseq.getStart() + 1;
        default : throw new IllegalArgumentException("Incorrect polarity");
        }

    }

    
    /**
     * Creates a canonical identifier for the sequence
     * that is described by the PolarSubSequenceDescriptor.
     * It has the form:
     * <ul>
     *   <li> parentID:c(start-end)
     * </ul>
     * for reverse polarity, or 
     * <ul>
     *   <li> parentID:start-end
     * </ul> 
     * for forward polarity.
     * 
     * @return formatted identifier
     */
    public static String makeSubSequenceID(PolarSubSequenceDescriptor ssd) {

        // For example, parent "P" and span 101-200 give "P:c(101-200)" in reverse and "P:101-200"
        // forward. Start is written before end in both.
        switch (ssd.getPolarity()) {
            case -1 : 
                return ssd.getParentID() + ":c(" + ssd.getStart() +"-" + ssd.getEnd() + ")";
            case 1 :
                return ssd.getParentID() + ":" + ssd.getStart() +"-" + ssd.getEnd();
            default : throw new IllegalArgumentException("Invalid polarity");
        }
    }

    
    /**
     * Creates a canonical identifier for the given subsequence of parent
     * at the specified orientation.
     * 
     * It has the form:
     * <ul>
     *   <li> parentID:c(start-end)
     * </ul>
     * for reverse orientation (-1), or 
     * <ul>
     *   <li> parentID:start-end
     * </ul> 
     * for forward orientation (1).
     * 
     * @return formatted identifier
     */
    public static String makeSubSequenceID(SubSequenceDescriptor ssd, byte orientation) {

        // Orientation is given separately here. Any value other than 1 or -1 throws.
        switch (orientation) {
            case -1 : 
                return ssd.getParentID() + ":c(" + ssd.getStart() +"-" + ssd.getEnd() + ")";
            case 1 :
                return ssd.getParentID() + ":" + ssd.getStart() +"-" + ssd.getEnd();
            default : throw new IllegalArgumentException("Invalid polarity");
        }
    }

	/**
	 * Type 0 gives "DNA" and type 1 gives "RNA". Any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String getTypeString(byte type) {
		return TYPE_STRINGS[type];
	}
	

}
