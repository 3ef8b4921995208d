/*
 * Builds a progressive aligner from edit distances, a UPGMA guide tree, unique-block pair
 * selection, profile merging and basic weights, and also prepares a protein pairwise aligner. The
 * constructor loads a protein substitution matrix by file name and passes it, with the class's
 * score constants, to a ProteinNW1970 instance; the merge strategy is fetched in the same
 * constructor.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignment;
import msa.methods.distance.EditDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.sequenceWeight.BasicSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * Implementacion de PA con MA con EditDistance, UPGMA, UniqueBlock,
 * ProfileAlignment y BasicSequenceWeight.
 */
public class PA_MA_33 extends ProgressiveAligner {
	/**
	 * These constants are static but not final and are read only when an instance is constructed,
	 * so changing one affects aligners created afterwards, not existing ones.
	 */
	private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
	private static short DEFAULT_MATCH = 0;
	private static short DEFAULT_MISMATCH = 3;
	private static short GOP = 12;
	private static short GEP = 3;
	
	private SubstitutionMatrix substitutionMatrix;

	private ProteinNW1970 pairwiseAligner;
	
	private AlignmentsGroupInterface profileAlignment;

	public PA_MA_33() throws Exception {
		super();
		// Must run before the next line, which passes this matrix to the pairwise aligner; any
		// exception while loading it leaves the constructor and no instance is created.
		substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
		pairwiseAligner = new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
		profileAlignment = ProfileAlignment.getInstance();
	}
	
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
		return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return EditDistance.getInstance().distanceMatrixComputation(sequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		// Normalization uses the same EditDistance accessor as the raw matrix, keeping both steps
		// on one distance method.
		return EditDistance.getInstance().normalize(distanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
		return UPGMA.getInstance().computeTree(distanceMatrix);
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
		// Although guideTreeGeneration builds a UPGMA tree, this selector is constructed only from
		// the matrix and the sequences.
		return new UniqueBlockPairSelection(distanceMatrix, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return profileAlignment;
	}

}
