/*
 * Builds a progressive protein aligner guided by a neighbor-joining tree. ProtDistPMB computes and
 * normalizes the distance matrix, and NeighborJoining builds the tree from a distance matrix. The
 * tree and sequences then build a NearestPairSelection. BasicSequenceWeight derives weights from
 * sequences, matrix and tree, and ProfileAlignmentWithLogarithmGapMM, stored in the constructor,
 * merges groups. The constructor loads the substitution matrix before creating the local and
 * global pairwise aligners, which both take it.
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
import msa.methods.sequenceWeight.BasicSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_293 extends ProgressiveAligner {
	/**
	 * Static and non-final; read by every constructor call, so edits affect later instances.
	 */
	private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
	/**
	 * Supplied positionally after the matrix to both aligner constructors, so their order in those
	 * calls must be kept.
	 */
	private static short DEFAULT_MATCH = 0;
	private static short DEFAULT_MISMATCH = 3;
	private static short GOP = 12;
	private static short GEP = 3;
	private SubstitutionMatrix substitutionMatrix; 
	/**
	 * Both aligners use the one loaded matrix and the same scoring values.
	 */
	private ProteinSW1981 pairwiseAlignerLocal;
	private ProteinNW1970 pairwiseAligner;
	private AlignmentsGroupInterface ProfileAlignment;	
	
	/**
	 *  MA, Weights: Basic, Matrix: Blosum62, GOP=12, GEP=3, NJ, ProfileAlignment - WithLogarithmGapMM, nearestSequence
	 * @throws Exception
	 */
	public PA_MA_293() throws Exception{
		// Loaded first because both aligners below need it; a load failure propagates and no
		// object is created.
		this.substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN,MATRIX_FILENAME);
		this.pairwiseAlignerLocal =  new ProteinSW1981(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
		this.pairwiseAligner =  new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
		this.ProfileAlignment = ProfileAlignmentWithLogarithmGapMM.getInstance(); 
	}

	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
		BasicSequenceWeight basicClustal = BasicSequenceWeight.getInstance();
		// Passes all three inputs to BasicSequenceWeight unchanged and returns its result.
		return basicClustal.weightComputation(sequences, distanceMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return ProtDistPMB.getInstance().distanceMatrixComputation(sequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		// Normalizes a distance matrix such as the one distanceMatrixComputation yields, with the
		// same ProtDistPMB class.
		return ProtDistPMB.getInstance().normalize(distanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		// The tree is built from the distance matrix passed in, which is the only input it takes.
		return NeighborJoining.getInstance().computeTree(distanceMatrix);
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix,Tree tree,String[][] sequences) {
		// A new selector on each call, built from the tree and sequences; the distanceMatrix
		// parameter is not used here.
		return new NearestPairSelection(tree,sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		// Hands back the profile aligner fixed in the constructor.
		return this.ProfileAlignment;
	}
}
