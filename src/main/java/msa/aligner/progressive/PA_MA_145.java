package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.LDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * Configures ProgressiveAligner with concrete stages. LDistance computes the distance matrix from
 * the sequences and normalizes it. UPGMA builds the guide tree from a matrix. NearestPairSelection
 * chooses pairs from that tree and the sequences. BasicSequenceWeight weights aligned sequences
 * using distances and the tree. ConsensusAlignment merges groups.
 */
public class PA_MA_145 extends ProgressiveAligner {

    /**
     * Obtained once in the constructor and returned as the same reference by every
     * getAlignmentsFusion call.
     */
    private AlignmentsGroupInterface consensusAlignment;

    public PA_MA_145() throws Exception {
        super();
        consensusAlignment = ConsensusAlignment.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] alignedSequences, double[][] distances, Tree guideTree) {
        return BasicSequenceWeight.getInstance().weightComputation(alignedSequences, distances, guideTree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return LDistance.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] sequences) throws Exception {
        // Receives a matrix of doubles under a sequence-like name and returns what
        // LDistance.normalize yields.
        return LDistance.getInstance().normalize(sequences);
    }

    /**
     * No throws clause is declared, which compiles only because UPGMA.computeTree throws no
     * checked exception.
     */
    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        // A new selector is constructed on each call.
        return new NearestPairSelection(guideTree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return consensusAlignment;
    }
}
