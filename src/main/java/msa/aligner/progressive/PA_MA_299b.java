/*
 * Sets up a progressive protein aligner with no guide tree. PAM distances, normalized by the same
 * class, drive a unique-block pair selector, sequences get basic weights, and groups are merged
 * with the semi-global profile aligner using the logarithmic gap model. ProteinSW1981 and
 * ProteinNW1970 aligners are built from one substitution matrix and the same static costs, after
 * the superclass constructor has run.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithLogarithmGapMM;
import msa.methods.distance.ProtDistPAM;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.pairwiseAlignment.ProteinSW1981;
import msa.methods.sequenceWeight.BasicSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_299b extends ProgressiveAligner {
private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
	
	private static short DEFAULT_MATCH = 0;
	private static short DEFAULT_MISMATCH = 3;
	
	private static short GOP = 12; 
	private static short GEP = 3; 
	
	private SubstitutionMatrix substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
	/**
	 * Both aligners share the same matrix instance and the same four static costs, so a cost
	 * change affects both alike.
	 */
	private ProteinSW1981 pairwiseAlignerLocal = new ProteinSW1981(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
	private ProteinNW1970 pairwiseAligner = new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
	
	private AlignmentsGroupInterface ProfileAlignment = ProfileAlignmentSemiGlobalWithLogarithmGapMM.getInstance();
	
	public PA_MA_299b() throws Exception
	{
		super();
	}
	
	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree)
	{
		return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return ProtDistPAM.getInstance().distanceMatrixComputation(sequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception{
		 return ProtDistPAM.getInstance().normalize(distanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		// No guide tree here: the method returns null, and pair selection is built from the
		// distance matrix instead.
		return null;
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
		return new UniqueBlockPairSelection(distanceMatrix, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion(){
		return this.ProfileAlignment;
	}

}
