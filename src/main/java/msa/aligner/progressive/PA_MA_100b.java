/*
 * Sets up a progressive aligner that matches the ProtDistPAM, UPGMA and nearest-pair configuration
 * but merges groups with ProfileAlignmentSemiGlobal. Weights come from
 * DistanceAverageSequenceWeight, given the alignment, matrix and tree. Distances and their
 * normalization both come from ProtDistPAM. The nearest-pair selector is rebuilt from the guide
 * tree and sequences per call, while the semi-global merger is fetched once and reused.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobal;
import msa.methods.distance.ProtDistPAM;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

// DistanceAverage Sequence Weight   (WEIGHT)
// ProtDistPAM                       (DISTANCE)
// UPGMA                             (GUIDE_TREE)
// Nearest                           (PAIR_SELECTION)
// Profile Alignment Semi Global     (ALIGN_FUSION)
public class PA_MA_100b extends ProgressiveAligner{

    /**
     * The semi-global merger is stored under the same field name as the plain profile variants and
     * returned unchanged on every fusion request.
     */
    private AlignmentsGroupInterface profileAlignment = ProfileAlignmentSemiGlobal.getInstance();
    
    public PA_MA_100b() throws Exception {
        super();
    }

    @Override
    protected double[] weightComputation(String[][] alignment, double[][] distanceMatrix, Tree guideTree) {
        return DistanceAverageSequenceWeight.getInstance().weightComputation(alignment, distanceMatrix, guideTree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return ProtDistPAM.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return ProtDistPAM.getInstance().normalize(distanceMatrix);
    }

    /**
     * No checked exception is declared, which is possible because UPGMA.computeTree declares none.
     */
    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    /**
     * Only the guide tree and sequences reach the selector, and a new instance is created each
     * time.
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
