/*
 * Sets up a concrete progressive aligner that differs from the basic-weight NeighborJoining
 * variant only in how sequences are weighted. Here weights come from
 * DistanceAverageSequenceWeight, which is handed the alignment, distance matrix and guide tree
 * unchanged. PDistance supplies the matrix and its normalization, NeighborJoining builds the tree,
 * and profile alignment merges the groups.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignment;
import msa.methods.distance.PDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

// DistanceAverage Sequence Weight   (WEIGHT)
// PDistance                         (DISTANCE)
// Neighbor Joining                  (GUIDE_TREE)
// Unique Block Pair                 (PAIR_SELECTION)
// Profile Alignment                 (ALIGN_FUSION)
public class PA_AA_22 extends ProgressiveAligner {

    /**
     * Set by a Java instance initializer, which runs after ProgressiveAligner's constructor
     * returns. The same object is then returned by every getAlignmentsFusion call.
     */
    private AlignmentsGroupInterface profileAlignment = ProfileAlignment.getInstance();

    public PA_AA_22() throws Exception {
        super();
    }

    @Override
    protected double[] weightComputation(String[][] alignment, double[][] distanceMatrix, Tree guideTree) {
        return DistanceAverageSequenceWeight.getInstance().weightComputation(alignment, distanceMatrix, guideTree);
    }

    /**
     * The same PDistance component produces the matrix and, in the next hook, normalizes it, so
     * both steps follow one metric.
     */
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
     * Ignores guideTree and builds a fresh UniqueBlockPairSelection from the distance matrix and
     * the sequences each time it is asked.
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
