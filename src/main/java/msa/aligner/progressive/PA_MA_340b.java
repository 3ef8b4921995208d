package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobal;
import msa.methods.distance.LogDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * Neighbor Joining, nearest-pair selection, distance-average weights, log distance and semi-global
 * profile fusion. The fusion class is the only difference from PA_MA_340.
 */
public class PA_MA_340b extends ProgressiveAligner{

    /**
     * This is assigned only after super() returns, so it is still null during the superclass
     * constructor.
     */
    private AlignmentsGroupInterface profileAlignmentSemiGlobal = ProfileAlignmentSemiGlobal.getInstance();

    public PA_MA_340b() throws Exception {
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
    return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences,distanceMatrix,tree);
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
    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
        // With no throws clause, computeTree can raise only unchecked exceptions here.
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
      // The distance matrix is not passed on. A new selector is built from the tree and sequences
      // on each call.
      return new NearestPairSelection(tree,sequences);
    }

    /**
     * Method to return the algorithm of fusion of pair alignments or profiles
     * @return algorithm of fusion
     */
    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
      // Every call returns the same fusion object held by this aligner.
      return this.profileAlignmentSemiGlobal;
    }
  }
