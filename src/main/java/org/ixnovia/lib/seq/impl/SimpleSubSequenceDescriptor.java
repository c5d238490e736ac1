package org.ixnovia.lib.seq.impl;

import org.ixnovia.lib.seq.SubSequenceDescriptor;

/**
 * A simple reference to a subsequence of another sequence.
 * 
 * The identifier of the parent sequence will be kept.
 *
 */
public class SimpleSubSequenceDescriptor extends SimpleRegion
		implements SubSequenceDescriptor {
	
	protected String parentID;

	/**
	 * The parent ID is stored as given. Bounds are handled by the region superclass.
	 */
	public SimpleSubSequenceDescriptor(String parentid, int start, int end) {
		super(start, end);
		this.parentID = parentid;
	}  // SimpleSubSequenceDescriptor()


	/**
	 * Gets the identifier of the sequence that holds the data.
	 * 
	 * @return the parent sequence identifier.
	 */
	public String getParentID() {
		return parentID;
	}

}  // SimpleSubSequenceDescriptor
