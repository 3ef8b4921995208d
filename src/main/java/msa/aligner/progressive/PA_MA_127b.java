/*
 * Builds a tree-free progressive aligner from ProtDistCM distances with normalization and basic
 * sequence weights. Groups are merged with ConsensusAlignmentSemiGlobalWithAffineGapModel. Pairs
 * come from UniqueBlockPairSelection, which works on the distance matrix, so guideTreeGeneration
 * returns null and no tree is ever built. The merge component is cached by the constructor, and
 * every other hook fetches its component through getInstance on each call.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentSemiGlobalWithAffineGapModel;
import msa.methods.distance.ProtDistCM;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_127b extends ProgressiveAligner {

    /**
     * Merge component assigned once in the constructor and used for every fusion step.
     */
    private AlignmentsGroupInterface consensusAlignment;

    public PA_MA_127b() throws Exception {
        super();
        consensusAlignment = ConsensusAlignmentSemiGlobalWithAffineGapModel.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
        // The guideTree argument passed here is null when it comes from this class's
        // guideTreeGeneration, so the weights rest on the sequences and the distance matrix.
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
        // Returning null skips tree building completely; weightComputation and getPairSelection
        // still receive it as their tree argument.
        return null;
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        // A new selector is created on each call from the distance matrix and the sequences, never
        // from the tree.
        return new UniqueBlockPairSelection(distanceMatrix, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return consensusAlignment;
    }

}
