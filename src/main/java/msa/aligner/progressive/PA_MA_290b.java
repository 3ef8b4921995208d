/*
 * Builds one progressive protein aligner by filling ProgressiveAligner's hooks with fixed choices.
 * ProtDistPMB turns the sequences into a distance matrix and also normalizes it. UPGMA turns a
 * distance matrix into a guide tree, and that tree plus the sequences builds a
 * NearestPairSelection. DistanceAverageSequenceWeight computes the weights from the sequences,
 * matrix and tree. The constructor loads the substitution matrix before building the pairwise
 * aligner that takes it, and stores the profile aligner that getAlignmentsFusion hands out.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithLogarithmGapMM;
import msa.methods.distance.ProtDistPMB;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

//MA, Matrix: Blosum62, GOP=12, GEP=3, UPGMA, ProfileAlignment - SemiGlobalWithLogarithmGapMM, nearestSequence, Distance: ProtDistPMB
public class PA_MA_290b extends ProgressiveAligner {
	/**
	 * Static and not final, so changing this value affects every instance constructed afterwards,
	 * since the constructor reads it to load the matrix.
	 */
	private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
	/**
	 * These four values go to ProteinNW1970 positionally, after the matrix, in the order match,
	 * mismatch, gap open, gap extend, so the call must keep that order.
	 */
	private static short DEFAULT_MATCH = 0;
	private static short DEFAULT_MISMATCH = 3;
	private static short GOP = 12;
	private static short GEP = 3;
	private SubstitutionMatrix substitutionMatrix; 
	private ProteinNW1970 pairwiseAligner;
	/**
	 * Set once in the constructor and returned unchanged by getAlignmentsFusion.
	 */
	private AlignmentsGroupInterface ProfileAlignment;	
	
	/**
	 *  MA, Matrix: Blosum62, GOP=12, GEP=3, UPGMA, ProfileAlignment - SemiGlobalWithLogarithmGapMM, nearestSequence, Distance: ProtDistPMB
	 * @throws Exception
	 */
	public PA_MA_290b() throws Exception{
		// Runs first because the pairwise aligner below takes this matrix; if loading throws, the
		// exception leaves the constructor and no object is made.
		this.substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN,MATRIX_FILENAME);
		this.pairwiseAligner =  new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
		this.ProfileAlignment = ProfileAlignmentSemiGlobalWithLogarithmGapMM.getInstance(); 
	}
 
	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
		// Looked up on every call, with all three inputs passed straight through and the weight
		// array returned as is.
		DistanceAverageSequenceWeight basicClustal = DistanceAverageSequenceWeight.getInstance();
		return basicClustal.weightComputation(sequences, distanceMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception{
		return ProtDistPMB.getInstance().distanceMatrixComputation(sequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		// Takes a distance matrix, such as the one distanceMatrixComputation returns, and
		// normalizes it with the same ProtDistPMB class that produced the distances.
		return ProtDistPMB.getInstance().normalize(distanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		// UPGMA builds the tree from the distance matrix alone.
		UPGMA upgma = UPGMA.getInstance();
		return upgma.computeTree(distanceMatrix);
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix,Tree tree,String[][] sequences) {
		// A new selector on each call, built from the tree and sequences; the distanceMatrix
		// parameter is not used here.
		NearestPairSelection nearestPairAlignment = new NearestPairSelection(tree,sequences);
		return nearestPairAlignment;
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		// Always the same profile aligner stored by the constructor, never a fresh one.
		return this.ProfileAlignment;
	}

}
