/*
 * Sets up one fixed progressive multiple aligner by filling ProgressiveAligner's hooks. No guide
 * tree is produced. Unique-block pair selection runs on the normalized LDistance matrix with the
 * sequences. Basic weights receive the sequences, matrix and tree argument. Groups are merged by
 * semi-global consensus alignment with an affine gap model.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentSemiGlobalWithAffineGapModel;
import msa.methods.distance.LDistance;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_151b extends ProgressiveAligner {

    /**
     * Obtained once at construction and handed back as the same object by each getAlignmentsFusion
     * call.
     */
    private AlignmentsGroupInterface consensusAlignment;

    /**
     * \normal{Constructor}
     * @throws Exception
     */
    public PA_MA_151b() throws Exception {
        consensusAlignment = ConsensusAlignmentSemiGlobalWithAffineGapModel.getInstance();
    }

    @Override
    protected double[] weightComputation(
            String[][] sequences,
            double[][] distanceMatrix,
            Tree guideTree) {
        return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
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
     * No guide tree is built here and null is returned; pair choice below depends on the distance
     * matrix rather than on a tree.
     */
    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        return null;
    }

    /**
     * Each call makes a new UniqueBlockPairSelection from the distance matrix and sequences, so
     * the guideTree parameter has no effect on the selection.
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
        return consensusAlignment;
    }
}
