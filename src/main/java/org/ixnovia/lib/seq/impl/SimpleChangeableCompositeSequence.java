package org.ixnovia.lib.seq.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.ixnovia.lib.seq.ChangeableCompositeSequence;
import org.ixnovia.lib.seq.CompositeSequence;
import org.ixnovia.lib.seq.NucleotideSequence;
import org.ixnovia.lib.seq.SequenceView;

/**
 * Implementation of a ChangeableCompositeSequence that holds (part of) a 
 * composite sequence. So e.g. for a gene composed of an intron and exons 
 * this will describe part of the sequence of the gene.
 * 
 * Simple implementation for ordinary use. Maintains all contained 
 * subsequences in a list.
 *
 * @param <T> Type of sequences that can be used as subsequences.
 * @see ChangeableCompositeSequence
 */
public class SimpleChangeableCompositeSequence<T extends NucleotideSequence>
		extends SimpleChangeableNucleotideSequence
		implements CompositeSequence<T>, SequenceView, ChangeableCompositeSequence<T> {

	
	/**
	 * String used as a separator of blocks when creating a view of the 
	 * complete sequence.
	 */
	public final static String BLOCK_SEPARATOR_STRING = "|";
	

	/** Sequences in the order that they are part of this composite sequence. */
	protected List<T> seqs;
	
	
	/**
	 * Empty id and name, alphabet type 0, no subsequences.
	 */
	protected SimpleChangeableCompositeSequence() {
		this("", (byte) 0, "");
	}  // SimpleChangeableCompositeSequence()
	
	
	/**
	 * Constructs a new composite sequence with the given identifier, 
	 * alphabet type and name.
	 * 
	 * @param id the sequence identifier.
	 * @param type the alphabet type.
	 * @param name the name of this sequence.
	 */
	public SimpleChangeableCompositeSequence(String id, byte type, String name) {
		// The string starts empty and grows as subsequences are added.
		super(id, "", type, name);
		this.seqs = new ArrayList<T>();
	}  // SimpleChangeableCompositeSequence()

	
	/**
	 * Adds a sequence to the end of this sequence.
	 * 
	 * @param seq the sequence to add.
	 * @throws NullPointerException if <b>seq</b> is <code>null</code>.
	 */
	public void addSequenceToEnd(T seq) {
		// The string is extended before the list, so a null seq throws before the list changes.
		// Appending keeps any direct edits made to the string, unlike composeSequence.
		setSequence(seqString() + seq.seqString());
		seqs.add(seq);
	}  // addSequenceToEnd()
	
	
	/**
	 * Removes a subsequence from this composite sequence.
	 * 
	 * @param seq the sequence to remove.
	 */
	public void removeSequence(T seq) {
		// Removes the first equal element. getSequenceNumberOf, by contrast, matches by identity.
		seqs.remove(seq);
		// Rebuilds the whole string from the remaining blocks, which discards any direct edits to
		// it.
		composeSequence();
	}  // removeSequence()
	
	
	/**
	 * Composes a new sequence string by concatenating all contained 
	 * sequences.
	 */
	protected void composeSequence() {
		StringBuffer seq = new StringBuffer();
		// With no subsequences the result is an empty string.
		for (T s : seqs) seq.append(s.seqString());
		setSequence(seq.toString());
	}  // composeSequence()
	
	
	/**
	 * Gets a view of this sequence.
	 * 
	 * This sequence view is the same as the sequence string but has vertical 
	 * lines (<i>"|"</i>) inserted between each subsequence, thus dividing up 
	 * the composite sequence in it's subsequences.
	 * 
	 * @return a <code>String</code> that represents this sequence compositely.
	 */
	public String getViewSequence() {
		StringBuffer view = new StringBuffer();
		// No subsequences gives "". Blocks "ACG" and "TT" give "ACG|TT".
		if (!seqs.isEmpty()) {
			view.append(seqs.get(0).seqString());
			for (int i = 1; i < seqs.size(); i++) {
				view.append(BLOCK_SEPARATOR_STRING);
				view.append(seqs.get(i).seqString());
			}  // for
		}  // if
		return view.toString();
	}  // getViewSequence()

	
	/**
	 * Gets the view name of this composite sequence.
	 * 
	 * @return the name of this sequence.
	 */
	public String getViewName() {
		return getName();
	}  // getViewName()


	/**
	 * Gets all the subsequences that this composite sequence is 
	 * composed of as a list.
	 * 
	 * @return an immutable list of these subsequences, in this order.
	 */
	public List<T> getSequences() {
		return Collections.unmodifiableList(seqs);
	}

	
	/**
	 * Gets the number of subsequences that make up this composite sequence.
	 * 
	 * @return the number subsequences in this composite sequence.
	 */
	public int getSequenceCount() {
		return seqs.size();
	}  // getSequenceCount()


	/**
	 * Get the sequence that is the <b>number</b>'th sequence that contributes 
	 * to this composite sequence.
	 * 
	 * @param number the number of the subsequence to get. 
	 * 		  the first sequence has number one (1).
	 * @return the subsequence.
	 * @throws  IndexOutOfBoundsException if <b>number</b> < 1 or 
	 * 		<b>number</b> > <code>getSequenceCount()</code>.
	 */
	public T getSequence(int number) {
		// Converts the 1-based number to a 0-based list index.
		return seqs.get(number-1);
	}  // getSequence()
	

	/**
	 * Gets the start position of a subsequence.
	 * 
	 * @param number the number of the subsequence to get the start position 
	 * 		  of. Must be 1 or greater, and not greater than the number of 
	 * 		  contributing sequences (see <code>getSequenceCount()</code>).
	 * @return the position that is the start of this subsequence. Note that 
	 * 		   counting is done in biology style (starting with 1) instead of 
	 * 		   computer science style (starting with 0).
	 * @throws  IllegalArgumentException if <b>number</b> < 1 or 
	 * 		<b>number</b> > <code>getSequenceCount()</code>.
	 * @see #getSequenceCount()
	 */
	public int getStartOfSequence(int number) {
		if (number < 1 || number > getSequenceCount()) {
			throw new IllegalArgumentException("No such block (" + number + ")");
		}  // if
		// Positions are 1-based. For block lengths 3, 5 and 2, block 2 starts at 4.
		int currentpos = 1;
		for (int i = 1; i < number; i++) {
			currentpos += getSequence(i).length();
		}  // for
		return currentpos;
	}  // getStartOfSequence()


	/**
	 * Gets the end position of a subsequence.
	 *
	 * @param number the number of the subsequence to get the end position of. 
	 * 		  Must be 1 or greater, and not greater than the number of 
	 * 		  contributing sequences (see <code>getSequenceCount()</code>).
	 * @return the index in the sequence that is the end of this subsequence. 
	 * 	       Note that counting is done in biology style (starting with 1) 
	 * 	       instead of computer science style (starting with 0).
	 * @throws  IllegalArgumentException if <b>number</b> < 1 or 
	 * 		<b>number</b> > <code>getSequenceCount()</code>.
	 * @see #getSequenceCount()
	 */
	public int getEndOfSequence(int number) {
		if (number < 1 || number > getSequenceCount()) {
			throw new IllegalArgumentException("No such block (" + number + ")");
		}  // if
		// End is inclusive. For block lengths 3, 5 and 2, block 2 ends at 8.
		int currentpos = 0;
		for (int i = 1; i <= number; i++) {
			currentpos += getSequence(i).length();
		}  // for
		return currentpos;
	}  // getEndOfSequence()


	/**
	 * Gets the number of the subsequence that contains the given position. 
	 * Number between 1 and number of seqs.
	 */
	public int getSequenceNumberAt(int pos) {
		// length() is the string's length, which can differ from the sum of block lengths after
		// direct edits.
		if (pos < 1 || pos > length()) {
			throw new IllegalArgumentException(
					"Position out of bounds: " + pos + "/" + length());
		}  // if
		int currentpos = 0;
		for (int i = 1; i <= getSequenceCount(); i++) {
			currentpos += getSequence(i).length();
			// For block lengths 3, 5 and 2, positions 4 to 8 map to block 2.
			if (pos <= currentpos) return i;
		}  // for
		// Reached only when the string is longer than the sum of block lengths.
		throw new IllegalArgumentException(
				"Position not found: " + pos + "/" + length());
	}  // getSequenceNumberAt()


	/**
	 * Returns the number of the sequence if it is a subsequence of this 
	 * composite sequence.
	 * 
	 * @param s the sequence to get the number of.
	 * @return 1 or greater number of the sequence, or throws 
	 * 	       <code>IllegalArgumentException()</code> if seq is not 
	 * 	       a subsequence.
	 * @see #getSequence(int)
	 */
	public int getSequenceNumberOf(T s) {
		for (int i = 1; i <= getSequenceCount(); i++) {
			// Identity comparison, so an equal but distinct object is not found.
			if (s == seqs.get(i-1)) {
				return i;
			}  // if
		}  // for
		throw new IllegalArgumentException(
				"Sequence is not a subsequence of " + getID() + ": " + s.getID());
	}


}  // SimpleChangeableCompositeSequence<T>
