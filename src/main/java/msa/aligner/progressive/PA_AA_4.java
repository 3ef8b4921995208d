/*
 * Configures a progressive aligner with distance-average weights, PDistance distances and a UPGMA
 * guide tree. Pairs are chosen by NearestPairSelection and merged by plain profile alignment. The
 * weight hook receives the alignment, distance matrix and tree together. The pair selector is
 * given the tree and sequences, so the tree from UPGMA decides the pairing order while the raw
 * matrix is not consulted there.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignment;
import msa.methods.distance.PDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

// DistanceAverage Sequence Weight   (WEIGHT)
// PDistance                         (DISTANCE)
// UPGMA                             (GUIDE_TREE)
// Nearest                           (PAIR_SELECTION)
// Profile Alignment                 (ALIGN_FUSION)
public class PA_AA_4 extends ProgressiveAligner{

    /**
     * One merger per aligner, assigned after the superclass constructor returns and reused on
     * every fusion request.
     */
    private AlignmentsGroupInterface profileAlignment = ProfileAlignment.getInstance();

    public PA_AA_4() throws Exception {
        super();
    }

    @Override
    protected double[] weightComputation(String[][] alignment, double[][] distanceMatrix, Tree guideTree) {
        return DistanceAverageSequenceWeight.getInstance().weightComputation(alignment, distanceMatrix, guideTree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return PDistance.getInstance().distanceMatrixComputation(sequences);
    }

    /**
     * Normalization is delegated to the same PDistance component that built the matrix, keeping
     * the two steps consistent.
     */
    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception{
        return PDistance.getInstance().normalize(distanceMatrix);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }
    
    /**
     * Creates a new NearestPairSelection on each call from the guide tree and sequences. The
     * distanceMatrix argument is ignored.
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
