package br.com.fenreza.fmk.alignment.types;

import br.com.fenreza.fmk.alignment.datatypes.Sequence;
import br.com.fenreza.fmk.alignment.datatypes.StarAlignmentResult;

/**
 * Every sequence is aligned around the one center sequence passed to doStarAlignment.
 */
public interface IStarAligner {

    /**
     * Performs a Multiple Alignment using a Star Aligner.
     * The score is calculated by the sum-of-pairs(SP). The output
     * information are: SP score and an array with an alignment (of all sequences) for each position
     *
     */
    public StarAlignmentResult doStarAlignment(Sequence centerSequence, Sequence sequences[]);
}
