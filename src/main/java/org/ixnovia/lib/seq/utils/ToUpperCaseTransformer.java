package org.ixnovia.lib.seq.utils;

import org.apache.commons.collections.Transformer;

/**
 * Returns upper case sequence strings.
 * 
 */
public class ToUpperCaseTransformer implements Transformer {

	/* (non-Javadoc)
	 * @see org.apache.commons.collections.Transformer#transform(java.lang.Object)
	 */
	public Object transform(final Object obj) {
		// Input must be a String; anything else fails the cast. Case is converted using the
		// default locale.
		String seq = (String) obj;
		return seq.toUpperCase();
	}

}
