/*
 * Configures a progressive aligner by delegation. LDistance computes the distance matrix and then
 * normalizes it, UPGMA turns the matrix into a guide tree, and BasicSequenceWeight assigns the
 * weights. UniqueBlockPairSelection chooses pairs from the matrix rather than the tree, and the
 * ProfileAlignmentWithLogarithmGap instance fetched at construction merges the groups.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGap;
import msa.methods.distance.LDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * Profile Alignment: usage of a alignment with Logaritmic Gap Penalty
 *
 *
 */
public class PA_MA_275 extends ProgressiveAligner {

    // alignment fusion algorithm
    private msa.definitions.AlignmentsGroupInterface ProfileAlignment       = msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGap.getInstance();



    /**
     * Exceptions from the superclass constructor or from initializing the fusion field propagate
     * through this throws clause.
     */
    public PA_MA_275() throws Exception {
    }

    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
        return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return LDistance.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        // Normalizes with the same provider that built the matrix, keeping both steps on one
        // measure.
        return LDistance.getInstance().normalize(distanceMatrix);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
        // The tree argument is not passed on, so pair choice depends only on the distances and the
        // sequences.
        return new UniqueBlockPairSelection(distanceMatrix, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return ProfileAlignment;
    }
}
