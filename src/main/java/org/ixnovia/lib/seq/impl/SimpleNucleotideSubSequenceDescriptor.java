/*
 * Subsequence descriptor that adds a polarity to the parent identifier and range, accepting only 1
 * or -1; any other byte makes the constructor throw IllegalArgumentException.
 */
package org.ixnovia.lib.seq.impl;

import org.ixnovia.lib.seq.PolarSubSequenceDescriptor;

public class SimpleNucleotideSubSequenceDescriptor
		extends SimpleSubSequenceDescriptor
		implements PolarSubSequenceDescriptor {
	
	protected byte polarity;


	public SimpleNucleotideSubSequenceDescriptor(String parentid, int start,
												 int end, byte polarity) {
		// The polarity check has to follow the super call, because Java requires that call to come
		// first.
		super(parentid, start, end);
		if (polarity != 1 && polarity != -1) {
			throw new IllegalArgumentException("Illegal polarity value");
		}  // if
		this.polarity = polarity;
	}  // SimpleNucleotideSubSequenceDescriptor()

	
	public byte getPolarity() {
		return this.polarity;
	}  // getPolarity()


}  // SimpleNucleotideSubSequenceDescriptor
