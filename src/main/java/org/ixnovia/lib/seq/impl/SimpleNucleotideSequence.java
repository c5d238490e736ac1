/*
 * Immutable nucleotide sequence that stores its residues as a String together with an alphabet
 * type byte. subsequence and getNucleotideAt take 1-based, inclusive positions and shift them down
 * by one for String indexing.
 */
package org.ixnovia.lib.seq.impl;

import org.ixnovia.lib.AbstractIdentifiable;
import org.ixnovia.lib.seq.NucleotideSequence;
import org.ixnovia.lib.seq.alphabet.Nucleotide;
import org.ixnovia.lib.seq.utils.NucleotideSequenceHandler;

public class SimpleNucleotideSequence extends AbstractIdentifiable implements NucleotideSequence {

	protected String sequence;
	protected byte type;

	
	protected SimpleNucleotideSequence() {
		this("", "");
	}  // SimpleNucleotideSequence()
	

	public SimpleNucleotideSequence(String id, String seq) {
		this(id, seq, (byte) 0);
	}  // SimpleNucleotideSequence()


	public SimpleNucleotideSequence(String id, String seq, byte type) {
		super(id);
		this.type = type;
		// seq is stored unchecked; a null value only fails later, when length or seqString is
		// used.
		sequence = seq;
	}  // SimpleNucleotideSequence()


	public String seqString() {
		return sequence;
	}

	public byte getType() {
		return this.type;
	}
	
	public int length() {
		return sequence.length();
	}

	/**
	 * Bounds are checked before substring: subsequence(1, 3) on "GATC" returns "GAT", and end 5
	 * would be rejected because the length is 4.
	 */
	public String subsequence(int start, int end) {
		if (start < 1) throw new IllegalArgumentException("Start index out of bounds: " + start);
		if (end > this.length()) throw new IllegalArgumentException("End index out of bounds: " + end + " > " + this.length());
		if (start > end) throw new IllegalArgumentException (
				"Start index greater than end index: " + start + " > " + end);
		return sequence.substring(start - 1, end);
	}
	
	
	public Nucleotide getNucleotideAt(int pos) {
		// Positions outside 1 to length throw ArrayIndexOutOfBoundsException, and this check also
		// rejects any position on an empty sequence.
		if (pos < 1 || pos > length()) {
			throw new ArrayIndexOutOfBoundsException("Trying to get a nucleotide outside of the sequence (" + pos + ")");
		}
		return NucleotideSequenceHandler.getNucleotide(sequence.charAt(pos - 1), type);
	}
	
}
