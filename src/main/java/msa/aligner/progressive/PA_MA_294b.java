/*
 * Sets up a progressive protein aligner by filling the ProgressiveAligner hooks. It uses PMB
 * distances and their normalization, a neighbor-joining guide tree, a nearest-pair selector over
 * that tree, distance-averaged sequence weights, and a semi-global profile aligner for merging
 * groups. The parameter lists show the order data needs: the distance matrix comes first, then the
 * tree built from it, then weighting and pair selection, which take both.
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
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_294b extends ProgressiveAligner {
	private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
	/**
	 * These are static and non-final, so every instance shares them. They are passed in this order
	 * to both pairwise aligner constructors.
	 */
	private static short DEFAULT_MATCH = 0;
	private static short DEFAULT_MISMATCH = 3;
	private static short GOP = 12;
	private static short GEP = 3;
	
	private SubstitutionMatrix substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
	private ProteinSW1981 pairwiseAlignerLocal = new ProteinSW1981(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
	private ProteinNW1970 pairwiseAligner = new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
	
	private AlignmentsGroupInterface ProfileAlignment = ProfileAlignmentSemiGlobalWithLogarithmGapMM.getInstance();
	
	public PA_MA_294b() throws Exception {
		super();
	}
	
	@Override
	protected double [] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree){
		return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
	}
	
	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception{
		return ProtDistPMB.getInstance().distanceMatrixComputation(sequences);
	}	
	
	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception{
		// Uses the same ProtDistPMB class as the raw matrix, so changing the metric means changing
		// both overrides together.
		return ProtDistPMB.getInstance().normalize(distanceMatrix);
	}
	
	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix){ 
		return NeighborJoining.getInstance().computeTree(distanceMatrix);
	}
	
	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences){
		// Builds a new selector on every call; the distance matrix argument is ignored.
		return new NearestPairSelection(tree, sequences);
	}
	
	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion(){
		return this.ProfileAlignment;
	}

}
