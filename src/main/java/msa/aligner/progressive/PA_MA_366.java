/*
 * Sets up a progressive aligner by overriding the hooks of ProgressiveAligner. ProtDistCM computes
 * the distance matrix and also normalizes it. No guide tree is built; UniqueBlockPairSelection
 * picks pairs straight from the matrix. BasicSequenceWeight sets the sequence weights, and
 * ConsensusAlignmentLogarithm merges the alignments. Later hooks receive earlier results, the
 * matrix and the tree, as parameters.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLogarithm;
import msa.methods.distance.ProtDistCM;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_366 extends ProgressiveAligner {

    /**
     * Fetched once in the constructor and returned unchanged by every getAlignmentsFusion call.
     */
    private AlignmentsGroupInterface consensusAlignmentLogarithm;

    public PA_MA_366() throws Exception {
        this.consensusAlignmentLogarithm = ConsensusAlignmentLogarithm.getInstance();
    }

    /**
     * The tree argument is null whenever it is the result of guideTreeGeneration below.
     */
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

    // No guide tree: pairs are chosen from the distance matrix
    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
        return null;
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
        // No tree is passed to this selector, so the null tree from guideTreeGeneration never
        // reaches it.
        return new UniqueBlockPairSelection(distanceMatrix, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return consensusAlignmentLogarithm;
    }
}
