/*
 * Plugs a protein pipeline into the ProgressiveAligner hooks. ProtDistCM computes and normalizes
 * pairwise distances, UPGMA builds the guide tree from them, and DistanceAverageSequenceWeight
 * derives weights from the sequences, matrix and tree. NearestPairSelection chooses merges along
 * the tree, and ProfileAlignmentSemiGlobalWithLogarithmGapMM aligns the groups. Construction loads
 * BLOSUM62 and feeds the static scoring values into a ProteinNW1970 instance before fetching the
 * fusion instance.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithLogarithmGapMM;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_306b extends ProgressiveAligner {

    /**
     * Non-final static read by the constructor: reassigning it changes only aligners constructed
     * later.
     */
    private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;

    private static short DEFAULT_MATCH = 0;
    private static short DEFAULT_MISMATCH = 3;
    private static short GOP = 12;
    private static short GEP = 3;

    private SubstitutionMatrix substitutionMatrix;
    private ProteinNW1970 pairwiseAligner;
    private AlignmentsGroupInterface ProfileAlignment;

    /**
     * Any exception from loading the matrix or building the aligner leaves the constructor, so no
     * partly set-up aligner is returned.
     */
    public PA_MA_306b() throws Exception {
        this.substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
        // Scores are passed as match, mismatch, GOP, GEP; being all shorts, a reordering would not
        // be caught at compile time.
        this.pairwiseAligner = new ProteinNW1970(substitutionMatrix,
                DEFAULT_MATCH,
                DEFAULT_MISMATCH,
                GOP,
                GEP);
        this.ProfileAlignment = ProfileAlignmentSemiGlobalWithLogarithmGapMM.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
        return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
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
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
        // Pairing is driven by the tree and sequences; the distanceMatrix argument is ignored
        // here.
        return new NearestPairSelection(tree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        // The same fusion instance is handed out on every call.
        return ProfileAlignment;
    }
}
