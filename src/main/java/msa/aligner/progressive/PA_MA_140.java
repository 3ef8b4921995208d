/*
 * Supplies the abstract stages of ProgressiveAligner. ProtDistCM builds and normalizes the
 * distance matrix from the sequences. NeighborJoining turns a matrix into a guide tree.
 * UniqueBlockPairSelection picks pairs from the distance matrix and the sequences.
 * DistanceAverageSequenceWeight still uses the tree, together with aligned sequences and
 * distances. ConsensusAlignment merges groups.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * 140	Progressive	Diagonals	Neighbor-Joining	BLOSUM	Consensus	AGM
 * Distance Average Sequence Weight
 */
public class PA_MA_140 extends ProgressiveAligner {

    /**
     * Fetched once at construction; getAlignmentsFusion returns this stored reference each time.
     */
    private AlignmentsGroupInterface consensusAlignment;

    public PA_MA_140() throws Exception {
        super();
        consensusAlignment = ConsensusAlignment.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] alignedSequences, double[][] distances, Tree guideTree) {
        return DistanceAverageSequenceWeight.getInstance().weightComputation(alignedSequences, distances, guideTree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return ProtDistCM.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] sequences) throws Exception {
        // Despite its name, the parameter is a matrix of doubles; ProtDistCM.normalize produces
        // the returned value.
        return ProtDistCM.getInstance().normalize(sequences);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        return NeighborJoining.getInstance().computeTree(distanceMatrix);
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        // The guide tree parameter is not passed on here: the selector is built from the distance
        // matrix and the sequences, and a new one is created per call.
        return new UniqueBlockPairSelection(distanceMatrix, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return consensusAlignment;
    }
}
