/*
 * Builds a progressive aligner from ProtDistCM distances, normalized by the same component, a
 * UPGMA guide tree, basic weights and nearest-pair selection. Aligned groups are merged with
 * ProfileAlignmentWithAffineGapModel. Unlike some sibling variants, guideTreeGeneration here
 * declares Exception, so tree building may fail with a checked exception. The merge component is
 * fetched once in the constructor, while every other hook fetches its component on each call.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithAffineGapModel;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_125 extends ProgressiveAligner {

    /**
     * Set once in the constructor and shared by every fusion step of the aligner.
     */
    private AlignmentsGroupInterface profileAlignment;

    public PA_MA_125() throws Exception {
        super();
        profileAlignment = ProfileAlignmentWithAffineGapModel.getInstance();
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
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        // Any exception from building the tree propagates to the caller unchanged.
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        // Each call yields a new selector built from the guide tree and the sequences.
        return new NearestPairSelection(guideTree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return profileAlignment;
    }

}
