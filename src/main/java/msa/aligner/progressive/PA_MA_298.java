/*
 * Sets up a progressive protein aligner in which PAM distances, normalized by the same class, feed
 * a UPGMA guide tree and a nearest-pair selector built from that tree. Sequence weights are
 * averaged from the distances, and groups are merged with the profile aligner using the
 * logarithmic gap model. The distance matrix has to come first, since the tree, the weights and
 * the pair selector all take it or the tree as input.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGapMM;
import msa.methods.distance.ProtDistPAM;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_298 extends ProgressiveAligner {
private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
	
	private static short DEFAULT_MATCH = 0;
	private static short DEFAULT_MISMATCH = 3;
	
	private static short GOP = 12; 
	private static short GEP = 3; 
	
	/**
	 * Built per instance, so each aligner object loads the matrix again. The NW1970 aligner below
	 * receives it together with the static costs.
	 */
	private SubstitutionMatrix substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
	private ProteinNW1970 pairwiseAligner = new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
	
	private AlignmentsGroupInterface ProfileAlignment = ProfileAlignmentWithLogarithmGapMM.getInstance();
	
	public PA_MA_298() throws Exception
	{
		super();
	}
	
	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree)
	{
		// Receives both the matrix and the tree, so it can only run after both have been computed.
		return  DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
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
		return UPGMA.getInstance().computeTree(distanceMatrix);
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
		return new NearestPairSelection(tree, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion(){
		return this.ProfileAlignment;
	}

}
