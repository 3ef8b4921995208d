package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithLogarithmGapMM;
import msa.methods.distance.LDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * A progressive multiple sequence alignment constructor. 
 * Method: MA318b
 * Semi-global Aligner + Logarithm Gap + Tree Distance Matrix Multiplication Trace Back (Exchange Gaps) 
 */
public class PA_MA_318b extends ProgressiveAligner {	
	/**
	 * Private and set only in the constructor, so getAlignmentsFusion always returns the same
	 * object for this aligner.
	 */
	private AlignmentsGroupInterface ProfileAlignment;

	/**
	 * If getInstance throws, construction aborts through the declared Exception and no half-built
	 * aligner is returned.
	 */
	public PA_MA_318b() throws Exception {
		ProfileAlignment = ProfileAlignmentSemiGlobalWithLogarithmGapMM.getInstance();
	}
	
	/**
	 * Compute the sequence weighs.
	 * @param sequences sequences
	 * @param distanceMatrix distance matrix
	 * @param guideTree guide tree
	 * @return the sequence weights
	 */
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
		// The weights need both the distance matrix and the guide tree, so both must be computed
		// before this call.
		return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
	}
	
	/**
	 * Compute the distance matrix.
	 * @param sequences sequences
	 * @return distance matrix
	 */
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return LDistance.getInstance().distanceMatrixComputation(sequences);
	}
	
	/**
	 * Normalize a distance matrix.
	 * @param distanceMatrix distance matrix
	 * @return distance matrix
	 */
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		// This normalizes with the same distance measure that computed the matrix. Keep the two in
		// step.
		return LDistance.getInstance().normalize(distanceMatrix);
	}
	
	/**
	 * Generate the guide tree for progressive alignment.
	 * @param distanceMatrix distance matrix
	 * @return guide tree
	 */
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		return NeighborJoining.getInstance().computeTree(distanceMatrix);
	}
	
	/**
	 * Get a pair selection strategy.
	 * @param distanceMatrix distance matrix
	 * @param guideTree guide tree
	 * @param sequences sequences
	 * @return pair selection strategy
	 */
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
		// A fresh selector is built on each call, and the aligner stores no reference to it.
		return new NearestPairSelection(guideTree, sequences);
	}
	
	/**
	 * Get a pairwise alignment fusion strategy.
	 * @return pairwise alignment fusion strategy
	 */
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return ProfileAlignment;
	}
}
