/*
 * Fills in the ProgressiveAligner hooks by forwarding each one to a helper fetched with
 * getInstance, so all the work sits in those helpers. PDistance turns the sequences into a matrix
 * and normalises it, and UPGMA builds the guide tree from a matrix. DistanceAverageSequenceWeight
 * takes the sequences, the matrix and the tree, and NearestPairSelection is built from the tree.
 * The one field keeps the ConsensusAlignmentLocal instance from construction.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLocal;
import msa.methods.distance.PDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 *  ProgressiveAligner with:
 *
 *  Aligner: Consensus Local
 *  Distance: P-Distance
 *  Guide tree: UPGMA
 *  Pair Selection: Nearest Neighbor
 *  Weighting: Average-distance
 */
public class PA_MA_170 extends ProgressiveAligner {
    private AlignmentsGroupInterface consensusAlignmentLocal;

    /**
     * super() completes before this field is assigned, so the field reads null for anything run
     * inside the superclass constructor.
     */
    public PA_MA_170() throws Exception {
        super();
        consensusAlignmentLocal = ConsensusAlignmentLocal.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
        return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return PDistance.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distances) throws Exception {
        return PDistance.getInstance().normalize(distances);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distances) {
        return UPGMA.getInstance().computeTree(distances);
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        // Only the guide tree and the sequences reach the selector, and the distance matrix passed
        // in is not used.
        return new NearestPairSelection(guideTree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        // Returns the single instance cached by the constructor on each call.
        return consensusAlignmentLocal;
    }
}
