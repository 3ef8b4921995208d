package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithAffineGapModel;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * Combines ProfileAlignmentWithAffineGapModel merging with DistanceAverageSequenceWeight weights.
 * It uses ProtDistCM distances with normalization, a UPGMA guide tree and nearest-pair selection.
 * The constructor caches the merge component, and every other hook asks for its component on each
 * call and returns the result directly. Exceptions from distance computation, normalization and
 * tree building propagate unchanged, because each of those hooks declares Exception.
 */
public class PA_MA_126 extends ProgressiveAligner {

    /**
     * Returned unchanged by getAlignmentsFusion, so every merge step uses the same component.
     */
    private AlignmentsGroupInterface profileAlignment;

    public PA_MA_126() throws Exception {
        super();
        profileAlignment = ProfileAlignmentWithAffineGapModel.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
        // Distance-based weights need the distance matrix, so distance computation must already
        // have run.
        return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return ProtDistCM.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return ProtDistCM.getInstance().normalize(distanceMatrix);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        // Builds the tree from whichever matrix the base class passes in, raw or normalized.
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        return new NearestPairSelection(guideTree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return profileAlignment;
    }

}
