/*
 * Sets up a progressive protein aligner that follows a neighbor-joining guide tree. ProtDistPMB
 * produces and normalizes the distance matrix, and NeighborJoining turns a distance matrix into
 * the tree. The tree and sequences then build a NearestPairSelection. BasicSequenceWeight computes
 * the weights from sequences, matrix and tree. ProfileAlignmentSemiGlobalWithLogarithmGapMM,
 * stored once, merges groups. The constructor loads the substitution matrix before creating the
 * two pairwise aligners that take it.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithLogarithmGapMM;
import msa.methods.distance.ProtDistPMB;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.pairwiseAlignment.ProteinSW1981;
import msa.methods.sequenceWeight.BasicSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_293b extends ProgressiveAligner {
	/**
	 * Static and not final, so a change here reaches every instance constructed afterwards through
	 * the constructor.
	 */
	private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
	/**
	 * Passed by position, after the matrix, to both aligner constructors, so the argument order in
	 * those calls must stay fixed.
	 */
	private static short DEFAULT_MATCH = 0;
	private static short DEFAULT_MISMATCH = 3;
	private static short GOP = 12;
	private static short GEP = 3;
	private SubstitutionMatrix substitutionMatrix; 
	/**
	 * The local and global aligners share the matrix and scoring values.
	 */
	private ProteinSW1981 pairwiseAlignerLocal;
	private ProteinNW1970 pairwiseAligner;
	private AlignmentsGroupInterface ProfileAlignment;	
	
	/**
	 *  MA, Weights: Basic, Matrix: Blosum62, GOP=12, GEP=3, NJ, ProfileAlignment - SemiGlobalWithLogarithmGapMM, nearestSequence
	 * @throws Exception
	 */
	public PA_MA_293b() throws Exception{
		// Has to run before the aligner constructions that consume it; an exception while loading
		// aborts the constructor.
		this.substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN,MATRIX_FILENAME);
		this.pairwiseAlignerLocal =  new ProteinSW1981(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
		this.pairwiseAligner =  new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
		// getAlignmentsFusion returns this reference on every call.
		this.ProfileAlignment = ProfileAlignmentSemiGlobalWithLogarithmGapMM.getInstance(); 
	}

	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
		// Delegates unchanged to BasicSequenceWeight and returns the array it produces.
		BasicSequenceWeight basicClustal = BasicSequenceWeight.getInstance();
		return basicClustal.weightComputation(sequences, distanceMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return ProtDistPMB.getInstance().distanceMatrixComputation(sequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		// Normalizes a distance matrix, such as distanceMatrixComputation's output, via the same
		// ProtDistPMB class.
		return ProtDistPMB.getInstance().normalize(distanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		// NeighborJoining builds the tree from the given distance matrix alone.
		return NeighborJoining.getInstance().computeTree(distanceMatrix);
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix,Tree tree,String[][] sequences) {
		// Built afresh per call from tree and sequences; the distance matrix argument goes unused
		// here.
		return new NearestPairSelection(tree,sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return this.ProfileAlignment;
	}
}
