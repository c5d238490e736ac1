package org.ixnovia.lib.seq.impl;

import org.ixnovia.lib.seq.Region;

/**
 * Region from start to end, both inclusive. Bounds are stored unchecked, so an end before the
 * start, such as 0 to -1, gives an empty region.
 */
public class SimpleRegion implements Region {

	protected int start;
	protected int end;

	public SimpleRegion(int start, int end) {
		this.start = start;
		this.end = end;
	}  // SimpleRegion()

	public int getStart() {
		return start;
	}  // getStart()

	public int getEnd() {
		return end;
	}  // getEnd()

	public int length() {
		return end - start + 1;
	}  // length()

}  // SimpleRegion
