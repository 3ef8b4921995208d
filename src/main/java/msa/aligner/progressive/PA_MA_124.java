/*
 * Combines ProfileAlignment merging with DistanceAverageSequenceWeight weights. Distances come
 * from ProtDistCM and are normalized by it, UPGMA builds the guide tree, and NearestPairSelection
 * chooses the pairs. The merge component is fetched once in the constructor. Every other hook
 * delegates to a component obtained per call, so this class holds no per-run state of its own.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignment;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_124 extends ProgressiveAligner {

    /**
     * Held for the lifetime of the aligner and returned unchanged by getAlignmentsFusion.
     */
    private AlignmentsGroupInterface profileAlignment;

    public PA_MA_124() throws Exception {
        super();
        profileAlignment = ProfileAlignment.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
        // Takes the sequences, the distance matrix and the guide tree together, so the tree must
        // be built before weights are computed.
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
