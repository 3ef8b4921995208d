/*
 * Uses the standard tree-guided pipeline: ProtDistCM distances with normalization, a UPGMA tree
 * that may throw a checked exception, basic sequence weights and nearest-pair selection. Groups
 * are merged with ProfileAlignmentSemiGlobalWithAffineGapModel. The merge component is the only
 * state, stored once by the constructor. The remaining hooks delegate to components obtained
 * through getInstance, and their signatures require distances before the tree and the tree before
 * weighting and selection.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_125b extends ProgressiveAligner {

    /**
     * Merge component used by every fusion step; the constructor assigns it after super() and it
     * never changes.
     */
    private AlignmentsGroupInterface profileAlignment;

    public PA_MA_125b() throws Exception {
        super();
        profileAlignment = ProfileAlignmentSemiGlobalWithAffineGapModel.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
        // Weights come from the sequences, the distance matrix and the tree, so the tree must be
        // computed first.
        return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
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
