package org.ixnovia.lib.seq;

/**
 * Nucleotide sequence whose residues can be replaced or edited.
 */
public interface ChangeableNucleotideSequence extends NucleotideSequence {

    public void setSequence(String newSeq);

    public void edit(SequenceEdit edit);
}
