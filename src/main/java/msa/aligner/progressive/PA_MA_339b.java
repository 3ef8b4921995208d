package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobal;
import msa.methods.distance.LogDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * <p>Title: PA_MA_339b</p>
 * <p>Description: PA_MA_339 element of semi-global alignments group </p>
 * <p>A progressive aligner with Neighbor Joining tree, Profile Alignment,
 * sequence weight computation and logarithm distance matrix</p>
 */
public class PA_MA_339b extends ProgressiveAligner{

    /**
     * Neighbor Joining tree, nearest-pair selection, basic weights, log distance and semi-global
     * profile fusion. Only the weight class differs from PA_MA_340b. Field initializers run after
     * super() returns, so this field is still null while the superclass constructor runs.
     */
    private AlignmentsGroupInterface profileAlignmentSemiGlobal
      = ProfileAlignmentSemiGlobal.getInstance();

    public PA_MA_339b() throws Exception {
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
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
        // There is no throws clause, so a failure in the weight computation can only surface as an
        // unchecked exception.
        return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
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
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        // The matrix is normalized by the same LogDistance class that built it, so change both
        // methods together.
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
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
        // The distance matrix is not passed on. The selector works from the tree and sequences,
        // and a new one is built on every call.
        return new NearestPairSelection(tree, sequences);
    }

    /**
     * Method to return the algorithm of fusion of pair alignments or profiles
     * @return algorithm of fusion
     */
    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return this.profileAlignmentSemiGlobal;
    }
}
