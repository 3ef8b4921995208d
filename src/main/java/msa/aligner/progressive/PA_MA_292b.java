/*
 * Provides a progressive protein aligner that works without a guide tree. guideTreeGeneration
 * returns null, and UniqueBlockPairSelection chooses pairs from the distance matrix and sequences.
 * ProtDistPMB gives both the distance matrix and its normalization. DistanceAverageSequenceWeight
 * turns sequences, matrix and tree into weights. ProfileAlignmentSemiGlobalWithLogarithmGapMM, set
 * once in the constructor, merges the groups. The constructor loads the substitution matrix before
 * creating the local and global pairwise aligners that both take it.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithLogarithmGapMM;
import msa.methods.distance.ProtDistPMB;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.pairwiseAlignment.ProteinSW1981;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_292b extends ProgressiveAligner {
	/**
	 * Static and non-final, so any change applies to every instance constructed afterwards.
	 */
	private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
	/**
	 * Passed positionally after the matrix into both aligner constructors; the argument order
	 * there decides which value plays which role.
	 */
	private static short DEFAULT_MATCH = 0;
	private static short DEFAULT_MISMATCH = 3;
	private static short GOP = 12;
	private static short GEP = 3;
	private SubstitutionMatrix substitutionMatrix; 
	/**
	 * The local and global aligners are built on one shared matrix and the same scoring values.
	 */
	private ProteinSW1981 pairwiseAlignerLocal;
	private ProteinNW1970 pairwiseAligner;
	private AlignmentsGroupInterface ProfileAlignment;	
	
	/**
	 *  MA, UniqueBlock, Weights: DistanceAverage, Matrix: Blosum62, GOP=12, GEP=3, ProfileAlignment - SemiGlobalWithLogarithmGapMM
	 * @throws Exception
	 */
	public PA_MA_292b() throws Exception{
		// Precedes the aligner constructions that take the matrix; a thrown exception ends the
		// constructor.
		this.substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN,MATRIX_FILENAME);
		this.pairwiseAlignerLocal =  new ProteinSW1981(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
		this.pairwiseAligner =  new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
		// The merger that getAlignmentsFusion returns on every call.
		this.ProfileAlignment = ProfileAlignmentSemiGlobalWithLogarithmGapMM.getInstance(); 
	}

	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
		// Forwards sequences, distance matrix and tree to DistanceAverageSequenceWeight and
		// returns its weights unchanged.
		DistanceAverageSequenceWeight basicClustal = DistanceAverageSequenceWeight.getInstance();
		return basicClustal.weightComputation(sequences, distanceMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return ProtDistPMB.getInstance().distanceMatrixComputation(sequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		// Normalizes a distance matrix such as distanceMatrixComputation's result, through the
		// same ProtDistPMB class.
		return ProtDistPMB.getInstance().normalize(distanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		// No tree is built; pairing here depends only on distances and sequences.
		return null;
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix,Tree tree,String[][] sequences) {
		// Fresh selector per call, built from distances rather than from a tree.
		return new UniqueBlockPairSelection(distanceMatrix, sequences);		
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return this.ProfileAlignment;
	}
}
