package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGapMM;
import msa.methods.distance.LDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * A progressive multiple sequence alignment constructor. 
 * Method: MA318
 * Global Aligner + Logarithm Gap + Tree Distance Matrix Multiplication Trace Back (Exchange Gaps) 
 * 
 */
public class PA_MA_318 extends ProgressiveAligner {	
	/**
	 * Private and assigned only in the constructor, so every fusion request on this aligner gets
	 * this one object.
	 */
	private AlignmentsGroupInterface ProfileAlignment;

	/**
	 * A failure in getInstance escapes as the declared Exception, and the aligner is never
	 * created.
	 */
	public PA_MA_318() throws Exception {
		ProfileAlignment = ProfileAlignmentWithLogarithmGapMM.getInstance();
	}
	
	/**
	 * Compute the sequence weighs.
	 * @param sequences sequences
	 * @param distanceMatrix distance matrix
	 * @param guideTree guide tree
	 * @return the sequence weights
	 */
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
		// These weights depend on both the distance matrix and the guide tree, so both must exist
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
		// This must use the same distance measure as distanceMatrixComputation. Change the two as
		// a pair.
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
		// Each call builds a fresh selector, and the aligner holds no reference to it.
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
