package org.ixnovia.lib.seq;

/**
 * Replaces replaceLength symbols from the 1-based position pos with the replace string.
 */
public interface SequenceEdit {

    public int getPos();

    public int getReplaceLength();

    public String getReplaceString();
}
