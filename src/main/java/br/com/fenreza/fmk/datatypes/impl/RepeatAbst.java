package br.com.fenreza.fmk.datatypes.impl;

import br.com.fenreza.fmk.datatypes.types.IRepeat;

import java.io.Serializable;

/**
 * This class treats a repeat.
 * 
 * 
 */
public abstract class RepeatAbst implements IRepeat, Serializable {

	// The repeat id, in database
	private int id;

	// The repeat period
	private String period;

	// Similarity of the repetition
	private float similarity;

	// Number of repetitions
	private float numberOfRepetitions;

	// Initial position of this repeat
	private int initialPosition;

	// Final position of this repeat
	private int finalPosition;

	// The sequence id
	private int sequenceId;

	// The left flank
	private String leftFlank;

	// The right flank
	private String rightFlank;

	// If the repeat is polymorphic
	private boolean isPolymorphic;

	/**
	 * Return the repeat id.
	 * 
	 * @return The repeat id
	 */
	public int getID() {
		return id;
	}

	/**
	 * Return the repeat period.
	 * 
	 * @return The repeat period
	 */
	public String getPeriod() {
		return period;
	}

	/**
	 * Return the similarity of the repetition.
	 * 
	 * @return The similarity of the repetition
	 */
	public float getSimilarity() {
		return similarity;
	}

	/**
	 * Return the number of repetitions.
	 * 
	 * @return The number of repetitions
	 */
	public float getNumberOfRepetitions() {
		return numberOfRepetitions;
	}

	/**
	 * Return the initial position of this repeat.
	 * 
	 * @return The initial position of this repeat
	 */
	public int getInitialPosition() {
		return initialPosition;
	}

	/**
	 * Return the final position of this repeat.
	 * 
	 * @return The final position of this repeat
	 */
	public int getFinalPosition() {
		return finalPosition;
	}

	/**
	 * Return the <code>Sequence</code> id.
	 * 
	 * @return the <code>Sequence</code> identifier.
	 */
	public int getSequenceId() {
		return sequenceId;
	}

	/**
	 * Return the left flank.
	 * 
	 * @return The left flank
	 */
	public String getLeftFlank() {
		return leftFlank;
	}

	/**
	 * Return the right flank.
	 * 
	 * @return The right flank
	 */
	public String getRightFlank() {
		return rightFlank;
	}

	/**
	 * Return the full flank.
	 * 
	 * @return The full flank
	 */
	public String getBothFlanks() {
		if (leftFlank != null && rightFlank != null) {
			return leftFlank + "..." + rightFlank;
		} else if (leftFlank != null) {
			return leftFlank + "...";
		} else if (rightFlank != null) {
			return "..." + rightFlank;
		}
		return null;
	}

	/**
	 * Return true if this repeat is polymorphic.
	 * 
	 * @return True if this repeat is polymorphic, false otherwise
	 */
	public boolean isPolymorphic() {
		return isPolymorphic;
	}

	/**
	 * Creates a instance of this class with all information available except
	 * left and right flanks, and the polymorphic property.
	 * 
	 * @param id
	 *            The repeat id
	 * @param period
	 *            The repeat period
	 * @param similarity
	 *            The similarity of the repetition
	 * @param numberOfRepetitions
	 *            The number of repetitions
	 * @param initialPosition
	 *            The repeat initial position
	 * @param finalPosition
	 *            The repeat final position
	 * @param sequenceId
	 *            The sequence id
	 */
	public RepeatAbst(int id, String period, float similarity,
			float numberOfRepetitions, int initialPosition, int finalPosition,
			int sequenceId) {
		super();
		this.id = id;
		this.period = period;
		this.similarity = similarity;
		this.numberOfRepetitions = numberOfRepetitions;
		this.initialPosition = initialPosition;
		this.finalPosition = finalPosition;
		this.sequenceId = sequenceId;
	}

	/**
	 * Creates a instance of this class with all information available.
	 * 
	 * @param id
	 *            The repeat id
	 * @param period
	 *            The repeat period
	 * @param similarity
	 *            The similarity of the repetition
	 * @param numberOfRepetitions
	 *            The number of repetitions
	 * @param initialPosition
	 *            The repeat initial position
	 * @param finalPosition
	 *            The repeat final position
	 * @param sequenceId
	 *            The sequence id
	 * @param leftFlank
	 *            The left flank
	 * @param rightFlank
	 *            The right flank
	 * @param isPolymorphic
	 *            If the repeat is polymorphic
	 */
	public RepeatAbst(int id, String period, float similarity,
			float numberOfRepetitions, int initialPosition, int finalPosition,
			int sequenceId, String leftFlank, String rightFlank,
			boolean isPolymorphic) {
		super();
		this.id = id;
		this.period = period;
		this.similarity = similarity;
		this.numberOfRepetitions = numberOfRepetitions;
		this.initialPosition = initialPosition;
		this.finalPosition = finalPosition;
		this.sequenceId = sequenceId;
		this.leftFlank = leftFlank;
		this.rightFlank = rightFlank;
		this.isPolymorphic = isPolymorphic;
	}

}
