package org.ixnovia.lib.seq.utils;

import org.apache.commons.collections.Predicate;
import org.ixnovia.lib.seq.Region;

/**
 * Provides an evaluate(Object obj) method that
 * tests for overlap with another Region object. 
 * 
 * Example usage:
 *
 * <pre>
 * OverlapsRegionPredicate pred = new OverlapsRegionPredicate(region);
 * List<Region> l....;
 * CollectionUtils.filter(l, pred);
 * </pre>
 * 
 *
 */
public class OverlapsRegionPredicate implements Predicate {

	private Region thisRegion;

	/**
	 * Constructor
	 * 
	 * @param region region to apply this predicate to
	 */
	public OverlapsRegionPredicate(Region region) {
		thisRegion = region;
	}


	/**
	 * Will evaluate to true if the other region is
	 * overlapping with this region instance.
	 */
	public boolean evaluate(Object obj) {
		
		Region other = (Region) obj;
		
		// Ends are inclusive, so regions sharing one position overlap. 1-10 and 10-20 overlap,
		// while 1-10 and 11-20 do not; those are only adjacent.
		if(thisRegion.getStart() > other.getEnd()) {
			return false;
		}
		
		if(thisRegion.getEnd() < other.getStart()) {
			return false;
		}
		
		return true;
	}

}
