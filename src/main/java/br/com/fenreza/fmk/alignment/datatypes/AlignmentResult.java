package br.com.fenreza.fmk.alignment.datatypes;

import br.com.fenreza.fmk.datatypes.types.ISequence;

/**
 * The default alignment result data container.
 *
 */
public class AlignmentResult {

    //The alignment results sequences.
    private ISequence firstSequence;
    private ISequence secondSequence;

    // The alignment score.
    private double score;

    /**
     * The basic constructor.
     *
     * @param		firstSequence	The first sequence.
     * @param		secondSequence	The second sequence.
     * @param		score			The score.
     */
    public AlignmentResult(String firstSequence, String secondSequence, double score) {
        // The String constructor labels the sequences "Sequence 1" and "Sequence 2". They are
        // built with an empty gap list and no reverse complement.
        this.firstSequence = new Sequence("Sequence 1", firstSequence);
        this.secondSequence = new Sequence("Sequence 2", secondSequence);
        this.score = score;
    }

    /**
     * The sequence constructor.
     *
     * @param		firstSequence	The first sequence.
     * @param		secondSequence	The second sequence.
     * @param		score			The score.
     */
    public AlignmentResult(ISequence firstSequence, ISequence secondSequence, double score) {
        // The given references are stored as they are, with no null check or copy.
        this.firstSequence = firstSequence;
        this.secondSequence = secondSequence;
        this.score = score;
    }

    /**
     * This method returns the first alignment's sequence.
     *
     * @return		The first sequence.
     */
    public ISequence getFirstSequence() {
        return this.firstSequence;
    }

    /**
     * This method returns the alignment score.
     *
     * @return		The score.
     */
    public double getScore() {
        return this.score;
    }

    /**
     * This method returns the second alignment's sequence.
     *
     * @return		The second sequence.
     */
    public ISequence getSecondSequence() {
        return this.secondSequence;
    }

}
