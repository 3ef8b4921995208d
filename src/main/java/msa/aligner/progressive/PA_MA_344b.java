/*
 * Sets up the same progressive pipeline as PA_MA_343b: LogDistance for the distance matrix and its
 * normalization, NeighborJoining for the guide tree, NearestPairSelection to pick joins from the
 * tree, and the semi-global profile aligner with the logarithm gap model for fusion. It differs
 * only in the weighting step, which uses DistanceAverageSequenceWeight instead of
 * BasicSequenceWeight. As the parameter lists show, a caller must build the matrix before the
 * tree, and the tree before computing weights or choosing pairs.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithLogarithmGapMM;
import msa.methods.distance.LogDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * <p>Title: PA_MA_344b</p>
 * <p>Description: PA_MA_344 element of semi-global alignments group </p>
 * <p>A progressive aligner with Neighbor Joining tree, Profile Alignment,
 * sequence weight computation and logarithm distance matrix</p>
 */
public class PA_MA_344b extends ProgressiveAligner{

    /**
     * Fetched once per aligner through getInstance; getAlignmentsFusion returns this same object
     * on every call.
     */
    private AlignmentsGroupInterface profileAlignment = ProfileAlignmentSemiGlobalWithLogarithmGapMM.getInstance();

    public PA_MA_344b() throws Exception {
      super();
    }


    //**************************************************************************
    // ProgressiveAligner methods implementation
    //**************************************************************************
    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix,
                                             Tree tree) {
        // Receives the sequences, the distance matrix and the guide tree, so all three must be
        // ready before weights are asked for.
        return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences,distanceMatrix,tree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return LogDistance.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception{
        return LogDistance.getInstance().normalize(distanceMatrix);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        return NeighborJoining.getInstance().computeTree(distanceMatrix);
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree,
                                                          String[][] sequences) {
        // Builds a new selector on each call from the given tree and sequences.
        return new NearestPairSelection(tree,sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return this.profileAlignment;
    }
}
