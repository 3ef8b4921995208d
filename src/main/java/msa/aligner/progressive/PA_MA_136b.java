/*
 * Supplies the abstract pipeline stages of ProgressiveAligner. ProtDistCM computes the distance
 * matrix and normalizes it. NeighborJoining builds the guide tree from a matrix.
 * NearestPairSelection works from that tree plus the sequences. DistanceAverageSequenceWeight
 * derives weights from aligned sequences, distances and the tree. ProfileAlignmentSemiGlobal is
 * the group-merging strategy.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobal;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * 136	Progressive	Nearest	Neighbor-Joining	WAP - AGM	Profile	SGM
 *
 */
public class PA_MA_136b extends ProgressiveAligner {

    /**
     * Fetched from ProfileAlignmentSemiGlobal.getInstance once, at construction, and then handed
     * back unchanged by getAlignmentsFusion.
     */
    private AlignmentsGroupInterface profileAlignment;

    public PA_MA_136b() throws Exception {
        super();
        profileAlignment = ProfileAlignmentSemiGlobal.getInstance();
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
        // The argument is already a matrix of doubles, despite its name; whatever
        // ProtDistCM.normalize returns for it is the result.
        return ProtDistCM.getInstance().normalize(sequences);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        return NeighborJoining.getInstance().computeTree(distanceMatrix);
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        // Each call builds a fresh NearestPairSelection over the given tree and sequences.
        return new NearestPairSelection(guideTree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return profileAlignment;
    }
}
