/*
 * Configures a progressive aligner from interchangeable parts. LDistance computes and normalizes
 * the distance matrix, and UPGMA builds the guide tree from it. DistanceAverageSequenceWeight
 * derives weights from the sequences, matrix and tree together, and NearestPairSelection walks the
 * tree to choose pairs. The ProfileAlignmentWithLogarithmGap instance, held in a field, merges the
 * chosen groups.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGap;
import msa.methods.distance.LDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * Profile Alignment with Logarithmic Gap penalty
 *
 *
 */
public class PA_MA_274 extends ProgressiveAligner {

    // alignment fusion algorithm
    private msa.definitions.AlignmentsGroupInterface ProfileAlignment       = msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGap.getInstance();


    public PA_MA_274() throws Exception {
    }

    /**
     * This hook takes the tree as an argument, so it can only be called once a guide tree has been
     * built.
     */
    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
        return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return LDistance.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        // The matrix handed in should come from LDistance as well, because normalization here
        // assumes that measure's output.
        return LDistance.getInstance().normalize(distanceMatrix);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    /**
     * The distance matrix argument is ignored; pairs come from the tree's structure and the
     * sequences alone.
     */
    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
        return new msa.methods.pairSelection.NearestPairSelection(tree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return ProfileAlignment;
    }
}
