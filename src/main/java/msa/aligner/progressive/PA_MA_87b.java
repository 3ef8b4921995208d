/*
 * Configures a progressive aligner matching PA_MA_87, except that merging uses
 * ProfileAlignmentSemiGlobal. Distances come from ProtDistPMB, the guide tree from
 * NeighborJoining, pairs from NearestPairSelection, and weights from BasicSequenceWeight.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobal;
import msa.methods.distance.ProtDistPMB;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_87b extends ProgressiveAligner {

	/**
	 * The only component fixed as a field; it is fetched once and returned by every
	 * getAlignmentsFusion call. The rest are fetched through getInstance or new on each hook call.
	 */
	private AlignmentsGroupInterface profileAlignment = ProfileAlignmentSemiGlobal
			.getInstance();

	
	public PA_MA_87b() throws Exception {
		super();
	}

	@Override
	protected double[] weightComputation(String[][] sequences,
			double[][] distanceMatrix, Tree tree) {
		return BasicSequenceWeight.getInstance().weightComputation(sequences,
				distanceMatrix, tree);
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
		// Receives whatever matrix the caller supplies; NeighborJoining alone determines the tree
		// shape.
		return NeighborJoining.getInstance().computeTree(distanceMatrix);
	}

	@Override
	protected PairSelectionInterface getPairSelection(
			double[][] distanceMatrix, Tree tree, String[][] sequences) {
		// Returns a new selector bound to the tree and sequences. The distance matrix parameter is
		// not forwarded.
		return new NearestPairSelection(tree,sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return profileAlignment;
	}
	


}
