/*
 * Assembles a progressive protein aligner driven by a neighbor-joining tree. ProtDistPMB computes
 * and normalizes the distance matrix, and NeighborJoining builds the tree from a distance matrix.
 * The tree and sequences together build a NearestPairSelection. DistanceAverageSequenceWeight
 * computes weights from the sequences, matrix and tree. ProfileAlignmentWithLogarithmGapMM, fixed
 * in the constructor, merges the groups. The constructor loads the substitution matrix before
 * building the local and global pairwise aligners that both use it.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGapMM;
import msa.methods.distance.ProtDistPMB;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.pairwiseAlignment.ProteinSW1981;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_294 extends ProgressiveAligner {
	/**
	 * Static and non-final; because the constructor reads it each time, changing it alters the
	 * matrix for later instances.
	 */
	private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
	/**
	 * Given positionally after the matrix to both aligner constructors, so their argument order
	 * must be preserved.
	 */
	private static short DEFAULT_MATCH = 0;
	private static short DEFAULT_MISMATCH = 3;
	private static short GOP = 12;
	private static short GEP = 3;
	private SubstitutionMatrix substitutionMatrix; 
	/**
	 * Both aligners are made from the same matrix instance and scoring values.
	 */
	private ProteinSW1981 pairwiseAlignerLocal;
	private ProteinNW1970 pairwiseAligner;
	private AlignmentsGroupInterface ProfileAlignment;	
	
	/**
	 *  MA, Weights: DistanceAverage, Matrix: Blosum62, GOP=12, GEP=3, NJ, ProfileAlignment - WithLogarithmGapMM, nearestSequence
	 * @throws Exception
	 */
	public PA_MA_294() throws Exception{
		// Comes first since both aligners need the matrix; a loading exception propagates and
		// construction fails.
		this.substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN,MATRIX_FILENAME);
		this.pairwiseAlignerLocal =  new ProteinSW1981(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
		this.pairwiseAligner =  new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
		this.ProfileAlignment = ProfileAlignmentWithLogarithmGapMM.getInstance(); 
	}

	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
		// Looked up per call; sequences, distance matrix and tree pass through to
		// DistanceAverageSequenceWeight and its weights come back unchanged.
		DistanceAverageSequenceWeight basicClustal = DistanceAverageSequenceWeight.getInstance();
		return basicClustal.weightComputation(sequences, distanceMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return ProtDistPMB.getInstance().distanceMatrixComputation(sequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		// Normalizes a distance matrix such as the one distanceMatrixComputation returns, using
		// the same ProtDistPMB class.
		return ProtDistPMB.getInstance().normalize(distanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		// The tree comes solely from the distance matrix passed in.
		return NeighborJoining.getInstance().computeTree(distanceMatrix);
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix,Tree tree,String[][] sequences) {
		// A new selector for each call, from tree and sequences; the distanceMatrix parameter is
		// not read.
		return new NearestPairSelection(tree,sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		// Always the profile aligner stored during construction.
		return this.ProfileAlignment;
	}
}
