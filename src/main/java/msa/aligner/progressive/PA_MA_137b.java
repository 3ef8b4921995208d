/*
 * Implements the abstract stages of ProgressiveAligner. ProtDistCM computes and normalizes
 * pairwise distances between the sequences. NeighborJoining builds the guide tree from a matrix.
 * NearestPairSelection picks pairs from that tree and the sequences. BasicSequenceWeight weights
 * aligned sequences using distances and the tree. ProfileAlignmentSemiGlobalWithAffineGapModel
 * merges groups.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * 137	Progressive	Nearest	Neighbor-Joining	WAP - AGM	Profile	SGM w/ PGGPs
 */
public class PA_MA_137b extends ProgressiveAligner {

    /**
     * Set during construction and never reassigned here, so getAlignmentsFusion always yields the
     * same strategy object.
     */
    private AlignmentsGroupInterface profileAlignment;

    public PA_MA_137b() throws Exception {
        super();
        profileAlignment = ProfileAlignmentSemiGlobalWithAffineGapModel.getInstance();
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
        // The parameter holds a matrix of doubles despite its name; the returned value comes
        // straight from ProtDistCM.normalize.
        return ProtDistCM.getInstance().normalize(sequences);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        return NeighborJoining.getInstance().computeTree(distanceMatrix);
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        // Builds a new selector on each call from the guide tree and the sequences.
        return new NearestPairSelection(guideTree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return profileAlignment;
    }
}
