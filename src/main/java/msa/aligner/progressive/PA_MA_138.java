/*
 * Provides each stage that ProgressiveAligner declares abstract. ProtDistCM turns the sequences
 * into a distance matrix and normalizes it. NeighborJoining derives the guide tree from a matrix.
 * NearestPairSelection selects pairs using that tree and the sequences.
 * DistanceAverageSequenceWeight derives weights from aligned sequences, distances and the tree.
 * ProfileAlignmentWithAffineGapModel performs the group fusion.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithAffineGapModel;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * 138	Progressive	Nearest	Neighbor-Joining	WAP - AGM	Profile	WAP-AGM (All based on AGM)
 */
public class PA_MA_138 extends ProgressiveAligner {

    /**
     * Looked up once in the constructor; every call to getAlignmentsFusion returns this same
     * instance.
     */
    private AlignmentsGroupInterface profileAlignment;

    public PA_MA_138() throws Exception {
        super();
        profileAlignment = ProfileAlignmentWithAffineGapModel.getInstance();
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
        // Takes a matrix of doubles, whatever the parameter is called, and returns what
        // ProtDistCM.normalize gives back.
        return ProtDistCM.getInstance().normalize(sequences);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        return NeighborJoining.getInstance().computeTree(distanceMatrix);
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        // A fresh selector is constructed on each call, built from the tree and the sequences.
        return new NearestPairSelection(guideTree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return profileAlignment;
    }
}
