/*
 * Sets up one fixed progressive multiple aligner by filling ProgressiveAligner's hooks. An
 * LDistance matrix is computed and normalized, and UPGMA builds a guide tree from it. The tree is
 * used by distance-average sequence weights together with the matrix. Pair choice comes from
 * unique-block selection on the matrix and sequences, and groups merge by consensus alignment.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.LDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_152 extends ProgressiveAligner {

    /**
     * Set only in the constructor and returned unchanged by getAlignmentsFusion, so every merge
     * uses this one consensus strategy.
     */
    private AlignmentsGroupInterface consensusAlignment;

    /**
     * \normal{Constructor}
     * @throws Exception
     */
    public PA_MA_152() throws Exception {
        consensusAlignment = ConsensusAlignment.getInstance();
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
     * Unlike the tree-less unique-block setups, this one builds a UPGMA tree, and the tree reaches
     * weightComputation's guideTree parameter.
     */
    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    /**
     * Creates a new UniqueBlockPairSelection from the distance matrix and sequences on each call;
     * the UPGMA tree is not given to it.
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
