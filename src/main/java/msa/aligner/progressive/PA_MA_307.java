/*
 * Plugs a protein pipeline without a guide tree into ProgressiveAligner. ProtDistCM computes and
 * normalizes distances, BasicSequenceWeight weights the sequences, and UniqueBlockPairSelection
 * picks merges straight from the distance matrix and sequences. ProfileAlignmentWithLogarithmGapMM
 * merges the groups. The constructor loads BLOSUM62, builds a ProteinSW1981 and a ProteinNW1970
 * aligner with identical scores, then fetches the fusion instance.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGapMM;
import msa.methods.distance.ProtDistCM;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.pairwiseAlignment.ProteinSW1981;
import msa.methods.sequenceWeight.BasicSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_307 extends ProgressiveAligner {

    /**
     * Static and non-final: a change is seen only by aligners constructed after it.
     */
    private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;

    private static short DEFAULT_MATCH = 0;
    private static short DEFAULT_MISMATCH = 3;
    private static short GOP = 12;
    private static short GEP = 3;

    private SubstitutionMatrix substitutionMatrix;
    private ProteinSW1981 pairwiseAlignerLocal;
    private ProteinNW1970 pairwiseAligner;
    private AlignmentsGroupInterface ProfileAlignment;

    public PA_MA_307() throws Exception {
        this.substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
        // Both pairwise aligners get the same four values in the order match, mismatch, GOP, GEP,
        // so editing one static changes both together.
        this.pairwiseAlignerLocal = new ProteinSW1981(substitutionMatrix,
                DEFAULT_MATCH,
                DEFAULT_MISMATCH,
                GOP,
                GEP);
        this.pairwiseAligner = new ProteinNW1970(substitutionMatrix,
                DEFAULT_MATCH,
                DEFAULT_MISMATCH,
                GOP,
                GEP);
        this.ProfileAlignment = ProfileAlignmentWithLogarithmGapMM.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
        return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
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
        // No tree is built: getPairSelection ignores its tree argument and works from the distance
        // matrix, so the selector never depends on a tree.
        return null;
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
        // Distances decide the pairing here, so normalizeDistanceMatrix output shapes the merge
        // order.
        return new UniqueBlockPairSelection(distanceMatrix, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        // Returns the instance fetched once in the constructor, the same one on every call.
        return ProfileAlignment;
    }
}
