package org.ixnovia.lib.seq.utils;

import org.apache.commons.collections.Transformer;

/**
 * Transformer that removes square bracket notation around bracketed
 * parts of a sequence that are already in degeneracy notation.
 * 
 * A bracketed part is replaced by its contents if it contains the
 * separator '/' or consists of a single degenerate nucleotide;
 * otherwise it is kept in brackets. Nested brackets are not supported.
 */
public class BracketsToDegeneracyNotationTransformer implements
		Transformer {
	
	public static final char start = '[';
	public static final char end = ']';
	public static final char separator = '/';
	
	public Object transform(Object obj) {
		String seq = (String) obj;
		
		byte nucType = 0;
		
		String converted = "";
		
		final byte baseState = 0;
		final byte insertState = 1;
		
		int pos = 0;
		byte state = baseState;
		
		String temp = "";
		
		// Characters outside brackets are copied through. Inside brackets they collect in temp
		// until the closing bracket decides whether the brackets are kept.
		while(pos < seq.length()) {
			char c = seq.charAt(pos);
			
			switch(state) {
			case baseState:
				if(c == start) {
					temp = "";
					state = insertState;
				}
				else converted += c;
				
				break;
			case insertState:
				if(c == start) {
					throw new UnsupportedOperationException("Nested InDels not supported");
				}
				if(c == end) {
					// For example, "[A/G]" becomes "A/G", while a bracketed part of several
					// symbols without '/' keeps its brackets.
					if(temp.indexOf(separator) > -1 || (temp.length() == 1 && NucleotideSequenceHandler.isPoly(temp.charAt(0), nucType))) {
						converted += temp;
					}
					else {
						converted += start + temp + end;
					}
					
					state = baseState;
				}
				else {
					temp += c;
				}
				break;
			}
			
			
			pos++;
		}
		// A bracketed part that is never closed is kept as it was read.
		if(state == insertState) {
			converted += start + temp;
		}
		
		return converted;
		
	}

}
