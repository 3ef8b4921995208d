package br.com.fenreza.fmk.datatypes.impl;

/**
 * This class treats a sequence.
 * 
 * 
 */
public final class Sequence extends SequenceAbst {

	/**
	 * The <code>serialVersionUID</code>
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new Mehlana Sequence.
	 * 
	 * @param name
	 *            The name.
	 * @param dnaSequence
	 *            The DNA sequence nucleotides.
	 * @param qualities
	 *            The DNA qualities for positions in the sequence.
	 */
	public Sequence(String name, String dnaSequence, int[] qualities) {
		super(name, dnaSequence, qualities);
	}

	public Sequence(String name, String dnaSequence, String qualities) {
		super(name, dnaSequence, qualities);
	}

	/**
	 * Creates a new Mehlana Sequence.
	 * 
	 * @param name
	 *            The name.
	 * @param dnaSequence
	 *            The DNA sequence nucleotides.
	 */
	public Sequence(String name, String dnaSequence) {
		super(name, dnaSequence);
	}
}
