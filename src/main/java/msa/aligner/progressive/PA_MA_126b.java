/*
 * Joins DistanceAverageSequenceWeight weights to ProfileAlignmentSemiGlobalWithAffineGapModel
 * merging. It keeps the ProtDistCM distance and normalization steps, the UPGMA guide tree and
 * nearest-pair selection. The merge component is obtained once in the constructor and stored.
 * Every other hook fetches its component on each call and forwards its arguments unchanged.
 * Distances, normalization and tree building may each throw a checked exception, which passes
 * straight to the caller.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_126b extends ProgressiveAligner {

    /**
     * The only state this class holds; it is assigned once after super() and then only read.
     */
    private AlignmentsGroupInterface profileAlignment;

    public PA_MA_126b() throws Exception {
        super();
        profileAlignment = ProfileAlignmentSemiGlobalWithAffineGapModel.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
        // Weighting depends on the distance matrix and the guide tree, so both must be produced
        // before this hook is called.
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
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        // A new selector is built on each call from the guide tree and the sequences.
        return new NearestPairSelection(guideTree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return profileAlignment;
    }

}
