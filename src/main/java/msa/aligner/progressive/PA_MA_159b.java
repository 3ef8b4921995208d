/*
 * Fills the ProgressiveAligner stage hooks for one aligner. LDistance computes and normalizes
 * pairwise distances, and NeighborJoining builds a guide tree from a distance matrix.
 * NearestPairSelection uses that tree and the sequences to choose pairs, and BasicSequenceWeight
 * computes the weights. A single ProfileAlignmentSemiGlobal instance, obtained once, merges the
 * chosen groups.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobal;
import msa.methods.distance.LDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_159b extends ProgressiveAligner {

    /**
     * Set only by the constructor; getAlignmentsFusion returns this reference each time, so one
     * object handles all merges.
     */
    private AlignmentsGroupInterface profileAlignment;

    public PA_MA_159b() throws Exception {

        profileAlignment = ProfileAlignmentSemiGlobal.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] sequences,double[][] distanceMatrix, Tree tree) {
        return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        // Paired with normalizeDistanceMatrix, which calls the same LDistance singleton on the
        // matrix this returns.
        return LDistance.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return LDistance.getInstance().normalize(distanceMatrix);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        return NeighborJoining.getInstance().computeTree(distanceMatrix);
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
        // Built anew per call from the tree and the sequences; the distance matrix passed in is
        // not used.
        return new NearestPairSelection(tree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return profileAlignment;
    }

}
