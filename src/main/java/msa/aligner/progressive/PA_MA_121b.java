/*
 * Builds the same UPGMA-guided, nearest-pair progressive pipeline over ProtDistCM distances and
 * basic sequence weights, but merges groups with ConsensusAlignmentSemiGlobalWithAffineGapModel.
 * The constructor obtains that merge component once and stores it. Each of the other hooks obtains
 * a component through getInstance and forwards its arguments unchanged. The parameter lists fix
 * the order: distances come first, then normalization, then the tree, and weights and pair
 * selection need the tree.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentSemiGlobalWithAffineGapModel;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_121b extends ProgressiveAligner {

    /**
     * Merge component used for every fusion step; it is set once and never reassigned.
     */
    private AlignmentsGroupInterface consensusAlignment;

    public PA_MA_121b() throws Exception {
        super();
        consensusAlignment = ConsensusAlignmentSemiGlobalWithAffineGapModel.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
        // Each weight depends on the sequences, the distance matrix and the guide tree, so all
        // three must exist before this hook runs.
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
        return new NearestPairSelection(guideTree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return consensusAlignment;
    }

}
