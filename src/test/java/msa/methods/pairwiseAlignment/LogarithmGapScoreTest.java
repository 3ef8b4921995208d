/*
 * Checks that three scoring routines charge logarithmic gaps alike when given the same arguments
 * and BLOSUM62, and that the semi-global score keeps its final column.
 */
package msa.methods.pairwiseAlignment;

import static org.junit.Assert.assertEquals;

import msa.methods.alignmentsGroup.AlignmentsGroup;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.junit.Test;

public class LogarithmGapScoreTest {

    private static final double[] WEIGHT = {1, 1};

    private static SubstitutionMatrix blosum62() throws Exception {
        return AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, Constants.PROTEIN_COST_MATRIX_BLOSUM62);
    }

    @Test
    public void aResidueClosesTheGapRunOfItsRow() throws Exception {
        // M/M and T/T score 5 each; the three gaps are three runs of one column, -8 each.
        String[][] pair = {{"0", "M-K-T"}, {"1", "MA-QT"}};

        // Each of the three must give 10 - 24 = -14, so a residue between two gaps in a row has to
        // end the first run.
        assertEquals(10 - 24, LogarithmPairwiseAlignment.getDistance(0, 0, -8, -2, pair, WEIGHT, blosum62()), 0);
        assertEquals(10 - 24, LogarithmSemiGlobalPairwiseAlignment.getDistance(0, 0, -8, -2, pair, WEIGHT, blosum62()), 0);
        assertEquals(10 - 24, AlignmentsGroup.scoreAlignmentFinal(0, 0, -8, -2, 0, pair, WEIGHT, blosum62()), 0);
    }

    @Test
    public void theSemiGlobalScoreCountsTheLastColumnWithTwoResidues() throws Exception {
        String[][] pair = {{"0", "MKT"}, {"1", "MKT"}};

        // Three identical columns score 5 each, so 15 means the final T/T column is counted.
        assertEquals(15, LogarithmSemiGlobalPairwiseAlignment.getDistance(0, 0, -8, -2, pair, WEIGHT, blosum62()), 0);
    }
}
