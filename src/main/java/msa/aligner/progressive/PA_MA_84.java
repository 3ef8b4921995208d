/*
 * Configures a progressive aligner by filling the ProgressiveAligner hooks with fixed components.
 * ProtDistPMB computes and normalizes distances, and DistanceAverageSequenceWeight gives the
 * weights. UniqueBlockPairSelection chooses which pairs to merge, and
 * ProfileAlignmentWithAffineGapModel merges them. No guide tree is built.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithAffineGapModel;
import msa.methods.distance.ProtDistPMB;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_84 extends ProgressiveAligner {

	/**
	 * Fetched once when the object is built, so getAlignmentsFusion returns this same reference on
	 * every call. The other components are looked up through getInstance on each hook call.
	 */
	private AlignmentsGroupInterface profileAlignment = ProfileAlignmentWithAffineGapModel
			.getInstance();

	
	public PA_MA_84() throws Exception {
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
	 * A new selector is built on every call from the matrix and sequences only. The tree argument
	 * is dropped, which fits the null returned by guideTreeGeneration.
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
