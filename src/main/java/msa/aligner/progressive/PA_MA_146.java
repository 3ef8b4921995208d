/*
 * Provides every abstract stage of ProgressiveAligner. LDistance builds the distance matrix from
 * the sequences and normalizes it. UPGMA turns a matrix into the guide tree. NearestPairSelection
 * selects pairs from that tree and the sequences. DistanceAverageSequenceWeight weights aligned
 * sequences using distances and the tree. ConsensusAlignment merges groups.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.LDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * 146	Progressive	Nearest	UPGMA	Levenstein	Consensus	AGM
 * Distance Average Sequence Weight
 */
public class PA_MA_146 extends ProgressiveAligner {

    /**
     * Looked up a single time in the constructor and returned unchanged by getAlignmentsFusion.
     */
    private AlignmentsGroupInterface consensusAlignment;

    public PA_MA_146() throws Exception {
        super();
        consensusAlignment = ConsensusAlignment.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] alignedSequences, double[][] distances, Tree guideTree) {
        return DistanceAverageSequenceWeight.getInstance().weightComputation(alignedSequences, distances, guideTree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return LDistance.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] sequences) throws Exception {
        // Takes a matrix of doubles whatever its parameter name suggests; the returned matrix is
        // LDistance.normalize's result.
        return LDistance.getInstance().normalize(sequences);
    }

    /**
     * The throws clause is dropped because UPGMA.computeTree raises no checked exception here.
     */
    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        // Builds a fresh selector from the tree and the sequences on every call.
        return new NearestPairSelection(guideTree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return consensusAlignment;
    }
}
