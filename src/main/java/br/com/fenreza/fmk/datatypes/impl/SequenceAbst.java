package br.com.fenreza.fmk.datatypes.impl;

import br.com.fenreza.fmk.datatypes.types.ISequence;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * This class treats a sequence.
 * 
 * 
 */
public abstract class SequenceAbst implements Serializable, ISequence {

	// The sequence
	protected String dnaSequence;

	// Qualities
	protected int[] qualities;

	// Name
	protected String name;

	/**
	 * Retrieves the dnaSequence.
	 * 
	 * @return The dnaSequence.
	 */
	public String getDNASequence() {
		return dnaSequence;
	}

	/**
	 * Returns an array of int representing the DNA qualities.
	 * 
	 * @return The array.
	 */
	public int[] getQualities() {
		return qualities;
	}

	/**
	 * Returns the size of this sequence.
	 * 
	 * @return The size of this sequence.
	 */
	public int getSize() {
		return dnaSequence.length();
	}

	/**
	 * Retrieves the sequence name.
	 * 
	 * @return The name.
	 */
	public String getName() {
		return name;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.fenreza.fmk.datatypes.types.ISequence#getStringOfQualities()
	 */
	public String getStringOfQualities() {
		if (qualities == null) {
			return null;
		}
		if (qualities.length == 0) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < qualities.length; i++) {
			sb.append(" " + qualities[i]);
		}
		return sb.toString();
	}

	/**
	 * Creates a new Mehlana Sequence.
	 * 
	 * @param name
	 *            Name.
	 * @param dnaSequence
	 *            The sequence.
	 * @param qualities
	 *            The DNA qualities for positions in the sequence.
	 */
	public SequenceAbst(String name, String dnaSequence, int[] qualities) {
		super();
		this.name = name;
		this.dnaSequence = dnaSequence;
		this.qualities = qualities;
	}

	/**
	 * Creates a new Mehlana Sequence.
	 * 
	 * @param dnaSequence
	 *            The sequence.
	 * @param qualities
	 *            The DNA qualities for positions in the sequence.
	 */
	public SequenceAbst(String name, String dnaSequence, String qualities) {

		this(name, dnaSequence, toIntArray(qualities));
	}

	public SequenceAbst() {
		super();
	}

	/**
	 * Creates a new Mehlana Sequence.
	 * 
	 * @param name
	 *            Name.
	 * @param dnaSequence
	 *            The sequence.
	 */
	public SequenceAbst(String name, String dnaSequence) {
		super();
		this.name = name;
		this.dnaSequence = dnaSequence;
		this.qualities = null;
	}

	/**
	 * Returns a string representation of an array of int.
	 * 
	 * @param qualities
	 *            The array.
	 * @return The String.
	 */
	public static String toString(int[] qualities) {
		StringBuffer ret = new StringBuffer();
		for (int i = 0; i < qualities.length; i++) {
			ret.append(String.valueOf(qualities[i]) + ' ');
		}
		return ret.toString();
	}

	/**
	 * Parse the specified sequence as an array of integers splitting the
	 * sequence at spaces.
	 * 
	 * @param sequence
	 *            The sequence to be parsed.
	 * @return An array of integers.
	 */
	public static int[] toIntArray(String sequence) {
		try {
			String[] as = sequence.trim().split("\\s+");
			int[] ai = new int[as.length];
			for (int i = 0; i < as.length; i++) {
				ai[i] = Integer.parseInt(as[i]);
			}
			return ai;
		} catch (NumberFormatException e) {
			return new int[0];
		}
	}

	public static String qualSubstring(String quality, int bIndex, int eIndex) {
		String[] a = quality.trim().split("\\s+");
		StringBuffer ret = new StringBuffer();
		int j = Math.max(bIndex, 0);
		int k = Math.min(eIndex, a.length);
		for (int i = j; i < k; i++) {
			ret.append(a[i] + ' ');
		}
		return ret.toString().trim();
	}

	/**
	 * Get the array that represents the quality distribution from a sequence.
	 * 
	 * @param qualities
	 *            The quality sequence.
	 * @return The array that represents the quality distribution from a
	 *         sequence.
	 */
	public static int[] qualityDistribution(String qualities) {
		int[] qual = SequenceAbst.toIntArray(qualities.toString().trim());
		int max = -1;
		for (int i = 0; i < qual.length; i++) {
			if (max < qual[i]) {
				max = qual[i];
			}
		}
		int[] distrib = new int[max + 1];
		for (int i = 0; i < qual.length; i++) {
			distrib[qual[i]]++;
		}
		return distrib;
	}

	/**
	 * Returns the sequence in upper case, in lines of 50 bases framed by their
	 * positions.
	 * 
	 * @return The formatted sequence.
	 */
	public String getFormattedSequence() {
		StringBuffer buf = new StringBuffer();
		int i = 0;
		int l = dnaSequence.length();
		DecimalFormat format = new DecimalFormat("####0");
		format.setMinimumIntegerDigits(Integer.toString(l).length());
		format.setDecimalSeparatorAlwaysShown(false);
		String upperSequence = dnaSequence.toUpperCase();
		for (; i + 49 < l; i = i + 50) {
			buf.append(format.format(i + 1) + " -");
			for (int j = i; j < i + 50; j++) {
				buf.append(" " + upperSequence.charAt(j));
			}
			buf.append(" - " + format.format(i + 50) + "\n");
		}
		if (l > i) {
			int dif = l - i;
			buf.append(format.format(i + 1) + " -");
			for (int j = i; j < l; j++) {
				buf.append(" " + upperSequence.charAt(j));
			}
			for (int j = 0; j < 50 - dif; j++) {
				buf.append("  ");
			}
			buf.append(" - " + format.format(l) + "\n");
		}
		return buf.toString();
	}

	/**
	 * Returns the qualities in lines of 50 values framed by their positions.
	 * 
	 * @return The formatted qualities, or an empty string if there are none.
	 */
	public String getFormattedQualities() {

		// If the quality information isn't available
		if (qualities == null || qualities.length == 0) {
			return "";
		}

		StringBuffer buf = new StringBuffer();
		int i = 0;
		int l = dnaSequence.length();
		DecimalFormat counterFormat = new DecimalFormat("####0");
		counterFormat.setMinimumIntegerDigits(Integer.toString(l).length());
		counterFormat.setDecimalSeparatorAlwaysShown(false);
		DecimalFormat qualFormat = new DecimalFormat("#0");
		qualFormat.setMinimumIntegerDigits(2);
		for (; i + 49 < l; i = i + 50) {
			buf.append(counterFormat.format(i + 1) + " -");
			for (int j = i; j < i + 50; j++) {
				buf.append(" " + qualFormat.format(qualities[j]));
			}
			buf.append(" - " + counterFormat.format(i + 50) + "\n");
		}
		if (l > i) {
			int dif = l - i;
			buf.append(counterFormat.format(i + 1) + " -");
			for (int j = i; j < l; j++) {
				buf.append(" " + qualFormat.format(qualities[j]));
			}
			for (int j = 0; j < 50 - dif; j++) {
				buf.append("   ");
			}
			buf.append(" - " + counterFormat.format(l) + "\n");
		}
		return buf.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * br.com.fenreza.fmk.datatypes.types.ISequence#getSubSequence(int, int)
	 */
	public String getSubSequence(int initialPosition, int finalPosition) {
		initialPosition--;
		finalPosition--;

		// If the sub-sequence is not valid
		if (initialPosition < 0 || finalPosition >= dnaSequence.length()) {
			return "";
		}
		if (initialPosition > finalPosition) {
			return "";
		}
		return dnaSequence.substring(initialPosition, finalPosition + 1);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * br.com.fenreza.fmk.datatypes.types.ISequence#getQualities(int, int)
	 */
	public int[] getQualities(int initialPosition, int finalPosition) {

		// If the quality information isn't available
		if (qualities == null) {
			return null;
		}

		// Fixes index
		initialPosition--;
		finalPosition--;

		// If the positions are out of range
		if (initialPosition < 0 || finalPosition >= qualities.length) {
			return new int[0];
		}
		if (initialPosition > finalPosition) {
			return new int[0];
		}

		// Copy the requested qualities into a new int array
		int[] resp = new int[finalPosition - initialPosition + 1];
		for (int i = initialPosition; i <= finalPosition; i++) {
			resp[i - initialPosition] = qualities[i];
		}
		return resp;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return getDNASequence();
	}

}
