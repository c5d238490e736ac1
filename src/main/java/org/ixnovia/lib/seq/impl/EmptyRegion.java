/*
 * Region covering no positions: length is 0 and both start and end report -1.
 */
package org.ixnovia.lib.seq.impl;

import org.ixnovia.lib.seq.Region;

public class EmptyRegion implements Region {
	
	public int getEnd() {
		return -1;
	}  //  getEnd()

	public int getStart() {
		return -1;
	}  //  getStart()

	public int length() {
		return 0;
	}  //  length()

}  //  EmptyRegion
