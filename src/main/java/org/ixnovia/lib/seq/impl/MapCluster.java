/*
 * Holds sequences under string keys in a TreeMap, so keys and sequences come back in ascending key
 * order, and putSequence with an existing key replaces that sequence.
 */
package org.ixnovia.lib.seq.impl;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import org.ixnovia.lib.seq.Sequence;
import org.ixnovia.lib.seq.SequenceCluster;

public class MapCluster<T extends Sequence> implements SequenceCluster<T> {
	
	protected Map<String, T> map;
	
	public MapCluster() {
		map = new TreeMap<String, T>();
	}
	
	public T getSequence(String key) {
		return map.get(key);
	}  // getSequence()

	public void putSequence(String key, T seq) {
		map.put(key, seq);
	}  // putSequence()
	
	public Collection<T> getSequences() {
		Collection<T> seqs = map.values();
		// The wrapper blocks changes but stays a live view of the map's values, so later puts show
		// through it.
		return Collections.unmodifiableCollection(seqs);
	}  // getSequences()

	@Override
	public String toString() {
		return map.toString();
	}  // toString()


	public Collection<String> getKeys() {
		// The key set is backed by the map, so removing a key from it drops that sequence.
		return map.keySet();
	}  // getKeys

}  // MapCluster<T>
