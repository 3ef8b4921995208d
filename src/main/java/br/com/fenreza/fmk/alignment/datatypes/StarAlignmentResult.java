package br.com.fenreza.fmk.alignment.datatypes;

/**
 * This class is a reads alignment result, to be used by layout algorithms.
 *
 *
 */
public class StarAlignmentResult {

    /**
     * The internal sequences representation.
     */
    Sequence anchor;
    /**
     * The internal sequences representation.
     */
    Sequence[] alignedSequences;

    /**
     * The constructor.
     *
     * @param anchor            The anchor sequence.
     * @param alignedSequences  The algined sequences array.
     */
    public StarAlignmentResult(Sequence anchor, Sequence[] alignedSequences) {
        // The anchor and the array are stored without copying, and getAlignedSequences returns the
        // same array, so a caller's changes show up here.
        this.anchor = anchor;
        this.alignedSequences = alignedSequences;
    }

    /**
     * Return the anchor sequence.
     *
     * @return The anchor sequence.
     */
    public Sequence getAnchor() {
        return anchor;
    }

    /**
     * Return the aligned sequences array.
     *
     * @return The aligned sequences array.
     */
    public Sequence[] getAlignedSequences() {
        return alignedSequences;
    }

}
