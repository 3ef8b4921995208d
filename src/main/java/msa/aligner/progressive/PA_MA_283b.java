/*
 * Configures a protein progressive aligner with no guide tree, identical to PA_MA_283 except for
 * the fusion step. ProtDistJTT computes and normalizes distances, UniqueBlockPairSelection chooses
 * pairs from the matrix and sequences, and BasicSequenceWeight gives weights.
 * ProfileAlignmentSemiGlobalWithLogarithmGapMM fuses groups. Construction loads the BLOSUM62
 * matrix, then builds ProteinSW1981 and ProteinNW1970 aligners from it with the static constants.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithLogarithmGapMM;
import msa.methods.distance.ProtDistJTT;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.pairwiseAlignment.ProteinSW1981;
import msa.methods.sequenceWeight.BasicSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_283b extends ProgressiveAligner
{
	/**
	 * Static scoring settings shared by all instances; both pairwise aligners receive them as
	 * match, mismatch, GOP, GEP.
	 */
	private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
	private static short DEFAULT_MATCH = 0;
	private static short DEFAULT_MISMATCH = 3;
	private static short GOP = 12;
	private static short GEP = 3;
	private SubstitutionMatrix substitutionMatrix;
    /**
     * The local and global pairwise aligners are built from the same matrix and scores.
     */
    private ProteinSW1981 pairwiseAlignerLocal;
    private ProteinNW1970 pairwiseAligner;
    private AlignmentsGroupInterface ProfileAlignment;

    public PA_MA_283b() throws Exception
    {
        // Loaded before either aligner because both constructors take it; an exception here leaves
        // no instance.
        this.substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, PA_MA_283b.MATRIX_FILENAME);
        this.pairwiseAlignerLocal = new ProteinSW1981(substitutionMatrix, PA_MA_283b.DEFAULT_MATCH, PA_MA_283b.DEFAULT_MISMATCH, PA_MA_283b.GOP, PA_MA_283b.GEP);
        this.pairwiseAligner = new ProteinNW1970(substitutionMatrix, PA_MA_283b.DEFAULT_MATCH, PA_MA_283b.DEFAULT_MISMATCH, PA_MA_283b.GOP, PA_MA_283b.GEP);
		// Obtained from the shared singleton, so it is unaffected by the scoring constants above.
		this.ProfileAlignment = ProfileAlignmentSemiGlobalWithLogarithmGapMM.getInstance();
    }

	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
		// The tree passed in is forwarded as is; this class's own guideTreeGeneration yields null.
		return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return ProtDistJTT.getInstance().distanceMatrixComputation(sequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		return ProtDistJTT.getInstance().normalize(distanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		// No guide tree: pairs are selected from the distance matrix.
		return null;
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
		// Only the distance matrix and sequences reach the selector, so the missing guide tree
		// does not matter here.
		return new UniqueBlockPairSelection(distanceMatrix, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return ProfileAlignment;
	}	
}
