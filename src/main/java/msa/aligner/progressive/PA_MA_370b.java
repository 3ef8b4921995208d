/*
 * Sets up a progressive aligner that matches PA_MA_370 except in how alignments are merged.
 * LDistance computes and normalizes the distances, and no guide tree is built.
 * UniqueBlockPairSelection chooses pairs from the matrix, and BasicSequenceWeight weights the
 * sequences. ConsensusAlignmentSemiGlobalWithLogarithmGapModel does the merging. The hooks
 * override ProgressiveAligner and take earlier results as parameters.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentSemiGlobalWithLogarithmGapModel;
import msa.methods.distance.LDistance;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_370b extends ProgressiveAligner {

    private AlignmentsGroupInterface consensusAlignmentSemiGlobalWithLogarithmGapModel;

    public PA_MA_370b() throws Exception {
        // An exception from getInstance leaves the constructor, so no instance exists without its
        // fusion object.
        this.consensusAlignmentSemiGlobalWithLogarithmGapModel = ConsensusAlignmentSemiGlobalWithLogarithmGapModel.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
        return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return LDistance.getInstance().distanceMatrixComputation(sequences);
    }

    /**
     * Normalization uses the same distance class as distanceMatrixComputation, so change the two
     * together.
     */
    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return LDistance.getInstance().normalize(distanceMatrix);
    }

    // No guide tree: pairs are chosen from the distance matrix
    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
        return null;
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
        // Works from the matrix and the sequences and ignores the null tree.
        return new UniqueBlockPairSelection(distanceMatrix, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return consensusAlignmentSemiGlobalWithLogarithmGapModel;
    }
}
