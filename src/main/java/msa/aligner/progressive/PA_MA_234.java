/*
 * Configures a progressive multiple aligner by overriding the hooks of ProgressiveAligner.
 * EditDistance computes and normalizes the distance matrix, and UPGMA builds the guide tree.
 * DistanceAverageSequenceWeight derives the weights from the sequences, matrix and tree.
 * NearestPairSelection picks pairs from the tree, and ProfileAlignmentWithLogarithmGap fuses them.
 * The constructor also loads a protein substitution matrix and builds a ProteinNW1970 pairwise
 * aligner from it.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGap;
import msa.methods.distance.EditDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_234 extends ProgressiveAligner{
	
	/**
	 * Protein cost matrix file given by the BLOSUM62 constant and loaded when the aligner is
	 * constructed.
	 */
	private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
	/**
	 * Scoring values passed to ProteinNW1970 in constructor order: match 0, mismatch 3, GOP 12,
	 * GEP 3.
	 */
	private static short DEFAULT_MATCH = 0;
	private static short DEFAULT_MISMATCH = 3;
	private static short GOP = 12;
	private static short GEP = 3;
	
	private SubstitutionMatrix substitutionMatrix;
	private ProteinNW1970 pairwiseAligner;
	private AlignmentsGroupInterface ProfileAlignment; 

	public PA_MA_234() throws Exception{
		super();
		// Has to come before building ProteinNW1970, which receives this matrix; a loading failure
		// aborts the constructor.
		substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
		pairwiseAligner = new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);	
		ProfileAlignment = ProfileAlignmentWithLogarithmGap.getInstance();
	}
	
	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
		return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
	}
	
	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return EditDistance.getInstance().distanceMatrixComputation(sequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception{
		// Uses the same EditDistance helper as distanceMatrixComputation, so normalization follows
		// the metric that produced the values.
		return EditDistance.getInstance().normalize(distanceMatrix);
	}
	
	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		return UPGMA.getInstance().computeTree(distanceMatrix);
	}
	
	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
		// Selection follows the UPGMA guide tree; the distance matrix is not passed to the
		// selector.
		return new NearestPairSelection(tree, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return this.ProfileAlignment;
	}

}
