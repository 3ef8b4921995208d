/*
 * Builds a progressive aligner that measures distances with ProtDistPAM rather than PDistance. It
 * uses distance-average sequence weights, a UPGMA guide tree, nearest-pair selection and plain
 * profile alignment. The matrix is produced and normalized by the same ProtDistPAM component. The
 * tree and sequences then drive the pair selector, and one profile merger, fetched at
 * construction, is returned on every request.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignment;
import msa.methods.distance.ProtDistPAM;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

// DistanceAverage Sequence Weight   (WEIGHT)
// ProtDistPAM                       (DISTANCE)
// UPGMA                             (GUIDE_TREE)
// Nearest                           (PAIR_SELECTION)
// Profile Alignment                 (ALIGN_FUSION)
public class PA_MA_100 extends ProgressiveAligner{

    /**
     * Set once per aligner by the instance initializer, after super() has run.
     */
    private AlignmentsGroupInterface profileAlignment = ProfileAlignment.getInstance();
    
    public PA_MA_100() throws Exception {
        super();
    }

    @Override
    protected double[] weightComputation(String[][] alignment, double[][] distanceMatrix, Tree guideTree) {
        return DistanceAverageSequenceWeight.getInstance().weightComputation(alignment, distanceMatrix, guideTree);
    }

    /**
     * The distance step comes from ProtDistPAM here, and the normalization hook below uses the
     * same component so both agree.
     */
    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return ProtDistPAM.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return ProtDistPAM.getInstance().normalize(distanceMatrix);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    /**
     * Builds a new selector from the guide tree and sequences on each call. The distanceMatrix
     * argument is not used.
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
