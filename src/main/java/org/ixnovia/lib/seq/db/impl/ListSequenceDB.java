/*
 * Keeps sequences in an ArrayList in the order they were added, allowing duplicates, access by
 * position and lookup by identifier. Methods that change the list call fireChangeEvent afterwards,
 * so listeners of the abstract base see each change; bulk adds fire once for the whole batch.
 * getDefaultBuilder turns each map of field values into a sequence through an ObjectBuilder and
 * adds it here. getSequenceList and getSequenceCollection hand out fresh copies, while iterator
 * works on the backing list itself.
 */
package org.ixnovia.lib.seq.db.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.apptools.textio.ObjectBuilder;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.Transformer;
import org.apache.commons.collections.functors.EqualPredicate;
import org.apache.commons.collections.functors.TransformedPredicate;
import org.ixnovia.lib.seq.Sequence;
import org.ixnovia.lib.seq.db.ChangeableIndexedSequenceDB;
import org.ixnovia.lib.seq.db.DefiniteSequenceDB;
import org.ixnovia.lib.seq.db.SequenceDBBuilder;
import org.ixnovia.lib.utils.IDExtractor;

public class ListSequenceDB<T extends Sequence>
	extends AbstractChangeableDefiniteSequenceDB<T>
	implements ChangeableIndexedSequenceDB<T> {

    /**
     * The returned builder calls addSequence once per map, so building from n maps fires n change
     * events.
     */
    public static SequenceDBBuilder getDefaultBuilder() {
        return new SequenceDBBuilder() {
            public <S extends Sequence> ListSequenceDB<S> buildDB
                    (Collection<Map<String,String>> maps, ObjectBuilder<S> sb)
            {
                ListSequenceDB<S> db = new ListSequenceDB<S>();
                Iterator<Map<String,String>> i = maps.iterator();
                while (i.hasNext()) {
                    db.addSequence(sb.buildObject(i.next()));
                }
                return db;
            }
        };
    }  // getDefaultBuilder()



	/**
	 * Backing list shared by every method here; order is insertion order unless addSequenceAt or
	 * removeSequenceAt shift elements.
	 */
	protected List<T> sequences;

	public ListSequenceDB() {
		this.sequences = new ArrayList<T>();
	}  // ListSequenceDB()
	
	/**
	 * The ArrayList copy constructor takes a snapshot, so later changes to seqs do not reach this
	 * database.
	 */
	public ListSequenceDB(Collection<? extends T> seqs) {
		this.sequences = new ArrayList<T>(seqs);
	}  // ListSequenceDB()

	public ListSequenceDB(DefiniteSequenceDB<? extends T> db) {
	    this(db.getSequenceCollection());
	}  // ListSequenceDB()



	public int size() {
		return this.sequences.size();
	}  // size()

	public boolean isEmpty() {
		return this.sequences.isEmpty();
	}  // isEmpty()

	/**
	 * Removing through this iterator alters the backing list without firing a change event;
	 * removeSequenceByID relies on this and fires the event itself.
	 */
	public Iterator<T> iterator() {
		return this.sequences.iterator();
	}  // iterator()

	public boolean containsSequence(T seq) {
		return this.sequences.contains(seq);
	}  // containsSequence()

	public boolean addSequence(T seq) {
		boolean res = this.sequences.add(seq);
		fireChangeEvent();
		return res;
	}  // addSequence()

	/**
	 * All sequences are appended first and one change event follows, so listeners see the batch as
	 * a single change.
	 */
	public void addSequences(DefiniteSequenceDB<? extends T> db) {
		Iterator<? extends T> i = db.iterator();
		while (i.hasNext()) this.sequences.add(i.next());
		fireChangeEvent();
	}

	public void addSequences(Collection<? extends T> seqs) {
	    Iterator<? extends T> i = seqs.iterator();
	    while (i.hasNext()) this.sequences.add(i.next());
	    fireChangeEvent();
	}  // addSequences()
	
	public int indexOfSequence(T seq) {
		return this.sequences.indexOf(seq);
	}  // indexOfSequence()
	
	/**
	 * The change event fires even when seq was absent and res is false.
	 */
	public boolean removeSequence(T seq) {
		boolean res = this.sequences.remove(seq);
		fireChangeEvent();
		return res;
	}  // removeSequence()

	/**
	 * An out-of-range pos makes ArrayList throw IndexOutOfBoundsException before the event fires,
	 * so listeners hear nothing.
	 */
	public void removeSequenceAt(int pos) {
		this.sequences.remove(pos);
		fireChangeEvent();
	}  // removeSequenceAt()

	public void addSequenceAt(int pos, T seq) {
		this.sequences.add(pos, seq);
		fireChangeEvent();
	}  // addSequenceAt()

	public T getSequenceAt(int pos) {
		return this.sequences.get(pos);
	}  // getSequenceAt()

	public void clear() {
		this.sequences.clear();
		fireChangeEvent();
	}  // clear()



	/**
	 * Removes only the first sequence whose ID equals id and fires an event only then; each stored
	 * sequence must have a non-null ID, as getID() is dereferenced.
	 */
	public boolean removeSequenceByID(String id) {
		Iterator<T> i = iterator();
		while (i.hasNext()) {
			T s = i.next();
			if (s.getID().equals(id)) {
				i.remove();
				fireChangeEvent();
				return true;
			}  // if
		}  // while
		return false;
	}  // removeSequenceByID()

    /**
     * Wraps an equality test on id around the value IDExtractor yields for each element, and
     * CollectionUtils.find returns the first match in list order, or null if none.
     */
    @SuppressWarnings("unchecked")
    public T getSequenceByID(String id) {
        Predicate equal = new EqualPredicate(id);
        Transformer trans = IDExtractor.getInstance();
        Predicate tp = new TransformedPredicate(trans, equal);
        return (T)CollectionUtils.find(this.sequences, tp);
    }  // getSequenceByID()

    /**
     * A new list each call, so callers may change it without touching this database.
     */
    public List<T> getSequenceList() {
	    return new ArrayList<T>(this.sequences);
	}  // getSequenceList()
	
	public Collection<T> getSequenceCollection() {
	    return this.getSequenceList();
	}

}  // ListSequenceDB<T>
