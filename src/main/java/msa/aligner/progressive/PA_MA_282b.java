/*
 * Configures a protein progressive aligner with the same distance, normalization, tree,
 * pair-selection and weighting hooks as PA_MA_282. ProtDistJTT, UPGMA, NearestPairSelection and
 * DistanceAverageSequenceWeight fill those hooks. The fusion step instead uses
 * ProfileAlignmentSemiGlobalWithLogarithmGapMM. Construction loads the BLOSUM62 matrix through
 * AlignmentUtil and then builds a ProteinNW1970 aligner from it with the static scoring constants.
 * The matrix has to exist first.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithLogarithmGapMM;
import msa.methods.distance.ProtDistJTT;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_282b extends ProgressiveAligner
{
	/**
	 * Static and shared across instances; passed to ProteinNW1970 in the order match, mismatch,
	 * GOP, GEP.
	 */
	private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
	private static short DEFAULT_MATCH = 0;
	private static short DEFAULT_MISMATCH = 3;
	private static short GOP = 12;
	private static short GEP = 3;
	private SubstitutionMatrix substitutionMatrix;
	private ProteinNW1970 pairwiseAligner;
    private AlignmentsGroupInterface ProfileAlignment;

    public PA_MA_282b() throws Exception
    {
        // Loaded first because the following line needs the matrix; an exception here stops
        // construction.
        this.substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, PA_MA_282b.MATRIX_FILENAME);
        this.pairwiseAligner = new ProteinNW1970(substitutionMatrix, PA_MA_282b.DEFAULT_MATCH, PA_MA_282b.DEFAULT_MISMATCH, PA_MA_282b.GOP, PA_MA_282b.GEP);
		// Taken from the shared singleton, independent of the scoring constants used for the
		// pairwise aligner.
		this.ProfileAlignment = ProfileAlignmentSemiGlobalWithLogarithmGapMM.getInstance();
    }

	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
		// Gets both the distance matrix and the tree, unlike the pair selector below, which takes
		// no matrix.
		return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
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
		return UPGMA.getInstance().computeTree(distanceMatrix);
		
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
		// A fresh selector per call from tree and sequences; the distance matrix argument goes
		// unused.
		return new NearestPairSelection(tree, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return ProfileAlignment;
	}
}
