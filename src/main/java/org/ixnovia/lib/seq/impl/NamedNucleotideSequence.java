/*
 * Adds a name to the immutable SimpleNucleotideSequence; the constructors chain to the
 * four-argument one, using type 0 when none is given and empty strings for the protected
 * no-argument form.
 */
package org.ixnovia.lib.seq.impl;

import org.ixnovia.lib.Named;
import org.ixnovia.lib.seq.NucleotideSequence;

public class NamedNucleotideSequence extends SimpleNucleotideSequence
	implements Named, NucleotideSequence {

	protected String name;


	protected NamedNucleotideSequence() {
		this("", "", (byte) 0, "");
	}


	public NamedNucleotideSequence(String id, String seq, byte type,
								   String desc) {
		super(id, seq, type);
		// desc is what getName later returns.
		this.name = desc;
	}  // NamedNucleotideSequence()


	public NamedNucleotideSequence(String id, String seq, String desc) {
	    this(id, seq, (byte) 0, desc);
	}  // NamedNucleotideSequence()



	public String getName() {
		return this.name;
	}  // getName()

}  // NamedNucleotideSequence
