/*
 * Builds a progressive aligner from ProtDistCM distances with normalization, a UPGMA guide tree,
 * basic sequence weights and nearest-pair selection over the tree. Aligned groups are merged
 * through ProfileAlignment instead of a consensus merge. That component is obtained once in the
 * constructor and reused for every fusion. All other hooks fetch a component on each call and
 * return its result directly.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignment;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_123 extends ProgressiveAligner {

    /**
     * Set once by the constructor and returned as is by getAlignmentsFusion.
     */
    private AlignmentsGroupInterface profileAlignment;

    public PA_MA_123() throws Exception {
        super();
        profileAlignment = ProfileAlignment.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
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
    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
        // The tree is built from the matrix this hook receives, and nearest-pair selection later
        // walks that same tree.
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
