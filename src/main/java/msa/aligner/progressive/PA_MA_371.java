/*
 * Sets up a progressive aligner in which LDistance computes and normalizes the distances.
 * NeighborJoining turns the matrix into a guide tree, and NearestPairSelection picks pairs from
 * that tree. BasicSequenceWeight weights the sequences from the matrix and the tree, and
 * ConsensusAlignmentLogarithm merges the chosen alignments. Each hook overrides ProgressiveAligner
 * and receives earlier results as parameters.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLogarithm;
import msa.methods.distance.LDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_371 extends ProgressiveAligner {

    /**
     * Held for the aligner's lifetime and returned by each getAlignmentsFusion call.
     */
    private AlignmentsGroupInterface consensusAlignmentLogarithm;

    public PA_MA_371() throws Exception {
        this.consensusAlignmentLogarithm = ConsensusAlignmentLogarithm.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
        return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return LDistance.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return LDistance.getInstance().normalize(distanceMatrix);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
        // This tree is the one that later steps use to choose pairs and compute weights.
        return NeighborJoining.getInstance().computeTree(distanceMatrix);
    }

    /**
     * The distance matrix is not passed on, so pair choices can depend only on the tree and the
     * sequences.
     */
    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
        return new NearestPairSelection(tree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return consensusAlignmentLogarithm;
    }
}
