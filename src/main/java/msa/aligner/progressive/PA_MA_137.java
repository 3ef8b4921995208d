/*
 * Plugs concrete strategies into ProgressiveAligner. ProtDistCM produces and normalizes a distance
 * matrix from the input sequences. NeighborJoining converts a matrix into the guide tree.
 * NearestPairSelection chooses pairs from that tree and the sequences. BasicSequenceWeight
 * computes weights from aligned sequences, distances and the tree.
 * ProfileAlignmentWithAffineGapModel fuses groups.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithAffineGapModel;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * 137	Progressive	Nearest	Neighbor-Joining	WAP - AGM	Profile	WAP - AGM
 * Basic Sequence Weight
 */
public class PA_MA_137 extends ProgressiveAligner {

    /**
     * Obtained a single time in the constructor; getAlignmentsFusion returns this stored reference
     * rather than fetching a new one.
     */
    private AlignmentsGroupInterface profileAlignment;

    public PA_MA_137() throws Exception {
        super();
        profileAlignment = ProfileAlignmentWithAffineGapModel.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] alignedSequences, double[][] distances, Tree guideTree) {
        return BasicSequenceWeight.getInstance().weightComputation(alignedSequences, distances, guideTree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return ProtDistCM.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] sequences) throws Exception {
        // Receives a matrix of doubles, not sequences, and returns whatever ProtDistCM.normalize
        // yields for it.
        return ProtDistCM.getInstance().normalize(sequences);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        return NeighborJoining.getInstance().computeTree(distanceMatrix);
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        // A new selector object is constructed on every call.
        return new NearestPairSelection(guideTree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return profileAlignment;
    }
}
