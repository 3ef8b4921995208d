/*
 * Fills in the stage hooks of ProgressiveAligner. LDistance computes and normalizes the distance
 * matrix, and DistanceAverageSequenceWeight weights the sequences. No guide tree is produced, and
 * UniqueBlockPairSelection picks pairs from the matrix and the sequences. One
 * ProfileAlignmentSemiGlobalWithAffineGapModel instance, fetched at construction, performs every
 * merge of aligned groups.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel;
import msa.methods.distance.LDistance;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_156b extends ProgressiveAligner {

    /**
     * Assigned only in the constructor; getAlignmentsFusion hands back this same reference each
     * time, so the fusion object is shared by all merges.
     */
    private AlignmentsGroupInterface profileAlignment;

    /**
     * An exception thrown by getInstance leaves the aligner unconstructed.
     */
    public PA_MA_156b() throws Exception {

        profileAlignment = ProfileAlignmentSemiGlobalWithAffineGapModel.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] sequences,double[][] distanceMatrix, Tree tree) {
        return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return LDistance.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return LDistance.getInstance().normalize(distanceMatrix);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        // No guide tree: pairs are selected directly from the distance matrix
        return null;
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
        // The tree parameter is ignored; selection depends only on the distance matrix and the
        // sequences, and a new selector is created per call.
        return new UniqueBlockPairSelection(distanceMatrix, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return profileAlignment;
    }

}
