/*
 * Fills in every stage that ProgressiveAligner leaves abstract. ProtDistCM builds the distance
 * matrix from the raw sequences and then normalizes it. NeighborJoining turns a matrix into the
 * guide tree. NearestPairSelection picks pairs from that tree and the sequences.
 * DistanceAverageSequenceWeight weights aligned sequences using distances and the tree.
 * ProfileAlignment merges the groups.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignment;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * 136	Progressive	Nearest	Neighbor-Joining	WAP - AGM	Profile	AGM (global)
 * Distance Average Sequence Weight
 */
public class PA_MA_136 extends ProgressiveAligner {

    /**
     * Assigned once in the constructor; every call to getAlignmentsFusion returns this same
     * reference.
     */
    private AlignmentsGroupInterface profileAlignment;

    public PA_MA_136() throws Exception {
        super();
        profileAlignment = ProfileAlignment.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] alignedSequences, double[][] distances, Tree guideTree) {
        return DistanceAverageSequenceWeight.getInstance().weightComputation(alignedSequences, distances, guideTree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return ProtDistCM.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] sequences) throws Exception {
        return ProtDistCM.getInstance().normalize(sequences);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        return NeighborJoining.getInstance().computeTree(distanceMatrix);
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        // A new selector is constructed on every call, from the tree and the sequences.
        return new NearestPairSelection(guideTree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return profileAlignment;
    }
}
