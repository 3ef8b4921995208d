/*
 * Sets up a progressive protein aligner whose distances come from EditDistance and are normalized
 * by the same class. They then feed a UPGMA guide tree, a nearest-pair selector over that tree,
 * and distance-averaged sequence weights. Groups are merged with the profile aligner that uses an
 * affine gap model. The distance matrix is needed first, as the tree and the weights are computed
 * from it.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithAffineGapModel;
import msa.methods.distance.EditDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_30 extends ProgressiveAligner {
	private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
	
	private static short DEFAULT_MATCH = 0;
	private static short DEFAULT_MISMATCH = 3;
	
	private static short GOP = 12; 
	private static short GEP = 3; 
	
	private SubstitutionMatrix substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
	private ProteinNW1970 pairwiseAligner = new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
	/**
	 * Fetched once when the object is built and returned by getAlignmentsFusion on every call.
	 */
	private AlignmentsGroupInterface profileAlignment = ProfileAlignmentWithAffineGapModel.getInstance();
	
	public PA_MA_30() throws Exception
	{
		super();
	}
	
	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree)
	{
		return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return EditDistance.getInstance().distanceMatrixComputation(sequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception{
		return EditDistance.getInstance().normalize(distanceMatrix);
	}

	/**
	 * This override declares throws Exception, which Java allows only because the overridden
	 * method permits it; any exception from tree building reaches the caller.
	 */
	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
		return UPGMA.getInstance().computeTree(distanceMatrix);
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
		return new NearestPairSelection(tree, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion(){
		return profileAlignment;
	}
	
	
	
}
