/*
 * Sets up a progressive aligner by filling the hooks of ProgressiveAligner with fixed components.
 * ProtDistCM computes the protein distance matrix and then normalizes it, UPGMA builds the guide
 * tree from that matrix, BasicSequenceWeight gives the weights, and NearestPairSelection picks
 * pairs from the tree. ConsensusAlignment merges the aligned groups. Only the merge component is
 * held in a field; every other hook fetches its component on each call.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_121 extends ProgressiveAligner {

    /**
     * Assigned in the constructor after super() returns, and handed out unchanged by
     * getAlignmentsFusion.
     */
    private AlignmentsGroupInterface consensusAlignment;

    public PA_MA_121() throws Exception {
        super();
        consensusAlignment = ConsensusAlignment.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
        return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return ProtDistCM.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return ProtDistCM.getInstance().normalize(distanceMatrix);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        // Creates a new selector on each call from the guide tree and the input sequences, so no
        // selector is shared between runs.
        return new NearestPairSelection(guideTree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return consensusAlignment;
    }

}
