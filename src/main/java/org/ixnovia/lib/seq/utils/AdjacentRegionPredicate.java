package org.ixnovia.lib.seq.utils;

import org.apache.commons.collections.Predicate;
import org.ixnovia.lib.seq.Region;

/**
 * Provides an evaluate(Object obj) method that
 * tests for adjacency with another Region
 * object. 
 * 
 * Example usage:
 * <pre>
 * List<Region> regions....
 * Predicate pred = new AdjacentRegionPredicate(r);
 * CollectionUtils.filter(regions, pred);
 * </pre>
 *
 *
 */
public class AdjacentRegionPredicate implements Predicate {
	
	Region thisRegion;
		
	public AdjacentRegionPredicate(Region region) {
		thisRegion = region;
	}

	/**
	 * Will evaluate to true if this region is adjacent to the other region supplied
	 */
	public boolean evaluate(Object obj) {
		Region other = (Region) obj;
		// Adjacent means touching without overlap, on either side. For example, this end 10 and
		// other start 11, or this start 21 and other end 20. Overlapping or identical regions give
		// false.
		if(thisRegion.getEnd() == other.getStart() - 1) {
			return true;
		}
		else if(thisRegion.getStart() == other.getEnd() + 1) {
			return true;
		}
		return false;
	}
}
