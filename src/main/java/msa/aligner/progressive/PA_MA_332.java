/*
 * Configures a tree-free progressive aligner that pairs groups with unique-block selection over
 * log distances, merges them by profile alignment, and weights sequences by the distance-average
 * scheme, which receives the distance matrix along with the sequences and the tree argument.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignment;
import msa.methods.distance.LogDistance;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * Implementación de PA:
 * LogDistancia,ProfileAlignment, DistanceAverageSequenceWeight
 */
public class PA_MA_332 extends ProgressiveAligner {

	/**
	 * Set once after super() and returned by every getAlignmentsFusion call, so all merges go
	 * through one object.
	 */
	private AlignmentsGroupInterface profileAlignment;

	public PA_MA_332() throws Exception {
		super();
		profileAlignment = ProfileAlignment.getInstance();
	}
	
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
		return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return LogDistance.getInstance().distanceMatrixComputation(sequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		return LogDistance.getInstance().normalize(distanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
		// Returns null rather than building a tree; getPairSelection does not pass its tree
		// argument to the selector.
		return null;
	}


	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
		// The selector depends only on the distance matrix and sequences, and a fresh one is made
		// on each call.
		return new UniqueBlockPairSelection(distanceMatrix, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return profileAlignment;
	}

}
