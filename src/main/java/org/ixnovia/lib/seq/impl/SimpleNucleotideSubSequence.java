package org.ixnovia.lib.seq.impl;

import org.ixnovia.lib.seq.NucleotideSequence;
import org.ixnovia.lib.seq.PolarSubSequenceDescriptor;

/**
 * Represents a sub sequence or sequence fragment of another sequence in a 
 * particular polarity.
 *
 */
public class SimpleNucleotideSubSequence extends SimpleNucleotideSequence
		implements NucleotideSequence, PolarSubSequenceDescriptor {

	protected byte polarity;
	protected String parentID;
	protected int subStart;
	protected int subEnd;


	// Empty subsequence; bypasses the length check, which an empty sequence cannot pass.
	public SimpleNucleotideSubSequence() {
		super("", "", (byte) 0);
		// Default polarity is 1.
		this.polarity = 1;
		this.parentID = "";
		this.subStart = 0;
		this.subEnd = 0;
	}

	
	public SimpleNucleotideSubSequence(String id, String seq, byte type,
									   String parentid, byte polarity,
									   int start, int end) {
		super(id, seq, type);
		this.parentID = parentid;
		// Polarity is stored as given. Only SimpleNucleotideSubSequenceDescriptor restricts it to
		// 1 or -1.
		this.polarity = polarity;
		this.subStart = start;
		this.subEnd = end;
		// start and end are inclusive. start 5, end 8 requires a 4-character seq. The fields are
		// already set when this throws.
		if (seq.length() != end - start + 1) {
			throw new IllegalArgumentException("Incompatible length of sequence");
		}
	}  // SimpleNucleotideSubSequence()
	

	public SimpleNucleotideSubSequence(String id,
									   String seqString,
									   byte type,
									   PolarSubSequenceDescriptor subseqDesc) {
		// Copies parent ID, polarity and bounds from the descriptor. The length check still
		// applies.
		this(id, seqString, type,
			 subseqDesc.getParentID(),
			 subseqDesc.getPolarity(),
			 subseqDesc.getStart(),
			 subseqDesc.getEnd());
	}  // SimpleNucleotideSubSequence()
	
	
	public byte getPolarity() {
		return this.polarity;
	}  // getPolarity()


	public String getParentID() {
		return this.parentID;
	}  // getParentID()


	public int getStart() {
		return this.subStart;
	}  // getStart()


	public int getEnd() {
		return this.subEnd;
	}  // getEnd()


}  // SimpleNucleotideSubSequence
