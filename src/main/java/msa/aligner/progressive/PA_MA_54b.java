/*
 * Configures a progressive aligner that combines distance-average sequence weights with the
 * semi-global, affine-gap ProfileAlignmentSemiGlobalWithAffineGapModel for merging groups. It
 * shares the rest of the pipeline with the related variants: ProtDistJTT computes and normalizes
 * JTT distances, UPGMA builds a guide tree, and NearestPairSelection picks pairs from the tree and
 * the sequences. The constructor stores the merge strategy, the only state the class holds.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel;
import msa.methods.distance.ProtDistJTT;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * Nearest sequence pairs selection (guide Tree: UPGMA), Average sequence weight,
 * JTT pairwise distances and semi-global ProfileAlignment with affine gap
 * model
 **/
public class PA_MA_54b extends ProgressiveAligner {

    /**
     * Semi-global affine-gap merge strategy, obtained at construction and reused by every
     * getAlignmentsFusion call.
     */
    private AlignmentsGroupInterface profileAlignment;

    public PA_MA_54b() throws Exception {
        profileAlignment = ProfileAlignmentSemiGlobalWithAffineGapModel.getInstance();
    }

    /**
     * Forwards the sequences, matrix and tree unchanged to the distance-average weighting.
     */
    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
        // Sequence Average Weight
        return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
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
     * Declares Exception, so a UPGMA failure reaches the caller.
     */
    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    /**
     * Made fresh per call around this tree and these sequences; the matrix parameter is left
     * unused.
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
