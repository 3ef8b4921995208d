/*
 * Configures a progressive aligner from basic sequence weights, PDistance distances, a UPGMA guide
 * tree, unique-block pair selection and plain profile alignment. Each hook forwards its arguments
 * to one component. The pair selector is freshly built from the distance matrix and sequences, so
 * the UPGMA tree goes only to weighting. The profile merger is fetched once into a field.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignment;
import msa.methods.distance.PDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

// Basic Sequence Weight   (WEIGHT)
// PDistance               (DISTANCE)
// UPGMA                   (GUIDE_TREE)
// Unique Block Pair       (PAIR_SELECTION)
// Profile Alignment       (ALIGN_FUSION)
public class PA_AA_9 extends ProgressiveAligner{

    /**
     * Fetched once per aligner and reused for every fusion request.
     */
    private AlignmentsGroupInterface profileAlignment = ProfileAlignment.getInstance();

    public PA_AA_9() throws Exception {
        super();
    }

    @Override
    protected double[] weightComputation(String[][] alignment, double[][] distanceMatrix, Tree guideTree) {
        return BasicSequenceWeight.getInstance().weightComputation(alignment, distanceMatrix, guideTree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return PDistance.getInstance().distanceMatrixComputation(sequences);
    }

    /**
     * Normalization comes from the same PDistance component as the matrix itself.
     */
    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return PDistance.getInstance().normalize(distanceMatrix);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    /**
     * The guideTree argument is dropped. The selector is built from the distance matrix and
     * sequences each time.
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
