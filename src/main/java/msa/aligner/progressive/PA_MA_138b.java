/*
 * Fills ProgressiveAligner's abstract stages with concrete strategies. ProtDistCM computes the
 * pairwise distance matrix and normalizes it. NeighborJoining builds the guide tree from a matrix.
 * NearestPairSelection chooses pairs from that tree and the sequences.
 * DistanceAverageSequenceWeight derives weights from aligned sequences, distances and the tree.
 * ProfileAlignmentSemiGlobalWithAffineGapModel merges groups.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * 138	Progressive	Nearest	Neighbor-Joining	WAP - AGM	Profile	WAP-SGM (All based on SGM)
 */
public class PA_MA_138b extends ProgressiveAligner {

    /**
     * Stored once by the constructor and returned unchanged by getAlignmentsFusion on every call.
     */
    private AlignmentsGroupInterface profileAlignment;

    public PA_MA_138b() throws Exception {
        super();
        profileAlignment = ProfileAlignmentSemiGlobalWithAffineGapModel.getInstance();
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
        // The incoming value is a matrix of doubles, not sequences; the result is exactly what
        // ProtDistCM.normalize returns.
        return ProtDistCM.getInstance().normalize(sequences);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        return NeighborJoining.getInstance().computeTree(distanceMatrix);
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        // Each call constructs a new NearestPairSelection from the guide tree and the sequences.
        return new NearestPairSelection(guideTree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return profileAlignment;
    }
}
