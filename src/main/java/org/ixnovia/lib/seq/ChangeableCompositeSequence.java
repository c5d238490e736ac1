package org.ixnovia.lib.seq;

/**
 * Composite sequence whose blocks can be added and removed.
 */
public interface ChangeableCompositeSequence<T extends Sequence> extends CompositeSequence<T> {

    public void addSequenceToEnd(T seq);

    public void removeSequence(T seq);
}
