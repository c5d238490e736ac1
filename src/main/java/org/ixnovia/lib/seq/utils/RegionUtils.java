package org.ixnovia.lib.seq.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.functors.AnyPredicate;
import org.ixnovia.lib.seq.Region;
import org.ixnovia.lib.seq.impl.SimpleRegion;

/**
 * Contains some utility methods for regions
 * 
 */
public class RegionUtils {
	
	/**
	 * Returns a {@link Comparator} which first checks if the starts of two
	 * regions differ. If not, their ends are compared. If equal, 0 is returned.
	 */
	public static final Comparator<Region> regionComparator =
		new Comparator<Region>() {
			// Orders by start, then by end, so regions sharing a start keep a fixed order. For
			// example, [2,5] comes before [2,7], which comes before [3,4].
			public int compare(Region o1, Region o2) {
				if (o1.getStart()<o2.getStart()) {
					return -1;
				}
				if (o1.getStart()>o2.getStart()) {
					return 1;
				}
				if (o1.getEnd()<o2.getEnd()) {
					return -1;
				}
				if (o1.getEnd()>o2.getEnd()) {
					return 1;
				}
				return 0;
		}
	};
	
	/**
	 * Sorts a list of regions by start position, then by end position (in place)
	 * @param regions
	 */
	public static void sort(List<? extends Region> regions) {
		// The list is reordered in place, so it must support element replacement.
		Collections.sort(regions, regionComparator);
	}
	
	
	/**
	 * Merges all adjacent or overlapping regions in the supplied collection 
	 * and returns a new collection containing the merged regions 
	 * (e.g. 2-5, 3-6, 6-9, 20-24 => 2-9, 20-24). The result is not necessarily ordered.
	 * 
	 * @param regions A collection of regions
	 * @return
	 */
	public static Collection<Region> mergeAdjacent(Collection<? extends Region> regions) {
		// Each region is folded into an empty result one at a time. After each step the result
		// holds no pair that AdjacentRegionPredicate or OverlapsRegionPredicate would match. The
		// input collection is not modified.
		Collection<Region> merged = new ArrayList<Region>();
		for (Region r:regions) {
			addRegionWithMerge(merged,r);
		}
		return merged;
	}
	
	/**
	 * Produces a region which delimits the union of the supplied regions, 
	 * without checking whether consecutive regions are adjacent or overlapping. 
	 * Its {@link Region#getStart()} and {@link Region#getEnd()} 
	 * values are ( min(starts), max(ends) ).
	 * 
	 * @param merges
	 * @return A new SimpleRegion that delimits the supplied regions.
	 */
	public static Region mergeUnchecked(Collection<? extends Region> merges) {
		// Seeded so the first region sets both bounds. For example, [4,6] and [2,5] give [2,6].
		// Gaps between regions are not checked, so [1,2] and [8,9] give [1,9].
		int min = Integer.MAX_VALUE;
		int max = Integer.MIN_VALUE;
		for (Region r:merges) {
			min = Math.min(min, r.getStart());
			max = Math.max(max, r.getEnd());
		}
		return new SimpleRegion(min,max);
	}
	
	
	/**
	 * Add a new region to a collection and merge it with all adjacent or overlapping regions. The region collection 
	 * may be any (ordered or unordered) collection implementing the addition method. 
	 */
	public static void addRegionWithMerge(Collection<Region> regions, Region newRegion) {
		// select returns a new collection holding only the existing regions that are adjacent to
		// newRegion or overlap it. AnyPredicate accepts a region if either test matches.
		Collection<Region> merges = CollectionUtils.select(regions, new AnyPredicate(new Predicate[]{
				new AdjacentRegionPredicate(newRegion),
				new OverlapsRegionPredicate(newRegion)}));
		// The absorbed regions are removed before the merged region is added, so no region is ever
		// stored twice.
		regions.removeAll(merges);
		// Without this, a region touching nothing would be merged from an empty collection.
		merges.add(newRegion); // Is necessary to be sure to merge [8,8] and [12,12] with [9,11] 
		regions.add(mergeUnchecked(merges));
	}
	
	/**
	 * Returns the total length covered by the regions collection.
	 * Applies {@link RegionUtils#mergeAdjacent(Collection)} to eliminate
	 * double counts.
	 * @param regions
	 * @return
	 */
	public static int getTotalSize(Collection<? extends Region> regions) {
		// Merging first means a position covered by several regions is counted once. For example,
		// 2-5 and 3-6 are summed as the single region 2-6.
		Collection<Region> merged = mergeAdjacent(regions);
		int size = 0;
		for (Region r:merged) size += r.length();
		return size;
	}
	
	/**
	 * Checks if a region contains a certain position
	 * @param region The region
	 * @param pos The position
	 * @return True if region != null and Region.start <= pos <= Region.end
	 */
	public static boolean contains(Region region, int pos) {
		if (region == null) {
			return false;
		}
		// Both ends are inclusive: region [3,7] contains 3 and 7.
		return region.getStart()<=pos && pos<=region.getEnd();
	}
	
	/**
	 * Checks if two regions collections are equal by {@link Region#getStart()} and {@link Region#getEnd()} position.
	 */
	public static boolean equal(Collection<? extends Region> allRegs,
			Collection<? extends Region> selRegs) {
		// A region in allRegs is matched by start and end only, not by equals(). Any region in
		// selRegs with the same positions counts as a match, and each is matched only once.
		if (allRegs.size()!=selRegs.size()) return false;
		List<Region> unmatched = new ArrayList<Region>(selRegs);
		for (Region r1:allRegs) {
			boolean found = false;
			for (Region r2:unmatched) {
				if (r2.getStart()==r1.getStart() && r2.getEnd()==r1.getEnd()) {
					found = true;
					unmatched.remove(r2);
					break;
				}
			}
			if (!found) {return false;}
		}
		return true;
	}
	
	/**
	 * Computes the intersection of two regions, that is,
	 * the start = max(starts), end = min(ends). If end &lt; start, null is returned
	 * (e.g. no intersection). 
	 * @param r1 A region, may not be null
	 * @param r2 Another region, may not be null
	 */
	public static Region intersection(Region r1, Region r2) {
		// For example, [2,9] and [5,12] give [5,9]. end == start gives a single-position region.
		// Both arguments are dereferenced, so neither may be null.
		int start = Math.max(r1.getStart(), r2.getStart());
		int end = Math.min(r1.getEnd(), r2.getEnd());
		if (end>=start) {
			return new SimpleRegion(start,end);
		} else {
			return null;
		}
	}
	
	/**
	 * Returns a list of regions which spans the part of r1 which does not overlap r2.
	 * This list contains zero, one or two regions. If r1 and r2 do not intersect, a 
	 * list of size 0 is returned.
	 * @param r1 A region
	 * @param r2 Another region. 
	 */
	public static List<Region> getDifference(Region r1, Region r2) {
		Region intersection = intersection(r1,r2);
		List<Region> diff = new ArrayList<Region>();
		// A region of r1 is returned only if r2 actually cuts into it. Disjoint regions give an
		// empty list, not r1.
		if (intersection == null || intersection.length()<=0) {
			return diff;
		} else {
			int s1 = r1.getStart();
			// For example, r1=[2,10] and r2=[5,7] give intersection [5,7] and the pieces [2,4] and
			// [8,10]. If r2 covers r1's start, s1 > e1 and the left piece is dropped; likewise for
			// the right piece.
			int e1 = intersection.getStart()-1;
			int s2 = intersection.getEnd()+1;
			int e2 = r1.getEnd();
			if (s1<=e1) {
				diff.add(new SimpleRegion(s1,e1));
			}
			if (s2<=e2) {
				diff.add(new SimpleRegion(s2,e2));
			}
		}
		return diff;
	}
	
	/**
	 * Determines the difference of two lists of regions, that is, for each region in
	 * regions1 the parts that are not covered by any region in regions2.
	 * The return value is a list of regions, not necessarily in order.
	 * @param regions1 A list of regions
	 * @param regions2 Another list of regions
	 * @return
	 */
	public static List<Region> getDifference(List<? extends Region> regions1, List<? extends Region> regions2) {
		List<Region> difference = new ArrayList<Region>();
		for (Region r1:regions1) {
			Collection<Region> diff = new ArrayList<Region>();
			// Only regions of regions2 that overlap r1 are kept, then clipped to r1 and merged by
			// getIntersection.
			Collection<Region> overlaps = new ArrayList(CollectionUtils.select(regions2, new OverlapsRegionPredicate(r1)));
			overlaps = RegionUtils.getIntersection(overlaps,Collections.singletonList(r1));
			// An r1 with no overlapping region passes through whole.
			if (overlaps.isEmpty()) {
				diff.add(r1);
			}
			for (Region r2:overlaps) {
				List<Region> d = RegionUtils.getDifference(r1, r2);
				// The first overlap sets the pieces; each later overlap intersects them with its
				// own difference. For example, r1=[1,20] with [5,6] and [10,12] gives
				// [1,4],[7,20], then [1,9],[13,20], leaving [1,4],[7,9],[13,20].
				if (diff.isEmpty()) {
					diff.addAll(d); // Overwrite, no multiple fragmentation
				} else {
					diff = RegionUtils.getIntersection(diff, d);
				}
			}
			difference.addAll(diff);
		}
		return difference;
	}
	
	/**
	 * Determines the difference of two maps of lists of regions. For all keys,
	 * the difference of the lists is calculated. For this, the method {@link #getDifference(List, List)}
	 * is used. In case map2 does not contain a key of map1, all regions in the list of map1 are returned.
	 * The return value is a map with key->difference list mappings.
	 * @param map1 A map of list of regions
	 * @param map2 Another map of list of regions
	 * @return map1-map2
	 */
	public static Map<String,List<Region>> getDifference(Map<String,List<Region>> map1, Map<String,List<Region>> map2) {
		Map<String,List<Region>> difference = new HashMap<String, List<Region>>();
		// Only map1's keys appear in the result; keys found only in map2 are ignored.
		for (String key1:map1.keySet()) {
			List<Region> l1 = map1.get(key1);
			List<Region> l2 = map2.get(key1);
			if (l2!=null) {
				difference.put(key1,getDifference(l1, l2));
			} else {
				// The list from map1 itself is put in the result, so the two maps share it.
				difference.put(key1, l1); // add regions in list 1 if list 2 does not exist
			}
		}
		return difference;
	}
	
	/**
	 * Determines the intersection of all regions in one collection with the regions in another. 
	 * For this, the {@link #intersection(Region, Region)} method is applied. Adjacent or overlapping regions 
	 * in the intersection are merged. Intersections of length 0 are ignored.
	 * The result is a collection of merged intersected regions, not necessarily in order.
	 * @param regions1 A region collection
	 * @param regions2 Another region collection
	 * @return intersection(regions1,regions2)
	 */
	public static Collection<Region> getIntersection(Collection<? extends Region> regions1, Collection<? extends Region>  regions2) {
		List<Region> intersection = new ArrayList<Region>();
		for (Region r1:regions1) {
			for (Region r2:regions2) {
				Region i = RegionUtils.intersection(r1, r2);
				// Empty intersections are skipped. Each kept piece is merged into the result as it
				// is added.
				if (i!=null && i.length()>0) {
					addRegionWithMerge(intersection,i);
				}
			}
		}
		return intersection;
	}
	
	/**
	 * Determines the intersection of all lists of regions in one map with the lists of regions in another. 
	 * For this, the {@link #getIntersection(Collection, Collection)} method is applied. If a key is not 
	 * present in map2, it is ignored and not inserted in the mappings of the returned map.
	 * @param map1 A map of region collections
	 * @param map2 Another map of region collections
	 * @return intersection(map1,map2)
	 */
	public static Map<String, Collection<Region>> getIntersection(Map<String, Collection<? extends Region>> map1, Map<String, Collection<? extends Region>> map2) {
		Map<String,Collection<Region>> inter = new HashMap<String, Collection<Region>>();
		// A key missing from map2 gets no entry, not an empty collection.
		for (String key1:map1.keySet()) {
			Collection<? extends Region> l1 = map1.get(key1);
			Collection<? extends Region> l2 = map2.get(key1);
			if (l2!=null) {
				inter.put(key1, getIntersection(l1, l2));
			}
		}
		return inter;
	}
}
