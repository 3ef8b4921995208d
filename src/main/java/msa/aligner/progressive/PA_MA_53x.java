/*
 * Configures a progressive aligner with basic sequence weights, JTT distances, a UPGMA guide tree
 * and nearest-pair selection, merging groups with the global ProfileAlignmentWithAffineGapModelX.
 * Each aligner creates its own merge object, either with that class's defaults or with the
 * caller's match, mismatch, gop, gep scores and a matrix file name. As a result, scoring set up
 * for one aligner never reaches another.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithAffineGapModelX;
import msa.methods.distance.ProtDistJTT;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * Nearest sequence pairs selection (guide Tree: UPGMA), Basic sequence weight,
 * JTT pairwise distances and ProfileAlignment with affine gap
 * model (X variant).
 */
public class PA_MA_53x extends ProgressiveAligner {

    /**
     * Private to this aligner: both constructors create a new X aligner instead of sharing a
     * singleton.
     */
    private AlignmentsGroupInterface profileAlignment;

    /**
     * Default form, relying on the X aligner's own built-in scoring settings.
     */
    public PA_MA_53x() throws Exception {
        profileAlignment = new ProfileAlignmentWithAffineGapModelX();
    }

    /**
     * Lets the caller set the scores and the scoring matrix file for the merge step.
     */
    public PA_MA_53x(Double match, Double mismatch, Double gop, Double gep, String matrixFilename)
            throws Exception {
        // Unboxing each Double with doubleValue means a null score throws NullPointerException
        // before the X aligner is constructed.
        profileAlignment = new ProfileAlignmentWithAffineGapModelX(match.doubleValue(), mismatch.doubleValue(),
                gop.doubleValue(), gep.doubleValue(), matrixFilename);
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
     * Declares Exception, so a failed tree build propagates unchanged.
     */
    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    /**
     * Tied to this tree and these sequences, so a new selector is made per call; the matrix
     * argument is unused.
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
