/*
 * Builds one protein progressive-alignment setup: edit distances between the sequences, normalized
 * by the same EditDistance object; a UPGMA guide tree built from a distance matrix; basic sequence
 * weights; block-based pair selection driven by the distance matrix; and profile alignment with an
 * affine gap model to merge groups. Each override hands its arguments to a library object and
 * returns the result unchanged, and the ProgressiveAligner superclass decides when each hook runs.
 * The constructor also loads a BLOSUM62 substitution matrix and builds a ProteinNW1970 pairwise
 * aligner from it and the static scoring values.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithAffineGapModel;
import msa.methods.distance.EditDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.sequenceWeight.BasicSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * Implements Progressive Alignment, with Profile Alignment using an affine
 * gap model, PairSelection with UniqueBlockPairSelection and UPGMA guide tree.
 */
public class PA_MA_35 extends ProgressiveAligner {
	// Default substitution matrix
	private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;

	/**
	 * Only the constructor reads these static values, so changing them affects only aligners built
	 * afterwards. ProteinNW1970 receives DEFAULT_MATCH and DEFAULT_MISMATCH as its match and
	 * mismatch arguments, and GOP and GEP as its last two arguments.
	 */
	private static short DEFAULT_MATCH = 0;
	private static short DEFAULT_MISMATCH = 3;
	private static short GOP = 12;
	private static short GEP = 3;

	private SubstitutionMatrix substitutionMatrix;
	private ProteinNW1970 pairwiseAligner;

	private AlignmentsGroupInterface profileAlignment;

	public PA_MA_35() throws Exception {
		super();
		// Loading the matrix file can fail, and nothing here catches the error, so the exception
		// leaves the constructor and no aligner is returned.
		substitutionMatrix = AlignmentUtil
				.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);

		pairwiseAligner = new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH,
				DEFAULT_MISMATCH, GOP, GEP);

		// This object is fetched once here, and getAlignmentsFusion returns the same object on
		// every call.
		profileAlignment = ProfileAlignmentWithAffineGapModel.getInstance();
	}

	/**
	 * Sequence weight method
	 */
	@Override
	protected double[] weightComputation(String[][] sequences,
			double[][] distanceMatrix, Tree tree) {
		return BasicSequenceWeight.getInstance().weightComputation(sequences,
				distanceMatrix, tree);
	}

	/**
	 * Edit distance matrix method
	 */
	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return EditDistance.getInstance()
				.distanceMatrixComputation(sequences);
	}

	/**
	 * Edit distance normalization method
	 */
	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		return EditDistance.getInstance().normalize(distanceMatrix);
	}

	/**
	 * UPGMA guide tree method
	 */
	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
		return UPGMA.getInstance().computeTree(distanceMatrix);
	}

	/**
	 * Pair Selection method
	 */
	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix,
			Tree tree, 
			String[][] sequences) {
		return new UniqueBlockPairSelection(distanceMatrix, sequences);
	}

	/**
	 * Profile alignment method
	 */
	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return this.profileAlignment;
	}
}
