/*
 * Uses the same ProtDistCM distance and normalization steps, UPGMA guide tree, basic weights and
 * nearest-pair selection as the other tree-guided variants. Aligned groups are merged with
 * ProfileAlignmentSemiGlobal. The merge component is cached in a field by the constructor. Every
 * other hook fetches its component through getInstance on each call and forwards its arguments
 * unchanged.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobal;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_123b extends ProgressiveAligner {

    /**
     * Merge component used for every fusion step; the constructor assigns it after super() and it
     * never changes afterwards.
     */
    private AlignmentsGroupInterface profileAlignment;

    public PA_MA_123b() throws Exception {
        super();
        profileAlignment = ProfileAlignmentSemiGlobal.getInstance();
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
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        // A new selector is made on every call and receives only the tree and the sequences.
        return new NearestPairSelection(guideTree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return profileAlignment;
    }

}
