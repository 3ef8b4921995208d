/*
 * Provides a progressive aligner that builds no guide tree, pairing groups by unique-block
 * selection over log distances, merging them with semi-global profile alignment and weighting
 * sequences with the basic scheme.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobal;
import msa.methods.distance.LogDistance;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_331b extends ProgressiveAligner {

	/**
	 * Fetched once in the constructor; getAlignmentsFusion returns it unchanged on every call.
	 */
	private AlignmentsGroupInterface profileAlignmentSemiGlobal;

	public PA_MA_331b() throws Exception {
		super();
		profileAlignmentSemiGlobal = ProfileAlignmentSemiGlobal.getInstance();
	}
	
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
		return BasicSequenceWeight.getInstance().weightComputation(sequences,distanceMatrix,tree);
	}

	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return LogDistance.getInstance().distanceMatrixComputation(sequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		return LogDistance.getInstance().normalize(distanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
		// Yields no tree; the selector in getPairSelection takes only the matrix and sequences, so
		// it never sees this null.
		return null;
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
		// A new selector is built on each call from the distance matrix and sequences; the tree
		// parameter is not read.
		return new UniqueBlockPairSelection(distanceMatrix, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return profileAlignmentSemiGlobal;
	}	
}
