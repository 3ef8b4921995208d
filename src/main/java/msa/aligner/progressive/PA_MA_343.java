package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGapMM;
import msa.methods.distance.LogDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * <p>Title: PA_MA_343</p>
 * <p>Description: PA_MA_343 element of global alignments group </p>
 * <p>A progressive aligner with Neighbor Joining tree, Profile Alignment,
 * sequence weight computation and logarithm distance matrix</p>
 */
public class PA_MA_343 extends ProgressiveAligner{

    /**
     * Global fusion with ProfileAlignmentWithLogarithmGapMM and basic weights. It differs from
     * PA_MA_341 only in this fusion class and from PA_MA_343b only in global versus semi-global
     * fusion. This field is set after super() returns, so it is null during the superclass
     * constructor.
     */
    private AlignmentsGroupInterface profileAlignment = ProfileAlignmentWithLogarithmGapMM.getInstance();

    public PA_MA_343() throws Exception {
      super();
    }


    //**************************************************************************
    // ProgressiveAligner methods implementation
    //**************************************************************************
    /**
     * Method to obtain the sequence weight
     * @param sequences db sequences
     * @param distanceMatrix double matrix
     * @param tree tree
     * @return weight array
     */
    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix,
                                             Tree tree) {
    // With no throws clause, weight failures can only be unchecked exceptions.
    return BasicSequenceWeight.getInstance().weightComputation(sequences,distanceMatrix,tree);
  }

    /**
     * Method to obtain the distance matrix
     * @param sequences db sequences
     * @return double matrix
     * @throws Exception
     */
    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
    return LogDistance.getInstance().distanceMatrixComputation(sequences);
  }

    /**
     * Method to normalize distanceMatrix
     * @param distanceMatrix double matrix
     * @return normalized distance matrix
     * @throws Exception
     */
    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception{
    // Normalized by the same LogDistance class that built the matrix, so change both methods
    // together.
    return LogDistance.getInstance().normalize(distanceMatrix);
  }

    /**
     * Method to obtain the tree
     * @param distanceMatrix double matrix
     * @return tree of sequences
     */
    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        // The throws clause lets checked exceptions from tree building reach the caller.
        return NeighborJoining.getInstance().computeTree(distanceMatrix);
    }

    /**
     * Method to obtain the sequences to align in this iteration
     * @param distanceMatrix double matrix
     * @param tree tree of sequences
     * @param sequences db sequences
     * @return pair selection method
     */
    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree,
                                                          String[][] sequences) {
    // The distance matrix is not passed on. A new selector is built from the tree and sequences on
    // each call.
    return new NearestPairSelection(tree,sequences);
  }

    /**
     * Method to return the algorithm of fusion of pair alignments or profiles
     * @return algorithm of fusion
     */
    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
    return this.profileAlignment;
  }
}
