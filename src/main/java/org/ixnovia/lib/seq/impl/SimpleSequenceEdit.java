/*
 * Holds one edit as a 1-based start position, a count of symbols to replace and the replacement
 * text. The values are stored unchecked, as SimpleChangeableNucleotideSequence.edit reads them
 * unchanged.
 */
package org.ixnovia.lib.seq.impl;

import org.ixnovia.lib.seq.SequenceEdit;

public class SimpleSequenceEdit implements SequenceEdit {
	
	protected int startPos;
	protected int replaceLength;
	protected String replaceString;
	
	public SimpleSequenceEdit(int start, int length, String symbols) {
		startPos = start;
		replaceLength = length;
		replaceString = symbols;
	}

	public int getPos() {
		return startPos;
	}

	public int getReplaceLength() {
		return replaceLength;
	}

	public String getReplaceString() {
		return replaceString;
	}

}
