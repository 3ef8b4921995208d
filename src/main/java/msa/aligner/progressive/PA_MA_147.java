/*
 * Implements ProgressiveAligner's abstract stages with fixed strategies. LDistance computes the
 * pairwise distance matrix and normalizes it. UPGMA builds the guide tree from a matrix.
 * NearestPairSelection picks pairs using that tree and the sequences. BasicSequenceWeight weights
 * aligned sequences from distances and the tree. ProfileAlignment fuses groups.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignment;
import msa.methods.distance.LDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * 147	Progressive	Nearest	UPGMA	Levenstein	Profile	AGM
 * Basic Sequence Weight
 */
public class PA_MA_147 extends ProgressiveAligner {

    /**
     * Set once by the constructor; each getAlignmentsFusion call returns this same reference.
     */
    private AlignmentsGroupInterface profileAlignment;

    public PA_MA_147() throws Exception {
        super();
        profileAlignment = ProfileAlignment.getInstance();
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
        // The parameter is a matrix of doubles despite its name; the result comes directly from
        // LDistance.normalize.
        return LDistance.getInstance().normalize(sequences);
    }

    /**
     * Can omit a throws clause since UPGMA.computeTree throws no checked exception.
     */
    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        // A new selector is created on every call.
        return new NearestPairSelection(guideTree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return profileAlignment;
    }
}
