/*
 * Configures a progressive aligner by delegation. LDistance builds the distance matrix and
 * normalizes it, and NeighborJoining turns it into a guide tree. DistanceAverageSequenceWeight
 * weights the sequences using the matrix and tree, and UniqueBlockPairSelection chooses pairs from
 * the distances. The ProfileAlignmentWithLogarithmGap instance, fetched once per aligner, merges
 * the groups.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGap;
import msa.methods.distance.LDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_280 extends ProgressiveAligner {

    // alignment fusion algorithm
    private msa.definitions.AlignmentsGroupInterface ProfileAlignment       = msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGap.getInstance();



    public PA_MA_280() throws Exception {
    }

    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
        return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
    }

    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return LDistance.getInstance().distanceMatrixComputation(sequences);
    }

    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return LDistance.getInstance().normalize(distanceMatrix);
    }

    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
        return NeighborJoining.getInstance().computeTree(distanceMatrix);
    }

    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
        // The tree argument is not used, so pairs come from the distance matrix and the sequences.
        return new msa.methods.pairSelection.UniqueBlockPairSelection(distanceMatrix, sequences);
    }

    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return ProfileAlignment;
    }

}
