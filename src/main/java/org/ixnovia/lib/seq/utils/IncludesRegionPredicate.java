package org.ixnovia.lib.seq.utils;

import org.apache.commons.collections.Predicate;
import org.ixnovia.lib.seq.Region;

/**
 * Provides an evaluate(Object obj) method that
 * tests whether another Region object fully
 * includes this region. 
 * 
 * Example usage:
 * IncludesRegionPredicate pred = new IncludesRegionPredicate(region);
 * List<Region> l....;
 * CollectionUtils.filter(l, pred);
 *
 *
 */
	
public class IncludesRegionPredicate implements Predicate {
	
	Region thisRegion;

	public IncludesRegionPredicate(Region region) {
		this.thisRegion = region;
	}


	/**
	 * Will evaluate to true if the other region
	 * fully includes this region instance.
	 */
	public boolean evaluate(Object obj) {
		
		Region other = (Region) obj;
		
		// Shared boundaries count as included. For example, this 5-10 is included by 5-10 and by
		// 3-12, but not by 6-12 or 5-9.
		if(other.getStart() > thisRegion.getStart()) {
			return false;
		}
		
		if(other.getEnd() < thisRegion.getEnd()) {
			return false;
		}
		
		return true;
	}

}
