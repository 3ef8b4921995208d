/*
 * Builds a progressive aligner by filling in the ProgressiveAligner hooks, each of which hands its
 * work to a helper obtained through getInstance. The sequences become an LDistance matrix, which
 * LDistance also normalises and NeighborJoining turns into a guide tree.
 * DistanceAverageSequenceWeight reads the sequences, the matrix and the tree, while
 * UniqueBlockPairSelection gets the matrix and the sequences. The only state is the
 * ConsensusAlignment held in a field.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.LDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_164 extends ProgressiveAligner {

    private AlignmentsGroupInterface consensusAlignment;


    /**
     * super() finishes before the field is assigned, so consensusAlignment is still null for any
     * code that runs inside the superclass constructor.
     */
    public PA_MA_164() throws Exception {
        super();
        consensusAlignment = ConsensusAlignment.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
        return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return LDistance.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distances) throws Exception {
        return LDistance.getInstance().normalize(distances);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distances) throws Exception {
        return NeighborJoining.getInstance().computeTree(distances);
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        // The guideTree argument is not passed on, so pairs come from the distance matrix and the
        // sequences alone.
        return new UniqueBlockPairSelection(distanceMatrix, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        // Each call returns the one instance fetched in the constructor, not a new object.
        return consensusAlignment;
    }
}
