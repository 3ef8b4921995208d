/*
 * Sets up a progressive protein aligner with ProtDistJTT for the distance matrix and its
 * normalization, UPGMA for the guide tree, distance-average sequence weights, nearest-pair
 * selection over the tree, and logarithm-gap profile alignment for merging. The hook signatures
 * lead from the sequences to a matrix, from the matrix to a tree, and from the tree to the pairs
 * chosen. The fields keep one global pairwise aligner and its matrix, created per instance once
 * super() has returned.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGap;
import msa.methods.distance.ProtDistJTT;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_242 extends ProgressiveAligner {

	private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;

	/**
	 * These static, non-final values are read when each instance builds its aligner, so a change
	 * affects only instances created afterwards.
	 */
	private static short DEFAULT_MATCH = 0;
	private static short DEFAULT_MISMATCH = 3;
	private static short GOP = 12;
	private static short GEP = 3;

    private SubstitutionMatrix substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN,
			MATRIX_FILENAME);
        
    /**
     * The single pairwise aligner here, built from the matrix above with match, mismatch, GOP and
     * GEP in that order.
     */
    private ProteinNW1970 pairwiseAligner = new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
	
	private AlignmentsGroupInterface ProfileAlignment = ProfileAlignmentWithLogarithmGap.getInstance();
	
	/**
	 * Exception is declared so that failures in super() or in the field initializers propagate to
	 * the caller.
	 */
	public PA_MA_242() throws Exception {
		super();
	}
	
	@Override
	protected double[] weightComputation(String[][] sequences,
			double[][] distanceMatrix, Tree tree) {
		return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
	}
	
	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return ProtDistJTT.getInstance().distanceMatrixComputation(sequences);
	}
	
	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		// Normalization uses the same ProtDistJTT object that produced the distances, keeping one
		// scale.
		return ProtDistJTT.getInstance().normalize(distanceMatrix);
	}
	
	
	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		return UPGMA.getInstance().computeTree(distanceMatrix);
	}
	
	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree,
			String[][] sequences) {
		// The distance matrix is not passed on, and pairs are chosen from the tree and the
		// sequences.
		return new NearestPairSelection(tree, sequences);
	}
	
	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return ProfileAlignment;
	}

}
