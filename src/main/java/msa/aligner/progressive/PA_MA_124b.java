/*
 * Pairs DistanceAverageSequenceWeight weights with ProfileAlignmentSemiGlobal merging. It keeps
 * the ProtDistCM distance and normalization steps, the UPGMA guide tree and nearest-pair
 * selection. Only the merge component is stored, fetched once in the constructor. The other hooks
 * each obtain a component through getInstance on each call and return its result directly, so the
 * argument order given in each signature determines what must be computed first.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobal;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_124b extends ProgressiveAligner {

    /**
     * Merge component assigned after super() returns; every fusion step goes through this one
     * reference.
     */
    private AlignmentsGroupInterface profileAlignment;

    public PA_MA_124b() throws Exception {
        super();
        profileAlignment = ProfileAlignmentSemiGlobal.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
        return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return ProtDistCM.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        // Needs the matrix that distanceMatrixComputation produced, so it can only run after that
        // hook.
        return ProtDistCM.getInstance().normalize(distanceMatrix);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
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
