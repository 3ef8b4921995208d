/*
 * Sets up one fixed progressive multiple aligner by filling ProgressiveAligner's hooks. No guide
 * tree is produced. Distance-average weights are computed from the sequences, the normalized
 * LDistance matrix and the tree argument. Unique-block selection chooses pairs from the matrix and
 * sequences, and groups are merged by semi-global profile alignment.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobal;
import msa.methods.distance.LDistance;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_154b extends ProgressiveAligner {

    /**
     * Assigned only in the constructor and returned unchanged by getAlignmentsFusion, so one
     * semi-global profile strategy handles every merge.
     */
    private AlignmentsGroupInterface profileAlignment;

    /**
     * \normal{Constructor}
     * @throws Exception
     */
    public PA_MA_154b() throws Exception {
        profileAlignment = ProfileAlignmentSemiGlobal.getInstance();
    }

    @Override
    protected double[] weightComputation(
            String[][] sequences,
            double[][] distanceMatrix,
            Tree guideTree) {
        return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return LDistance.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return LDistance.getInstance().normalize(distanceMatrix);
    }

    /**
     * Returns null because this setup builds no guide tree; pair selection below draws on the
     * distance matrix instead.
     */
    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        return null;
    }

    /**
     * A new UniqueBlockPairSelection is made per call from the matrix and sequences, so the
     * guideTree argument does not affect which pairs are chosen.
     */
    @Override
    protected PairSelectionInterface getPairSelection(
            double[][] distanceMatrix,
            Tree guideTree,
            String[][] sequences) {
        return new UniqueBlockPairSelection(distanceMatrix, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return profileAlignment;
    }
}
