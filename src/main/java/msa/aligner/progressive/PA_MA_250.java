package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGap;
import msa.methods.distance.ProtDistPMB;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * <ul>
 * <li>Extends {@link ProgressiveAligner}, a skeleton for creating MSA
 * implementations. Refer ProgressiveAligner for additional information.
 * 
 * <li>Protein Pairwise Aligner
 * 
 * <li><b> Protein Global Pairwise Alignment - {@link ProteinNW1970} Algorithm
 * for finding optimal global alignment for pairs of protein sequences. </b>
 * 
 * <li>Distance Matrix
 * 
 * <li><b> Distance Matrix - {@link ProtDistPMB} Computes and normalizes the
 * distance matrix between protein sequences. </b>
 * 
 * 
 * <li>Guide Tree Generator Using Guide Tree to infer better alignment between
 * sequences.
 * 
 * <li><b> Guide Tree Generation - {@link UPGMA} For conducting UPGMA algorithm
 * which generates guide tree for sequences. </b>
 * 
 * 
 * <li>Pair Selection from Guide Tree Pair wise alignments while traversing
 * guide tree.
 * 
 * <li><b> Pair Selection - {@link NearestPairSelection} For selecting nearest
 * pairs from the guide tree. </b>
 * 
 * <li>Group Alignment from guide tree and pair wise sequence alignments
 * 
 * <li><b> Sequence Profile merging with logarithm gaps -
 * {@link ProfileAlignmentWithLogarithmGap} For aligning groups of sequences.
 * </b>
 * 
 * <li>Weight Calculating Weight for sequences
 * 
 * <li><b> Weight Calculating - {@link DistanceAverageSequenceWeight} </b>
 * 
 * 
 */
public class PA_MA_250 extends ProgressiveAligner {

	// PAIR_WISE_ALIGNMENT
	private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
	/**
	 * These scores are static but not final. Changing one affects only aligners built afterwards,
	 * because each short is copied into the constructor call below.
	 */
	private static short DEFAULT_MATCH = 0;
	private static short DEFAULT_MISMATCH = 3;
	private static short GOP = 12;
	private static short GEP = 3;

	/**
	 * Field initializers run in textual order, so the matrix must stay above the aligner that
	 * receives it. If it were moved below, the aligner would be built with a null matrix.
	 */
	private SubstitutionMatrix substitutionMatrix = AlignmentUtil.getMatrix(
			Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
	private ProteinNW1970 pairwiseAligner = new ProteinNW1970(
			substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);

	// END PAIR_WISE_ALIGNMENT

	// PROFILEALIGNMENT

	private AlignmentsGroupInterface ProfileAlignment = ProfileAlignmentWithLogarithmGap
			.getInstance();

	// END PROFILEALIGNMENT

	public PA_MA_250() throws Exception {
		// The instance fields above are set only after this call returns, so superclass
		// constructor code that calls the overrides here would see them as null. Checked
		// exceptions from those initializers fall under the throws clause.
		super();
	}

	@Override
	protected double[] weightComputation(String[][] sequences,
			double[][] distanceMatrix, Tree tree) {

		return (DistanceAverageSequenceWeight.getInstance()
				.weightComputation(sequences, distanceMatrix, tree));
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences)
			throws Exception {
		return ProtDistPMB.getInstance()
				.distanceMatrixComputation(sequences);
	}

	/**
	 * The same class both computes and normalizes the distances, so both steps use one distance
	 * model.
	 */
	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix)
			throws Exception {
		double[][] normalizedDistanceMatrix;
		normalizedDistanceMatrix = ProtDistPMB.getInstance()
				.normalize(distanceMatrix);
		return normalizedDistanceMatrix;
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		Tree guideTree;
		guideTree = UPGMA.getInstance()
				.computeTree(distanceMatrix);
		return guideTree;
	}

	/**
	 * Pairs are chosen from the guide tree and the sequences; the distance matrix is not passed
	 * on. Each call builds a new selector.
	 */
	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix,
			Tree tree, String[][] sequences) {
		PairSelectionInterface pairSelection = new NearestPairSelection(
				tree, sequences);
		return pairSelection;
	}

	/**
	 * Every call returns the same profile aligner, which was fetched once when this object was
	 * built.
	 */
	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return ProfileAlignment;
	}

}
