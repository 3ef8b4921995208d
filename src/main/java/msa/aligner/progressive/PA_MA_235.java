/*
 * Sets up one progressive multiple aligner for protein sequences by overriding the
 * ProgressiveAligner hooks with fixed strategies: edit distance to build and normalize the
 * distance matrix, UPGMA for the guide tree, basic sequence weights, unique-block pair selection
 * and profile alignment with a logarithm gap for merging. By their signatures, the hooks lead from
 * sequences to a distance matrix, then to a tree, then to weights and pair choices. Beyond the
 * scoring setup in its fields, the class keeps no state of its own.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGap;
import msa.methods.distance.EditDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.pairwiseAlignment.ProteinSW1981;
import msa.methods.sequenceWeight.BasicSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_235 extends ProgressiveAligner {

	private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;

	/**
	 * These four are static but not final. Reassigning any of them changes what every later
	 * instance of this class passes to its two aligners, in the order match, mismatch, GOP, GEP.
	 */
	private static short DEFAULT_MATCH = 0;
	private static short DEFAULT_MISMATCH = 3;
	private static short GOP = 12;
	private static short GEP = 3;

    /**
     * Loaded in each instance's field initializers, which run only after super() returns. Both
     * pairwise aligners below share this one matrix object.
     */
    private SubstitutionMatrix substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN,
			MATRIX_FILENAME);
    
	private ProteinSW1981 pairwiseAlignerLocal = new ProteinSW1981(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
    private ProteinNW1970 pairwiseAligner = new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
	
	/**
	 * Set once per instance and returned unchanged by getAlignmentsFusion on every call.
	 */
	private AlignmentsGroupInterface ProfileAlignment = ProfileAlignmentWithLogarithmGap.getInstance();
	
	/**
	 * Declares Exception so that a failure in super() or in a field initializer, such as the
	 * matrix load, reaches whoever creates the aligner.
	 */
	public PA_MA_235() throws Exception {
		super();
	}
	
	@Override
	protected double[] weightComputation(String[][] sequences,
			double[][] distanceMatrix, Tree tree) {
		return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
	}
	
	
	
	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception{
		return EditDistance.getInstance().distanceMatrixComputation(sequences);
	}
	
	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		// Normalizes with the same EditDistance object that computed the values, so the scale
		// matches the metric.
		return EditDistance.getInstance().normalize(distanceMatrix);
	}
	
	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		return UPGMA.getInstance().computeTree(distanceMatrix);
	}
	
	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree,
			String[][] sequences) {
		// The tree argument is not passed on. Pairs are chosen from the distance matrix and the
		// sequences alone.
		return new UniqueBlockPairSelection(distanceMatrix, sequences);
	}
	
	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return ProfileAlignment;
	}

}
