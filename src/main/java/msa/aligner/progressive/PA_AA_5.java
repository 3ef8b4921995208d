/*
 * Assembles a progressive aligner from basic sequence weights, PDistance distances, a UPGMA guide
 * tree, nearest-pair selection and affine-gap profile alignment. The hooks only forward their
 * inputs. The pair selector is rebuilt from the guide tree and sequences on each request, while
 * the affine-gap merger is fetched once into a field and handed back each time it is asked for.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithAffineGapModel;
import msa.methods.distance.PDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

// Basic Sequence Weight              (WEIGHT)
// PDistance                          (DISTANCE)
// UPGMA                              (GUIDE_TREE)
// Profile Alignment Affine Gap Model (ALIGN_FUSION)
// Nearest                            (PAIR_SELECTION)
public class PA_AA_5 extends ProgressiveAligner {

    /**
     * Holds the affine-gap merger, fetched once from getInstance() and returned by every fusion
     * request.
     */
    private AlignmentsGroupInterface profileAlignment = ProfileAlignmentWithAffineGapModel.getInstance();

    public PA_AA_5() throws Exception {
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

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return PDistance.getInstance().normalize(distanceMatrix);
    }

    /**
     * The throws clause is wider than needed, since UPGMA.computeTree is also called in this
     * package from a method that declares no checked exception.
     */
    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    /**
     * Uses guideTree rather than distanceMatrix. The selector is newly constructed each call.
     */
    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        return new NearestPairSelection(guideTree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return profileAlignment;
    }
}
