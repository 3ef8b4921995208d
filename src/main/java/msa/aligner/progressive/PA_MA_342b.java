package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel;
import msa.methods.distance.LogDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * <p>Title: PA_MA_342b</p>
 * <p>Description: PA_MA_342 element of semi-global alignments group </p>
 * <p>A progressive aligner with Neighbor Joining tree, Profile Alignment,
 * sequence weight computation and logarithm distance matrix</p>
 */
public class PA_MA_342b extends ProgressiveAligner{

    /**
     * Semi-global affine-gap fusion with distance-average weights. It differs from PA_MA_342 only
     * in the fusion class and from PA_MA_341b only in the weight class. This field is set after
     * super() returns, so it is null while the superclass constructor runs.
     */
    private AlignmentsGroupInterface profileAlignment = ProfileAlignmentSemiGlobalWithAffineGapModel.getInstance();

    public PA_MA_342b() throws Exception {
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
      // The weight class receives both the distance matrix and the tree. With no throws clause,
      // its failures are unchecked.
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
      return this.profileAlignment;
    }
  }
