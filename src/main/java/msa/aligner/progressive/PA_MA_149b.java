/*
 * Sets up one fixed progressive multiple aligner by filling ProgressiveAligner's hooks. Sequences
 * are scored into an LDistance matrix, and UPGMA turns it into a guide tree. Nearest-pair
 * selection walks that tree with the sequences, and basic weights take the sequences, matrix and
 * tree. Groups are merged by semi-global profile alignment with an affine gap model.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel;
import msa.methods.distance.LDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_149b extends ProgressiveAligner {

    /**
     * Holds the merge strategy obtained once at construction; getAlignmentsFusion returns this
     * same instance each time it is called.
     */
    private AlignmentsGroupInterface profileAlignment;

    /**
     * \normal{Constructor}
     * @throws Exception
     */
    public PA_MA_149b() throws Exception {
        profileAlignment = ProfileAlignmentSemiGlobalWithAffineGapModel.getInstance();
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

    /**
     * Pairs normalization with the LDistance measure that produced the matrix, so both steps share
     * one distance definition.
     */
    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return LDistance.getInstance().normalize(distanceMatrix);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    /**
     * A new NearestPairSelection is created per call from the tree and the sequences, and the
     * distanceMatrix parameter goes unused.
     */
    @Override
    protected PairSelectionInterface getPairSelection(
            double[][] distanceMatrix,
            Tree guideTree,
            String[][] sequences) {
        return new NearestPairSelection(guideTree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return profileAlignment;
    }
}
