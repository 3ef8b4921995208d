/*
 * Configures a progressive aligner whose hooks each delegate to one method class. LDistance builds
 * and normalizes the distance matrix, and UPGMA builds the guide tree. BasicSequenceWeight weights
 * the sequences, NearestPairSelection chooses pairs, and the ProfileAlignmentWithLogarithmGap
 * instance merges groups. The only state kept is that fusion instance, fetched once when the
 * object is built.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGap;
import msa.methods.distance.LDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * Profile Alignment with Logaritmic Gap Penalty
 *
 *
 */
public class PA_MA_273 extends ProgressiveAligner {

    /**
     * Fetched once per aligner, so every call to getAlignmentsFusion returns this same object.
     */
    private AlignmentsGroupInterface ProfileAlignment = ProfileAlignmentWithLogarithmGap.getInstance();

    public PA_MA_273() throws Exception {
    }

    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
        return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
    }

    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return msa.methods.distance.LDistance.getInstance().distanceMatrixComputation(sequences);
    }

    /**
     * The same LDistance provider that built the matrix also normalizes it, so the two steps stay
     * consistent with each other.
     */
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return msa.methods.distance.LDistance.getInstance().normalize(distanceMatrix);
    }

    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
        return msa.methods.guideTree.UPGMA.getInstance().computeTree(distanceMatrix);
    }

    /**
     * Only the tree and the sequences reach the selector; the distance matrix argument is not used
     * here.
     */
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
        return new NearestPairSelection(tree, sequences);
    }

    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return ProfileAlignment;
    }
}
