/*
 * Configures a progressive aligner with EditDistance distances, BasicSequenceWeight weights and a
 * neighbor-joining guide tree. Merges are picked by NearestPairSelection from the tree, and groups
 * are fused by a profile alignment with an affine gap model. Construction also prepares a protein
 * substitution matrix and a ProteinNW1970 pairwise aligner from static costs. Both are set up in
 * declaration order before the constructor body runs.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithAffineGapModel;
import msa.methods.distance.EditDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.sequenceWeight.BasicSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * Progressive Alignment with Profile Alignment with Affine Gap Model
 * 
 * Guide tree order pairs of sequence groups
 * Nearest pair selection
 * ProfileAlignmentWithAffineGapModel
 * 
 */
public class PA_MA_41 extends ProgressiveAligner {

	// Files

	private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;

	// Costs

	private static short DEFAULT_MATCH = 0;

	/**
	 * Because these are static they are initialized before the instance fields; they reach
	 * ProteinNW1970 as DEFAULT_MATCH 0, DEFAULT_MISMATCH 3, GOP 12 and GEP 3.
	 */
	private static short DEFAULT_MISMATCH = 3;

	private static short GOP = 12;

	private static short GEP = 3;

	// Pairwise Alignment:

	private SubstitutionMatrix substitutionMatrix = AlignmentUtil.getMatrix(
			Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);

	/**
	 * Declared below substitutionMatrix so that the matrix is already assigned when this
	 * constructor call runs; instance fields initialize top to bottom.
	 */
	private ProteinNW1970 pairwiseAligner = new ProteinNW1970(
			substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);

	// Profile Alignment Fusion Method:
	private AlignmentsGroupInterface profileAlignment = ProfileAlignmentWithAffineGapModel.getInstance();

	/**
	 * The matrix lookup and pairwise aligner construction in the field initializers execute as
	 * part of this constructor, so their exceptions propagate to the caller.
	 */
	public PA_MA_41() throws Exception {
	}

	@Override
	protected double[] weightComputation(String[][] aln, double[][] distances,
			Tree gTree) {
		return BasicSequenceWeight.getInstance().weightComputation(aln,
				distances, gTree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] alignment)
			throws Exception {
		return EditDistance.getInstance().distanceMatrixComputation(alignment);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix)
			throws Exception {
		return EditDistance.getInstance().normalize(distanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix)
			throws Exception {
		return NeighborJoining.getInstance().computeTree(distanceMatrix);
	}

	/**
	 * The distanceMatrix parameter is ignored; NearestPairSelection works from the guide tree and
	 * alignment.
	 */
	@Override
	protected PairSelectionInterface getPairSelection(
			double[][] distanceMatrix, Tree tree, String[][] alignment) {
		return new NearestPairSelection(tree, alignment);
	}

	/**
	 * Returns the affine-gap profile fusion instance fetched once at construction, so every merge
	 * uses the same object.
	 */
	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return profileAlignment;
	}

}
