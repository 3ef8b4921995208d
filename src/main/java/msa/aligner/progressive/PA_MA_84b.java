/*
 * Configures a progressive aligner like the non-b variant, but merges with
 * ProfileAlignmentSemiGlobalWithAffineGapModel. Distances and their normalization come from
 * ProtDistPMB, and weights from DistanceAverageSequenceWeight. UniqueBlockPairSelection chooses
 * pairs without any guide tree.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel;
import msa.methods.distance.ProtDistPMB;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_84b extends ProgressiveAligner {

	/**
	 * Held for the object's lifetime and returned unchanged by getAlignmentsFusion. Swapping this
	 * one initializer is what separates this class from its affine-gap global counterpart.
	 */
	private AlignmentsGroupInterface profileAlignment = ProfileAlignmentSemiGlobalWithAffineGapModel
			.getInstance();

	
	public PA_MA_84b() throws Exception {
		super();
	}

	@Override
	protected double[] weightComputation(String[][] sequences,
			double[][] distanceMatrix, Tree tree) {
		return DistanceAverageSequenceWeight.getInstance().weightComputation(
				sequences, distanceMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences)
			throws Exception {
		return ProtDistPMB.getInstance().distanceMatrixComputation(sequences);
	}

	/**
	 * Uses the same ProtDistPMB component that produced the raw matrix, so raw and normalized
	 * values come from one distance model.
	 */
	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix)
			throws Exception {
		return ProtDistPMB.getInstance().normalize(distanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix)
			throws Exception {
		// no guide tree: pairs are selected directly from the distance matrix
		return null;
	}

	/**
	 * A fresh selector is created per call. Only the distance matrix and sequences reach it, and
	 * the tree parameter goes unused.
	 */
	@Override
	protected PairSelectionInterface getPairSelection(
			double[][] distanceMatrix, Tree tree, String[][] sequences) {
		return new UniqueBlockPairSelection(distanceMatrix, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return profileAlignment;
	}
	


}
