/*
 * Runs a progressive aligner that builds no guide tree. Distances come from ProtDistCM and are
 * normalized by it, sequence weights come from BasicSequenceWeight, and ConsensusAlignment merges
 * the groups. UniqueBlockPairSelection picks the pairs from the distance matrix. The merge
 * component is fetched once in the constructor, and the other hooks fetch their components on each
 * call.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.ProtDistCM;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_127 extends ProgressiveAligner {

    /**
     * Set after super() returns and handed back unchanged by getAlignmentsFusion.
     */
    private AlignmentsGroupInterface consensusAlignment;

    public PA_MA_127() throws Exception {
        super();
        consensusAlignment = ConsensusAlignment.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
        // Because guideTreeGeneration below returns null, the guideTree argument passed in here is
        // null whenever it comes from that hook.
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

    // No guide tree: pairs are selected directly from the distance matrix.
    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        // Both weightComputation and getPairSelection receive this null as their tree argument.
        return null;
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        // The selector receives the distance matrix and the sequences, so the null tree never
        // reaches it.
        return new UniqueBlockPairSelection(distanceMatrix, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return consensusAlignment;
    }

}
