/*
 * Configures a progressive aligner matching PA_MA_90 except that merging uses
 * ProfileAlignmentSemiGlobalWithAffineGapModel. ProtDistPMB supplies normalized distances and
 * NeighborJoining supplies the guide tree. NearestPairSelection chooses pairs and
 * DistanceAverageSequenceWeight computes weights.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel;
import msa.methods.distance.ProtDistPMB;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_90b extends ProgressiveAligner {

	/**
	 * Obtained once at construction and returned as the same reference by every
	 * getAlignmentsFusion call on this aligner.
	 */
	private AlignmentsGroupInterface profileAlignment = ProfileAlignmentSemiGlobalWithAffineGapModel
			.getInstance();

	
	public PA_MA_90b() throws Exception {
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
		// Normalizes with the same ProtDistPMB component used for the raw distances, keeping both
		// steps on one distance model.
		return ProtDistPMB.getInstance().normalize(distanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix)
			throws Exception {
		return NeighborJoining.getInstance().computeTree(distanceMatrix);
	}

	@Override
	protected PairSelectionInterface getPairSelection(
			double[][] distanceMatrix, Tree tree, String[][] sequences) {
		// Returns a new selector each time, built from the tree and sequences. The distance matrix
		// parameter is not used.
		return new NearestPairSelection(tree,sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return profileAlignment;
	}
	


}
