package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.EditDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * Progressive multiple sequence alignment constructor. 
 * Method: MA32
 * Global Aligner + Equal Gap + Tree Average Distance Sequence Weight (Equal-Range profile)
 */
public class PA_MA_32 extends ProgressiveAligner {
	/**
	 * Private and assigned only in the constructor, so each fusion request on this aligner gets
	 * the same object.
	 */
	private AlignmentsGroupInterface consensusAlignment;

	/**
	 * The constructor of the program.
	 * @throws Exception exception
	 */
	public PA_MA_32() throws Exception {
		// A failure in getInstance propagates as the declared Exception, and the aligner is never
		// created.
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
		return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
	}
	
	/**
	 * Compute the distance matrix.
	 * @param sequences sequences
	 * @return distance matrix
	 */
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		// The edit-distance matrix built here is normalized by the same class below. Keep the two
		// on the same measure.
		return EditDistance.getInstance().distanceMatrixComputation(sequences);
	}
	
	/**
	 * Normalize a distance matrix.
	 * @param distanceMatrix distance matrix
	 * @return normalized distance matrix
	 */
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		return EditDistance.getInstance().normalize(distanceMatrix);
	}
	
	/**
	 * Generate the guide tree for progressive alignment.
	 * @param distanceMatrix normalized distance matrix
	 * @return guide tree
	 */
	protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
		// This declares Exception, so callers must handle a failure while UPGMA builds the tree.
		return UPGMA.getInstance().computeTree(distanceMatrix);
	}
	
	/**
	 * Get a pair selection strategy.
	 * @param distanceMatrix normalized distance matrix
	 * @param guideTree guide tree
	 * @param sequences sequences
	 * @return pair selection strategy
	 */
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
		// Pairs are chosen from the distance matrix, not the guide tree. The tree argument does
		// not reach the selector.
		return new UniqueBlockPairSelection(distanceMatrix, sequences);
	}
	
	/**
	 * Get a pairwise alignment fusion strategy.
	 * @return pairwise alignment fusion strategy
	 */
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignment;
	}
}
