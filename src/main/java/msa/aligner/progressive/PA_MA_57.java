/*
 * Sets up a tree-free progressive aligner: guideTreeGeneration returns null, and
 * UniqueBlockPairSelection picks pairs from the distance matrix and sequences. ProtDistJTT
 * computes and normalizes the distances, BasicSequenceWeight gives the weights, and the global
 * ProfileAlignment merges groups. It follows the tree-free consensus variant step for step, except
 * that groups are merged as profiles rather than by consensus.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignment;
import msa.methods.distance.ProtDistJTT;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * Unique block pair selection (no guide tree), Basic
 * sequence weight, JTT pairwise distances and ProfileAlignment.
 *
 */
public class PA_MA_57 extends ProgressiveAligner {

    /**
     * Profile merge strategy fetched once and returned unchanged by every getAlignmentsFusion
     * call.
     */
    private AlignmentsGroupInterface profileAlignment;

    public PA_MA_57() throws Exception {
        profileAlignment = ProfileAlignment.getInstance();
    }

    /**
     * The guide is forwarded as received; this class's tree hook always yields null.
     */
    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guide) {
        // Basic Sequence Weight
        return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guide);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return ProtDistJTT.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return ProtDistJTT.getInstance().normalize(distanceMatrix);
    }

    /**
     * Always null, since this configuration pairs sequences without a guide tree.
     */
    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        return null;
    }

    /**
     * Pairs are drawn from the matrix and sequences, so the absent tree does not matter to this
     * selector.
     */
    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        return new UniqueBlockPairSelection(distanceMatrix, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return profileAlignment;
    }

}
