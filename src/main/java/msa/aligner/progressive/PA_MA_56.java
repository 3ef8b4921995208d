/*
 * Configures a progressive aligner that builds a UPGMA guide tree but pairs sequences with
 * UniqueBlockPairSelection, which works from the distance matrix and ignores the tree. The tree
 * still reaches DistanceAverageSequenceWeight through the weighting hook. ProtDistJTT supplies the
 * distances and ConsensusAlignment merges the groups. So the tree shapes the weights here, while
 * pairing order depends on the matrix alone.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.ProtDistJTT;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * Unique block pair selection (guide Tree: UPGMA), Average
 * sequence weight, JTT pairwise distances and
 * ConsensusAlignment.
 *
 */
public class PA_MA_56 extends ProgressiveAligner {

    /**
     * Consensus merge strategy fetched at construction and returned unchanged by
     * getAlignmentsFusion.
     */
    private AlignmentsGroupInterface consensusAlignment;

    public PA_MA_56() throws Exception {
        consensusAlignment = ConsensusAlignment.getInstance();
    }

    /**
     * Gets the tree as given; unlike in the tree-free consensus variants, this class's tree hook
     * builds a real UPGMA tree.
     */
    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guide) {
        // Sequence Average Weight
        return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guide);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return ProtDistJTT.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return ProtDistJTT.getInstance().normalize(distanceMatrix);
    }

    /**
     * Declares Exception, so a failed UPGMA build reaches the caller.
     */
    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    /**
     * Selection reads only the matrix and sequences; the UPGMA tree passed in is not forwarded.
     */
    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        return new UniqueBlockPairSelection(distanceMatrix, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return consensusAlignment;
    }

}
