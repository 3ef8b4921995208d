/*
 * Fills in the ProgressiveAligner hooks by routing each one to a helper obtained through
 * getInstance, so the class adds no logic of its own. PDistance produces a matrix from the
 * sequences and normalises it, and NeighborJoining builds the guide tree from a matrix.
 * BasicSequenceWeight uses the sequences, the matrix and the tree, and NearestPairSelection is
 * built from the tree. The ConsensusAlignmentLocal instance kept in a field is the only state.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLocal;
import msa.methods.distance.PDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 *  ProgressiveAligner with:
 *
 *  Aligner: Consensus Local
 *  Distance: P-Distance
 *  Guide tree: Neighbor Joining
 *  Pair Selection: Nearest
 *  Weighting: Tree-Based
 */
public class PA_MA_173 extends ProgressiveAligner {
    private AlignmentsGroupInterface consensusAlignmentLocal;

    /**
     * super() returns before this assignment, so the field is null while the superclass
     * constructor executes.
     */
    public PA_MA_173() throws Exception {
        super();
        consensusAlignmentLocal = ConsensusAlignmentLocal.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
        return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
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
        return NeighborJoining.getInstance().computeTree(distances);
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        // The distanceMatrix argument is dropped here, and the selector works from the guide tree
        // and the sequences.
        return new NearestPairSelection(guideTree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        // Hands back the same stored instance on every call.
        return consensusAlignmentLocal;
    }
}
