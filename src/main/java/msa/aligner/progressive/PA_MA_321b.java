package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentSemiGlobalWithAffineGapModel;
import msa.methods.distance.LogDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * A progressive multiple sequence alignment constructor. 
 * Method: MA321b
 * Semi-global Aligner + Affine Gap + Tree Equal Sequence Weight (Equal-Range)
 */
public class PA_MA_321b extends ProgressiveAligner {	
	/**
	 * Private and assigned only in the constructor, so getAlignmentsFusion always returns this one
	 * object for the aligner.
	 */
	private AlignmentsGroupInterface consensusAlignmentSemiGlobalWithAffineGapModel;

	/**
	 * If getInstance fails, the declared Exception aborts construction, so the field is never seen
	 * unset.
	 */
	public PA_MA_321b() throws Exception {
		consensusAlignmentSemiGlobalWithAffineGapModel = ConsensusAlignmentSemiGlobalWithAffineGapModel.getInstance();
	}
	
	/**
	 * Compute the sequence weighs.
	 * @param sequences sequences
	 * @param distanceMatrix distance matrix
	 * @param guideTree guide tree
	 * @return the sequence weights
	 */
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
		// The weights need the guide tree, so the tree must be generated before this call.
		return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
	}
	
	/**
	 * Compute the distance matrix.
	 * @param sequences sequences
	 * @return distance matrix
	 */
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return LogDistance.getInstance().distanceMatrixComputation(sequences);
	}
	
	/**
	 * Normalize a distance matrix.
	 * @param distanceMatrix distance matrix
	 * @return distance matrix
	 */
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		// This must use the same distance measure as distanceMatrixComputation. Swap them as a
		// pair.
		return LogDistance.getInstance().normalize(distanceMatrix);
	}
	
	/**
	 * Generate the guide tree for progressive alignment.
	 * @param distanceMatrix distance matrix
	 * @return guide tree
	 */
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		return UPGMA.getInstance().computeTree(distanceMatrix);
	}
	
	/**
	 * Get a pair selection strategy.
	 * @param distanceMatrix distance matrix
	 * @param guideTree guide tree
	 * @param sequences sequences
	 * @return pair selection strategy
	 */
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
		// Each call returns a fresh selector, and this aligner holds no reference to it.
		return new NearestPairSelection(guideTree, sequences);
	}
	
	/**
	 * Get a pairwise alignment fusion strategy.
	 * @return pairwise alignment fusion strategy
	 */
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignmentSemiGlobalWithAffineGapModel;
	}
}
