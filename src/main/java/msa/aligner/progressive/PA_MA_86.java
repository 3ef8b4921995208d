/*
 * Configures a progressive aligner from fixed parts. ProtDistPMB computes and normalizes
 * distances, and NeighborJoining builds the guide tree. NearestPairSelection walks that tree,
 * DistanceAverageSequenceWeight weights sequences, and ConsensusAlignment merges groups.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.ProtDistPMB;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_86 extends ProgressiveAligner {

	/**
	 * Captured once at construction, so every call to getAlignmentsFusion returns the same
	 * ConsensusAlignment object.
	 */
	private AlignmentsGroupInterface consensusAlignment = ConsensusAlignment
			.getInstance();

	
	public PA_MA_86() throws Exception {
		super();
	}

	@Override
	protected double[] weightComputation(String[][] sequences,
			double[][] distanceMatrix, Tree tree) {
		// Passes sequences, distances and tree through unchanged. How they combine into one weight
		// per sequence is decided inside DistanceAverageSequenceWeight.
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
		return NeighborJoining.getInstance().computeTree(distanceMatrix);
	}

	@Override
	protected PairSelectionInterface getPairSelection(
			double[][] distanceMatrix, Tree tree, String[][] sequences) {
		// Creates a new selector per call from the tree and sequences only. The distanceMatrix
		// argument is left unused.
		return new NearestPairSelection(tree,sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignment;
	}
	


}
