/*
 * Adds a refinement stage to the progressive aligner that uses basic weights, JTT distances, a
 * UPGMA tree, nearest-pair selection and semi-global affine-gap profile merging. The refinement
 * override takes the aligned and unaligned sequences with the weight vector and returns the
 * sequences produced by RandomGroupsS1. The other hooks match the non-refining semi-global affine
 * variant, so this class differs from it only by that extra override.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel;
import msa.methods.distance.ProtDistJTT;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.refinement.RandomGroupsS1;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * Nearest sequence pairs selection (guide Tree: UPGMA), Basic sequence weight,
 * JTT pairwise distances, semi-global ProfileAlignment with affine gap
 * model and RandomGroupsS1 refinement.
 *
 */
public class PA_MA_53bR11 extends ProgressiveAligner {

    /**
     * Semi-global affine-gap merge strategy, shared across all fusion requests on this aligner.
     */
    private AlignmentsGroupInterface profileAlignment;

    /**
     * Any Exception thrown while obtaining the aligner instance aborts construction.
     */
    public PA_MA_53bR11() throws Exception {
        profileAlignment = ProfileAlignmentSemiGlobalWithAffineGapModel.getInstance();
    }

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
     * Declares Exception, letting a failed tree build reach the caller.
     */
    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    /**
     * Bound to this call's tree and sequences, so it is rebuilt each time; the matrix argument is
     * not used.
     */
    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        return new NearestPairSelection(guideTree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return profileAlignment;
    }

    /**
     * Takes the aligned result, the original unaligned sequences and the weights, and returns
     * whatever array RandomGroupsS1 produces in their place.
     */
    @Override
    protected String[][] refinement(String[][] alignedSequences, String[][] unalignedSequences, double[] weight) throws Exception {
        // A new RandomGroupsS1 is made on every call, so no refiner state carries from one
        // alignment to the next; its first argument is given as null.
        return new RandomGroupsS1().refine(null, alignedSequences, unalignedSequences, weight);
    }

}
