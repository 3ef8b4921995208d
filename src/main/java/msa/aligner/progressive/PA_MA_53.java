/*
 * Configures a progressive aligner that weights sequences with BasicSequenceWeight and merges
 * groups with ProfileAlignmentWithAffineGapModel. JTT distances from ProtDistJTT feed UPGMA, which
 * yields the guide tree. NearestPairSelection then walks that tree with the sequences. Each hook
 * hands its whole job to one helper, so changing a step means swapping the helper in that hook
 * only.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithAffineGapModel;
import msa.methods.distance.ProtDistJTT;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * Nearest sequence pairs selection (guide Tree: UPGMA), Basic sequence weight,
 * JTT pairwise distances and ProfileAlignment with affine
 * gap model.
 **/
public class PA_MA_53 extends ProgressiveAligner {

    /**
     * Affine-gap profile aligner, fetched once and returned unchanged by getAlignmentsFusion.
     */
    private AlignmentsGroupInterface profileAlignment;

    public PA_MA_53() throws Exception {
        profileAlignment = ProfileAlignmentWithAffineGapModel.getInstance();
    }

    /**
     * The matrix and tree are passed through as given; which of them the basic weighting reads is
     * decided inside BasicSequenceWeight.
     */
    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
        // Basic Sequence Weight
        return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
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
     * Declares Exception, so a failure while building the tree is not handled here and reaches the
     * caller.
     */
    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    /**
     * Fresh selector per call, bound to this tree and these sequences; the distance matrix is not
     * forwarded.
     */
    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        return new NearestPairSelection(guideTree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return profileAlignment;
    }

}
