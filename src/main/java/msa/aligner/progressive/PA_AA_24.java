/*
 * Provides a progressive aligner combining distance-average sequence weights, PDistance distances
 * and a NeighborJoining tree. It uses unique-block pair selection and affine-gap profile alignment
 * for merging groups. The overrides hold no logic of their own. Each one forwards its arguments to
 * a component, and only the fusion object is kept in a field so that repeated requests yield the
 * same instance.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithAffineGapModel;
import msa.methods.distance.PDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

// DistanceAverage Sequence Weight   (WEIGHT)
// PDistance                         (DISTANCE)
// Neighbor Joining                  (GUIDE_TREE)
// Unique Block Pair                 (PAIR_SELECTION)
// Profile Alignment with Affine Gap Model       (ALIGN_FUSION)
public class PA_AA_24 extends ProgressiveAligner {

    /**
     * Reused across calls. Being an instance initializer, it is assigned only after super() in the
     * constructor has finished.
     */
    private AlignmentsGroupInterface profileAlignment = ProfileAlignmentWithAffineGapModel.getInstance();

    public PA_AA_24() throws Exception {
        super();
    }

    /**
     * All three inputs are passed straight through. The weight array returned is whatever
     * DistanceAverageSequenceWeight computes from them.
     */
    @Override
    protected double[] weightComputation(String[][] alignment, double[][] distanceMatrix, Tree guideTree) {
        return DistanceAverageSequenceWeight.getInstance().weightComputation(alignment, distanceMatrix, guideTree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return PDistance.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return PDistance.getInstance().normalize(distanceMatrix);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        return NeighborJoining.getInstance().computeTree(distanceMatrix);
    }
   
    /**
     * Pair selection here depends on the distance matrix and sequences only. The guide tree built
     * above does not reach this selector.
     */
    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        return new UniqueBlockPairSelection(distanceMatrix, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return profileAlignment;
    }
}
