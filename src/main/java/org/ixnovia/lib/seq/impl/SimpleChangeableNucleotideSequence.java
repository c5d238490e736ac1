/*
 * Mutable nucleotide sequence whose residues sit in a StringBuffer, so setSequence and edit
 * rewrite them in place; name and type can also be changed. Positions taken by edit, subsequence
 * and getNucleotideAt are 1-based and become 0-based buffer indices by subtracting one. All
 * constructors chain to the four-argument form, defaulting type to 0 and name or sequence to empty
 * strings.
 */
package org.ixnovia.lib.seq.impl;

import org.ixnovia.lib.AbstractReidentifiable;
import org.ixnovia.lib.Renameable;
import org.ixnovia.lib.seq.ChangeableNucleotideSequence;
import org.ixnovia.lib.seq.SequenceEdit;
import org.ixnovia.lib.seq.alphabet.Nucleotide;
import org.ixnovia.lib.seq.utils.NucleotideSequenceHandler;

/**
 * Implementation of a ChangeableNucleotideSequence for normal use.
 * 
 * @see ChangeableNucleotideSequence
 *
 */
public class SimpleChangeableNucleotideSequence
		extends AbstractReidentifiable
		implements Renameable, ChangeableNucleotideSequence {

	/**
	 * The one buffer kept for the object's whole life; seqString hands out String snapshots of it.
	 */
	protected StringBuffer sequence;
	protected String name;
	protected byte type;


	protected SimpleChangeableNucleotideSequence() {
	    this("");
	}  // SimpleChangeableNucleotideSequence()
	
	public SimpleChangeableNucleotideSequence(String id) {
		this(id, "", (byte) 0, "");
	}  // SimpleChangeableNucleotideSequence()

	public SimpleChangeableNucleotideSequence(String id, byte typ) {
	    this(id, "", typ, "");
	}
	
    public SimpleChangeableNucleotideSequence(String id, String seq) {
        this(id, seq, (byte) 0, "");
    }  // SimpleChangeableNucleotideSequence()
	
    public SimpleChangeableNucleotideSequence(String id, String seq, byte typ) {
        this(id, seq, typ, "");
    }
    
    public SimpleChangeableNucleotideSequence(String id, String seq, String name) {
        this(id, seq, (byte) 0, name);
    }  
    
	
	public SimpleChangeableNucleotideSequence(String id, String seq, byte type, String name) {
		super(id);
		this.type = type;
		this.name = name;
		this.sequence = new StringBuffer(seq);
	}  


	
	public void setSequence(String newSeq) {
		// Replaces the whole content while keeping the same buffer object.
		this.sequence.replace(0, sequence.length(), newSeq);
	}

	
	public void setName(String newName) {
		this.name = newName;
	}
	
	public void setType(byte newType) {
	    this.type = newType;
	}
	
	
	public void edit(SequenceEdit edit) {
		// Example: on "ACGTA", pos 3 with length 2 and "TT" replaces indices 2 to 4, giving
		// "ACTTA"; length 0 inserts before pos and an empty string deletes. A start below 0 or
		// past the length throws StringIndexOutOfBoundsException.
		int stringIndex1 = edit.getPos() - 1;
		int stringIndex2 = stringIndex1 + edit.getReplaceLength();
		this.sequence.replace(stringIndex1, stringIndex2, edit.getReplaceString());
	}


	
	public String seqString() {
		// Returns a new String, so later edits do not change what a caller already holds.
		return sequence.toString();
	}
	
	public String getName() {
		return name;
	}

	public byte getType() {
		return this.type;
	}

	public int length() {
		return sequence.length();
	}

	/**
	 * start and end are 1-based and inclusive: subsequence(2, 4) on "ACGTA" takes substring(1, 4)
	 * and gives "CGT".
	 */
	public String subsequence(int start, int end) {
		if (start < 1) throw new IllegalArgumentException("Start index out of bounds: " + start);
		if (end > this.length()) throw new IllegalArgumentException("End index out of bounds: " + end);
		if (start > end) throw new IllegalArgumentException(
				"Start index greater than end index: " + start + " > " + end);
		return sequence.substring(start - 1, end);
	}

	public Nucleotide getNucleotideAt(int pos) {
		if (pos < 1 || pos > length()) {
			throw new ArrayIndexOutOfBoundsException(
					"Trying to get a nucleotide outside of the sequence (" + pos + ")");
		}
		// The character is read at pos - 1 and mapped to a Nucleotide using this sequence's type.
		return NucleotideSequenceHandler.getNucleotide(sequence.charAt(pos - 1), type);
	}  // getNucleotideAt()




}
