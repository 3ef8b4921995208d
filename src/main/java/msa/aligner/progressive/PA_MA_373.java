/*
 * Sets up a progressive aligner in which LogDistance computes and normalizes the distances. UPGMA
 * builds the guide tree from the matrix, and NearestPairSelection picks pairs from that tree.
 * BasicSequenceWeight weights the sequences, and ConsensusAlignmentLogarithm merges the
 * alignments. Each hook overrides ProgressiveAligner and takes earlier results, the matrix and the
 * tree, as parameters.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLogarithm;
import msa.methods.distance.LogDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_373 extends ProgressiveAligner {

    /**
     * Set once by the constructor and returned unchanged by getAlignmentsFusion.
     */
    private AlignmentsGroupInterface consensusAlignmentLogarithm;

    public PA_MA_373() throws Exception {
        this.consensusAlignmentLogarithm = ConsensusAlignmentLogarithm.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
        return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return LogDistance.getInstance().distanceMatrixComputation(sequences);
    }

    /**
     * Normalization comes from the same distance class as the matrix, so change both together when
     * swapping the metric.
     */
    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return LogDistance.getInstance().normalize(distanceMatrix);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    /**
     * Only the tree and the sequences reach the selector; the distance matrix is not used for
     * picking pairs.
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
