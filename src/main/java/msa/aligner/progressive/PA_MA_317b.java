package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithLogarithmGapMM;
import msa.methods.distance.LDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * A progressive multiple sequence alignment constructor. 
 * Method: MA317b
 * Semi-global Aligner + Logarithm Gap + Tree Weight Matrix Multiplication Trace Back (Exchange Gaps) 
 */
public class PA_MA_317b extends ProgressiveAligner {	
	/**
	 * Private and assigned only in the constructor, so every fusion request on this aligner gets
	 * the same object.
	 */
	private AlignmentsGroupInterface ProfileAlignment;

	/**
	 * If getInstance throws, construction fails and no aligner exists with an unset field.
	 */
	public PA_MA_317b() throws Exception {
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
		// The weights take the guide tree as input, so the tree must be built before this is
		// called.
		return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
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
		// This normalizes with the same distance measure that built the matrix. Change both
		// together.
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
		// A new selector is made on each call, and the aligner keeps no reference to it.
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
