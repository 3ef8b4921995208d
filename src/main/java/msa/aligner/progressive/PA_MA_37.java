/*
 * Sets up a progressive aligner in which EditDistance computes and normalizes the distances.
 * NeighborJoining builds the guide tree, and NearestPairSelection chooses pairs from that tree.
 * BasicSequenceWeight weights the sequences from the matrix and the tree, and ConsensusAlignment
 * merges the alignments. Each hook overrides ProgressiveAligner and receives earlier results as
 * parameters.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.EditDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_37 extends ProgressiveAligner {

    /**
     * Obtained once at construction; getAlignmentsFusion returns this same object on every call.
     */
    private AlignmentsGroupInterface consensusAlignment;

    public PA_MA_37() throws Exception {
        this.consensusAlignment = ConsensusAlignment.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
        return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return EditDistance.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return EditDistance.getInstance().normalize(distanceMatrix);
    }

    /**
     * Unlike the other hooks, this one declares Exception, so a failure while building the tree
     * propagates to the caller.
     */
    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        return NeighborJoining.getInstance().computeTree(distanceMatrix);
    }

    /**
     * The distance matrix is not passed on, so pair choices depend only on the tree and the
     * sequences.
     */
    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
        return new NearestPairSelection(tree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return this.consensusAlignment;
    }
}
