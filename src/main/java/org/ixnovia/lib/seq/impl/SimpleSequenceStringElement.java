/*
 * Wraps a fixed sequence string; seqString returns it and length counts its characters, so a null
 * string makes length throw.
 */
package org.ixnovia.lib.seq.impl;

import org.ixnovia.lib.seq.SequenceStringElement;

public class SimpleSequenceStringElement implements SequenceStringElement {
	
	protected String seqString;
	
	public SimpleSequenceStringElement(String seqString) {
		this.seqString = seqString;
	}

	@Override
	public String seqString() {
		return seqString;
	}
	
	public int length() {
		return seqString.length();
	}
	
	

}
