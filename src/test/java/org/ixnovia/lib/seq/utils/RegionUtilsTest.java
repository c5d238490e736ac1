/*
 * Checks RegionUtils and the three region predicates on inclusive integer regions built by r.
 * Results are compared as text through spans, so the order in which a method returns its regions
 * does not matter. The first test covers sorting, merging, total size, containment, equality,
 * intersection and difference, including their collection and per-key map forms. The second covers
 * disjoint, covering, empty and null inputs and the boundary between adjacent and overlapping
 * regions.
 */
package org.ixnovia.lib.seq.utils;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ixnovia.lib.seq.Region;
import org.ixnovia.lib.seq.impl.EmptyRegion;
import org.ixnovia.lib.seq.impl.SimpleRegion;
import org.junit.Test;

public class RegionUtilsTest {

    /**
     * Both ends are included, so r(3, 7) covers positions 3 to 7 and contains 7 but not 8.
     */
    private static Region r(int start, int end) {
        return new SimpleRegion(start, end);
    }

    /** The regions as sorted "start-end" pieces, so unordered results compare. */
    private static String spans(Collection<? extends Region> regions) {
        List<Region> sorted = new ArrayList<Region>(regions);
        // Sorting the copy keeps the caller's collection in its given order.
        RegionUtils.sort(sorted);
        StringBuilder sb = new StringBuilder();
        for (Region reg : sorted) {
            sb.append(sb.length() == 0 ? "" : ",").append(reg.getStart()).append('-').append(reg.getEnd());
        }
        return sb.toString();
    }

    @Test
    public void computesWithRegions() {
        List<Region> list = new ArrayList<Region>(Arrays.asList(r(3, 4), r(2, 7), r(2, 5)));
        // Regions sort by start, then by end, giving 2-5, 2-7, 3-4.
        RegionUtils.sort(list);
        assertEquals(7, list.get(1).getEnd());
        assertEquals(3, list.get(2).getStart());

        // Overlapping regions (2-5 and 3-6) and a region sharing an end position (6-9) join into
        // 2-9, while 20-24 stays apart.
        assertEquals("2-9,20-24", spans(RegionUtils.mergeAdjacent(Arrays.asList(r(2, 5), r(3, 6), r(6, 9), r(20, 24)))));
        // Positions covered twice count once: 2-5 and 3-6 cover 2 to 6, which is five positions,
        // not eight.
        assertEquals(5, RegionUtils.getTotalSize(Arrays.asList(r(2, 5), r(3, 6))));
        assertTrue(RegionUtils.contains(r(3, 7), 7));
        assertFalse(RegionUtils.contains(r(3, 7), 8));
        // equal ignores order but needs every bound to match.
        assertTrue(RegionUtils.equal(Arrays.asList(r(1, 2), r(5, 6)), Arrays.asList(r(5, 6), r(1, 2))));
        assertFalse(RegionUtils.equal(Arrays.asList(r(1, 2), r(5, 6)), Arrays.asList(r(5, 6), r(1, 3))));

        assertEquals("5-9", spans(Arrays.asList(RegionUtils.intersection(r(2, 9), r(5, 12)))));
        // Removing 5-7 from 2-10 leaves the parts on each side.
        assertEquals("2-4,8-10", spans(RegionUtils.getDifference(r(2, 10), r(5, 7))));
        // the example of getDifference's comment; a region that nothing overlaps stays whole
        assertEquals("1-4,7-9,13-20,30-31", spans(RegionUtils.getDifference(
                Arrays.asList(r(1, 20), r(30, 31)), Arrays.asList(r(5, 6), r(10, 12)))));

        Map<String, List<Region>> m1 = new HashMap<String, List<Region>>();
        Map<String, List<Region>> m2 = new HashMap<String, List<Region>>();
        m1.put("a", Arrays.asList(r(1, 10)));
        m1.put("b", Arrays.asList(r(1, 3)));
        m2.put("a", Arrays.asList(r(4, 5)));
        // Each key is handled on its own; b has nothing to remove and keeps its region whole.
        Map<String, List<Region>> diff = RegionUtils.getDifference(m1, m2);
        assertEquals("1-3,6-10", spans(diff.get("a")));
        assertEquals("1-3", spans(diff.get("b")));

        assertEquals("4-5,10-11", spans(RegionUtils.getIntersection(
                Arrays.asList(r(1, 5), r(10, 15)), Arrays.asList(r(4, 11)))));
        Map<String, Collection<? extends Region>> c1 = new HashMap<String, Collection<? extends Region>>();
        Map<String, Collection<? extends Region>> c2 = new HashMap<String, Collection<? extends Region>>();
        c1.put("a", Arrays.asList(r(1, 5)));
        c1.put("b", Arrays.asList(r(1, 5)));
        c2.put("a", Arrays.asList(r(3, 9)));
        Map<String, Collection<Region>> inter = RegionUtils.getIntersection(c1, c2);
        assertEquals("3-5", spans(inter.get("a")));
        // Unlike the difference, the map intersection drops a key that is missing from the second
        // map.
        assertFalse(inter.containsKey("b"));
    }

    @Test
    public void edgeCasesOfTheRegionRules() {
        // regions with no common position
        assertNull(RegionUtils.intersection(r(1, 2), r(5, 6)));
        // The single-region difference is empty when the regions do not overlap, whereas the
        // collection form keeps such a region whole.
        assertTrue(RegionUtils.getDifference(r(1, 2), r(5, 6)).isEmpty());
        assertNull(RegionUtils.intersection(r(1, 5), new EmptyRegion()));
        // r2 covers all of r1
        assertTrue(RegionUtils.getDifference(r(3, 4), r(1, 9)).isEmpty());
        // a region filling the gap joins both neighbours
        assertEquals("8-12", spans(RegionUtils.mergeAdjacent(Arrays.asList(r(8, 8), r(12, 12), r(9, 11)))));
        assertFalse(RegionUtils.contains(null, 1));

        // Adjacency holds on either side but excludes a shared position: 10-20 meets 1-10 at 10,
        // so it is not adjacent.
        assertTrue(new AdjacentRegionPredicate(r(1, 10)).evaluate(r(11, 20)));
        assertTrue(new AdjacentRegionPredicate(r(21, 30)).evaluate(r(11, 20)));
        assertFalse(new AdjacentRegionPredicate(r(1, 10)).evaluate(r(10, 20)));
        // Overlap needs a common position, and the adjacent 11-20 has none.
        assertTrue(new OverlapsRegionPredicate(r(1, 10)).evaluate(r(10, 20)));
        assertFalse(new OverlapsRegionPredicate(r(1, 10)).evaluate(r(11, 20)));
        // The predicate is true when the evaluated region covers the predicate's own region: 5-9
        // falls short at 10, and 6-12 misses 5.
        assertTrue(new IncludesRegionPredicate(r(5, 10)).evaluate(r(5, 10)));
        assertFalse(new IncludesRegionPredicate(r(5, 10)).evaluate(r(6, 12)));
        assertFalse(new IncludesRegionPredicate(r(5, 10)).evaluate(r(5, 9)));
    }
}
