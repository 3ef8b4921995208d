/*
 * Configures a progressive aligner identical to PA_MA_88 except for merging, which goes through
 * ProfileAlignmentSemiGlobal. ProtDistPMB gives normalized distances and NeighborJoining gives the
 * guide tree. NearestPairSelection picks pairs and DistanceAverageSequenceWeight assigns weights.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobal;
import msa.methods.distance.ProtDistPMB;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_88b extends ProgressiveAligner {

	/**
	 * Fetched a single time per aligner and returned as the same reference from
	 * getAlignmentsFusion.
	 */
	private AlignmentsGroupInterface profileAlignment = ProfileAlignmentSemiGlobal
			.getInstance();

	
	public PA_MA_88b() throws Exception {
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
		// Normalization is done by the same ProtDistPMB component that computed the raw distances,
		// so both steps share one distance model.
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
		// Each call yields a new selector tied to this tree and these sequences. The
		// distanceMatrix parameter is dropped.
		return new NearestPairSelection(tree,sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return profileAlignment;
	}
	


}
