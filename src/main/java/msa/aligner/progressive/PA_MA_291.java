/*
 * Sets up a progressive protein aligner that pairs groups without a guide tree.
 * guideTreeGeneration returns null, and UniqueBlockPairSelection is built from the distance matrix
 * and the sequences instead. ProtDistPMB supplies the distances and their normalization, and
 * BasicSequenceWeight supplies the weights. Groups are merged by the
 * ProfileAlignmentWithLogarithmGapMM object stored in the constructor. The constructor also builds
 * a local and a global pairwise aligner over the same loaded matrix and scoring values.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGapMM;
import msa.methods.distance.ProtDistPMB;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.pairwiseAlignment.ProteinSW1981;
import msa.methods.sequenceWeight.BasicSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_291 extends ProgressiveAligner {
	/**
	 * Static and non-final: the constructor reads it each time, so changing it changes the matrix
	 * loaded by later instances.
	 */
	private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
	/**
	 * Passed positionally after the matrix to both pairwise aligner constructors, so the argument
	 * order there must match.
	 */
	private static short DEFAULT_MATCH = 0;
	private static short DEFAULT_MISMATCH = 3;
	private static short GOP = 12;
	private static short GEP = 3;
	private SubstitutionMatrix substitutionMatrix; 
	/**
	 * Both aligners are built from the one substitutionMatrix field and identical scoring values.
	 */
	private ProteinSW1981 pairwiseAlignerLocal;
	private ProteinNW1970 pairwiseAligner;
	private AlignmentsGroupInterface ProfileAlignment;	
	
	/**
	 * MA, UniqueBlock, Weights: Basic, Matrix: Blosum62, GOP=12, GEP=3, ProfileAlignment - WithLogarithmGapMM
	 * @throws Exception
	 */
	public PA_MA_291() throws Exception{
		// Must precede both aligner constructions, which take the matrix; a load failure aborts
		// the constructor with the thrown exception.
		this.substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN,MATRIX_FILENAME);
		this.pairwiseAlignerLocal =  new ProteinSW1981(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
		this.pairwiseAligner =  new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
		this.ProfileAlignment = ProfileAlignmentWithLogarithmGapMM.getInstance(); 
	}

	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
		// Delegates sequences, distance matrix and tree unchanged to BasicSequenceWeight and
		// returns its array.
		BasicSequenceWeight basicClustal = BasicSequenceWeight.getInstance();
		return basicClustal.weightComputation(sequences, distanceMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return ProtDistPMB.getInstance().distanceMatrixComputation(sequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		// Normalizes a distance matrix, such as the result of distanceMatrixComputation, through
		// the same ProtDistPMB class.
		return ProtDistPMB.getInstance().normalize(distanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		// No tree is produced here; the pair selection in this class is built from distances and
		// sequences and takes no tree.
		return null;
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix,Tree tree,String[][] sequences) {
		// A new selector for each call, driven by the distance matrix rather than a tree.
		return new UniqueBlockPairSelection(distanceMatrix, sequences);		
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		// Returns the profile aligner fixed at construction.
		return this.ProfileAlignment;
	}
}
