/*
 * Connects a protein pipeline without a guide tree to ProgressiveAligner. ProtDistCM calculates
 * and normalizes the distance matrix, and DistanceAverageSequenceWeight weights sequences from the
 * sequences, matrix and the tree argument. UniqueBlockPairSelection selects merge pairs from
 * distances and sequences, and ProfileAlignmentWithLogarithmGapMM merges the groups. The
 * constructor loads BLOSUM62, sets up ProteinSW1981 and ProteinNW1970 aligners with the same
 * scores, and stores the fusion instance.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGapMM;
import msa.methods.distance.ProtDistCM;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.pairwiseAlignment.ProteinSW1981;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_308 extends ProgressiveAligner {

    /**
     * Non-final static: only constructors run afterwards see a new value.
     */
    private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;

    private static short DEFAULT_MATCH = 0;
    private static short DEFAULT_MISMATCH = 3;
    private static short GOP = 12;
    private static short GEP = 3;

    private SubstitutionMatrix substitutionMatrix;
    private ProteinSW1981 pairwiseAlignerLocal;
    private ProteinNW1970 pairwiseAligner;
    private AlignmentsGroupInterface ProfileAlignment;

    public PA_MA_308() throws Exception {
        this.substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
        // Both aligners take match, mismatch, GOP and GEP in that order, so one edit to a static
        // changes scoring for both.
        this.pairwiseAlignerLocal = new ProteinSW1981(substitutionMatrix,
                DEFAULT_MATCH,
                DEFAULT_MISMATCH,
                GOP,
                GEP);
        this.pairwiseAligner = new ProteinNW1970(substitutionMatrix,
                DEFAULT_MATCH,
                DEFAULT_MISMATCH,
                GOP,
                GEP);
        this.ProfileAlignment = ProfileAlignmentWithLogarithmGapMM.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
        return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return ProtDistCM.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return ProtDistCM.getInstance().normalize(distanceMatrix);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
        // No guide tree is built; the selector works from the distance matrix, and
        // getPairSelection never uses its tree argument.
        return null;
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
        // Merge order follows the distances, so changes to normalization alter which pairs are
        // joined.
        return new UniqueBlockPairSelection(distanceMatrix, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        // Hands back the single instance fetched in the constructor on every call.
        return ProfileAlignment;
    }
}
