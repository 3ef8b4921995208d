/*
 * Runs ProtDistCM distances with normalization, a UPGMA guide tree and nearest-pair selection, and
 * merges groups with ConsensusAlignment. Sequence weights come from DistanceAverageSequenceWeight
 * rather than from the basic weighting. Every hook only delegates to a component obtained through
 * getInstance. The one exception is the merge component, which is fetched once in the constructor
 * and kept in a field.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_122 extends ProgressiveAligner {

    /**
     * Stored so that every call to getAlignmentsFusion returns the same merge component.
     */
    private AlignmentsGroupInterface consensusAlignment;

    public PA_MA_122() throws Exception {
        super();
        consensusAlignment = ConsensusAlignment.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
        // Weights are derived from the distance matrix together with the tree. The matrix handed
        // in here is whichever one the base class passes, raw or normalized.
        return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return ProtDistCM.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        // Normalization comes from the same ProtDistCM component that built the raw matrix, and it
        // needs that matrix as input.
        return ProtDistCM.getInstance().normalize(distanceMatrix);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        return new NearestPairSelection(guideTree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return consensusAlignment;
    }

}
