/*
 * Sets up a progressive protein aligner by filling in each hook of ProgressiveAligner with a fixed
 * method. Distances and their normalization come from ProtDistCM, the guide tree from UPGMA, and
 * sequence weights from BasicSequenceWeight. Pairs are chosen along the tree by
 * NearestPairSelection and profiles are merged by ProfileAlignmentSemiGlobalWithLogarithmGapMM.
 * The constructor loads the BLOSUM62 cost matrix, builds one global pairwise aligner from it, and
 * fetches the profile aligner that getAlignmentsFusion returns on every call.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithLogarithmGapMM;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.sequenceWeight.BasicSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_305b extends ProgressiveAligner {

	// matrix
	private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;

	// pairwise alignment configurations
	private static short DEFAULT_MATCH = 0; // matches cost nothing
	/**
	 * Static, so all instances share these values. The constructor passes them, after the match
	 * value above, to the pairwise aligner in the order match, mismatch, open, extension.
	 */
	private static short DEFAULT_MISMATCH = 3; // mismatches are costly
	private static short GOP = 12; // Gap Open Penalty
	private static short GEP = 3; // Gap Extension Penalty

	// object of substitution matrix
	private SubstitutionMatrix substitutionMatrix;

	// object of pairwise aligner
	private ProteinNW1970 pairwiseAligner;
	
	// Alignments group
	private AlignmentsGroupInterface ProfileAlignment = null;

	public PA_MA_305b() throws Exception
	{
		// Must precede the aligner constructor, which takes this field, still null before this
		// line. A loading failure propagates out.
		this.substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
		pairwiseAligner = new ProteinNW1970(this.substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
		ProfileAlignment = ProfileAlignmentSemiGlobalWithLogarithmGapMM.getInstance();
	}

	@Override
	protected double[] weightComputation(String[][] sequences, 
									double[][] originalDistMatrix, 
									Tree tree) {
		return BasicSequenceWeight.getInstance().weightComputation(sequences, originalDistMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return ProtDistCM.getInstance().distanceMatrixComputation(sequences); 
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distMatrix) throws Exception {
		return ProtDistCM.getInstance().normalize(distMatrix);
	}


	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
	return UPGMA.getInstance().computeTree(distanceMatrix);
	}

	/**
	 * A new selector is built per call from the tree and the aligned sequences. The distance
	 * matrix is not passed on.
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
