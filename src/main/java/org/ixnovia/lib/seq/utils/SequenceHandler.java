package org.ixnovia.lib.seq.utils;

import org.ixnovia.lib.seq.Sequence;

/**
 * Contains some convenience methods for sequences.
 * For example, the {@link #getRev(Sequence)} method returns a string whose symbols are reversed.
 * 
 */
public class SequenceHandler {
	

	/**
	 * Returns a reversed sequence - no complement, just char reversal.
	 */
	public static String getRev(String seq) {
		// For example, "ACGT" gives "TGCA".
		String s = "";
		for (int i=seq.length()-1;i>=0;i--) {
			s+=seq.charAt(i);
		}
		return s;
	}
	
	/**
	 * Returns a reversed sequence string - no complement!
	 */
	public static String getRev(Sequence seq) {
		return getRev(seq.seqString());
	}
	

	/**
	 * Searches for {@code searchSeq} in {@code searched}, starting at character {@code fromIndex},
	 * optionally wrapping around if {@code wrap} is true. If {@code wrap} is false, it is possible
	 * that {@code searchSeq} is not found in {@code searched}, eventhough it appears when wrapping 
	 * around.
	 * </p><p>
	 * Note that the character index positions are 0-based, e.g. {@code indexOf("abcd","a",0,true)} returns 0.
	 * 
	 * @param searched The sequence to be searched in
	 * @param searchSeq The sequence that is searched
	 * @param fromIndex The index from which to start the search
	 * @param wrap true=Allow that {@code searchSeq} begins before the end of {@code searched} and continues after 
	 * its end. Otherwise, the last possible {@code startIndex} will be {@code searched.length()} - {@code searchSeq.length()}
	 * (0-based).
	 * @return The first index of {@code searchSeq} in {@code searched} that is not smaller than {@code fromIndex}.
	 * If not found, -1 is returned.
	 */
	public static int indexOf(String searched, String searchSeq, int fromIndex, boolean wrap) {
		// A pattern longer than searched is never found, even with wrap, because at most length-1
		// characters are appended.
		if (searchSeq.length()>searched.length()) {
			return -1;
		}
		String extendedSearched = searched;
		if (wrap) {
			// Append all characters to search string that might be required for wrapping 
			// (searchSeq length -1)
			extendedSearched += extendedSearched.substring(0, searchSeq.length()-1);
		}
		int index = extendedSearched.indexOf(searchSeq, fromIndex);
		// A match starting in the appended tail would repeat one already reachable inside
		// searched, so only start indices below searched.length() count.
		return (index<searched.length()) ? index : -1;
	}

	
	
}
