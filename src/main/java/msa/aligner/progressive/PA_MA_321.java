package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.LogDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * A progressive multiple sequence alignment constructor. 
 * Method: MA321
 * Global Aligner + Logarithm Gap + Tree Equal Sequence Weight (Equal-Range)
 * 
 */
public class PA_MA_321 extends ProgressiveAligner {	
	/**
	 * Private and set only in the constructor, so each fusion request on this aligner returns the
	 * same object.
	 */
	private AlignmentsGroupInterface consensusAlignment;
	
	/**
	 * If getInstance throws, the declared Exception aborts construction and no aligner exists.
	 */
	public PA_MA_321() throws Exception {
		consensusAlignment = ConsensusAlignment.getInstance();
	}
	
	/**
	 * Compute the sequence weighs.
	 * @param sequences sequences
	 * @param distanceMatrix distance matrix
	 * @param guideTree guide tree
	 * @return the sequence weights
	 */
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
		// The weights receive the guide tree, so the tree must be built before this is called.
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
		// This normalizes with the same distance measure that built the matrix. Change the two
		// together.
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
		// A new selector is made on every call, and the aligner keeps no reference to it.
		return new NearestPairSelection(guideTree, sequences);
	}
	
	/**
	 * Get a pairwise alignment fusion strategy.
	 * @return pairwise alignment fusion strategy
	 */
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignment;
	}
}
