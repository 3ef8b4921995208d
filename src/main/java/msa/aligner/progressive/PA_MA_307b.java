/*
 * Fits a protein pipeline without a guide tree into the ProgressiveAligner hooks. ProtDistCM
 * supplies raw and normalized distances, BasicSequenceWeight assigns weights, and
 * UniqueBlockPairSelection chooses merge pairs from the distance matrix and sequences.
 * ProfileAlignmentSemiGlobalWithLogarithmGapMM combines the groups. The constructor reads the
 * static settings to load BLOSUM62 and build matching ProteinSW1981 and ProteinNW1970 aligners,
 * then obtains the fusion instance.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithLogarithmGapMM;
import msa.methods.distance.ProtDistCM;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.pairwiseAlignment.ProteinSW1981;
import msa.methods.sequenceWeight.BasicSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_307b extends ProgressiveAligner {

    /**
     * Shared, reassignable static consulted only during construction, so existing aligners keep
     * the matrix they loaded.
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

    /**
     * An exception from matrix loading or aligner setup propagates out, so no half-built aligner
     * is returned.
     */
    public PA_MA_307b() throws Exception {
        this.substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
        // Match, mismatch, GOP and GEP are passed in this order to both aligners; all are shorts,
        // so a swapped order would compile unnoticed.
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
        this.ProfileAlignment = ProfileAlignmentSemiGlobalWithLogarithmGapMM.getInstance();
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
        // No guide tree is produced; the pair selector below takes no tree and reads only
        // distances and sequences.
        return null;
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
        return new UniqueBlockPairSelection(distanceMatrix, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        // Same instance on every call, obtained once at construction.
        return ProfileAlignment;
    }
}
