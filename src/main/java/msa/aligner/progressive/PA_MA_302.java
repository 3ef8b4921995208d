/*
 * Sets up a progressive protein aligner by filling in each hook of ProgressiveAligner with a fixed
 * method. Distances and their normalization come from ProtDistPAM, the guide tree from
 * NeighborJoining, and weights from DistanceAverageSequenceWeight, which receives both the
 * original distance matrix and the tree. Pairs are chosen along the tree by NearestPairSelection
 * and profiles are merged by ProfileAlignmentWithLogarithmGapMM. The constructor loads the
 * BLOSUM62 cost matrix and builds two pairwise aligners from it. It then fetches the single
 * profile aligner returned by getAlignmentsFusion.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGapMM;
import msa.methods.distance.ProtDistPAM;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.pairwiseAlignment.ProteinSW1981;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_302 extends ProgressiveAligner {

	// matrix
	private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;

	// pairwise alignment configurations
	private static short DEFAULT_MATCH = 0; // matches cost nothing
	/**
	 * Static and shared by all instances. Together with the match value above, these values go to
	 * both pairwise aligners in the order match, mismatch, open, extension.
	 */
	private static short DEFAULT_MISMATCH = 3; // mismatches are costly
	private static short GOP = 12; // Gap Open Penalty
	private static short GEP = 3; // Gap Extension Penalty

	// object of substitution matrix
	private SubstitutionMatrix substitutionMatrix;

	// object of pairwise aligner
	private ProteinSW1981 pairwiseAlignerLocal;
	private ProteinNW1970 pairwiseAligner;
	
	// Alignments group
	private AlignmentsGroupInterface ProfileAlignment = null;

	public PA_MA_302() throws Exception
	{
		// Assigned first because both aligner constructors below take this field, which holds null
		// before this line. A loading failure leaves the constructor as an exception.
		this.substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
		pairwiseAlignerLocal = new ProteinSW1981(this.substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
		pairwiseAligner = new ProteinNW1970(this.substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
		ProfileAlignment = ProfileAlignmentWithLogarithmGapMM.getInstance();
	}

	@Override
	protected double[] weightComputation(String[][] sequences, double[][] originalDistMatrix, Tree tree) {
		return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, originalDistMatrix, tree);
	}
	
	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return ProtDistPAM.getInstance().distanceMatrixComputation(sequences); 
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distMatrix) throws Exception {
		return ProtDistPAM.getInstance().normalize(distMatrix);
	}


	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		return NeighborJoining.getInstance().computeTree(distanceMatrix);
	}
	
	/**
	 * A new selector is built on each call from the tree and the aligned sequences. The distance
	 * matrix is not passed on, so selection depends on the tree.
	 */
	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] alignedSequences) {
		return new NearestPairSelection(tree, alignedSequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return ProfileAlignment;
	}


}
