package br.com.fenreza.fmk.alignment.datatypes;

import java.io.Serializable;

/**
 * This class is an alignment gap descriptor, containing its position and it size.
 *
 *
 */
public class Gap implements Cloneable, Serializable {

	/**
	 * The alignment gap position on the target sequence.
	 */
	private int position;
	/**
	 * The alignment gap size.
	 */
	private int size;

	private static final long serialVersionUID = 1L;

	/**
	 * The constructor.
	 *
	 * @param	position		The gap position on the target sequence.
	 * @param	size			The alignment gap's size.
	 */
	public Gap(int position, int size) {
		// position counts ungapped bases before the gap, not an index in the gapped string. size
		// is the number of gap characters. Neither value is range-checked.
		this.position = position;
		this.size = size;
	}

	/**
	 * This method returns the gap's position on the target sequence.
	 *
	 * @return		The gap position on the target sequence.
	 */
	public int getPosition() {
		return position;
	}
	
	/**
	 * This method returns the gap's size.
	 *
	 * @return		The gap size.
	 */
	public int getSize() {
		return size;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		// Both fields are primitives, so the shallow copy from super.clone() is independent of the
		// original.
		Gap clone = (Gap) super.clone();
		return clone;
	}
	
	/*
	 * toString declaration.
	 */
	public String toString() {
		// Printed as "position [size]", e.g. "3 [3]".
		return this.getPosition() + " [" + this.getSize() + "]";
	}

}
