/*
 * Configures a progressive aligner with ProtDistPMB distances and normalization, a NeighborJoining
 * guide tree and NearestPairSelection over it. DistanceAverageSequenceWeight provides weights, and
 * ProfileAlignment merges the selected groups.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignment;
import msa.methods.distance.ProtDistPMB;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_88 extends ProgressiveAligner {

	/**
	 * Set once during construction; getAlignmentsFusion never replaces it, so every merge on this
	 * object uses the same ProfileAlignment reference.
	 */
	private AlignmentsGroupInterface profileAlignment = ProfileAlignment
			.getInstance();

	
	public PA_MA_88() throws Exception {
		super();
	}

	@Override
	protected double[] weightComputation(String[][] sequences,
			double[][] distanceMatrix, Tree tree) {
		// Forwards sequences, matrix and tree untouched, so the weights depend on whatever tree
		// and matrix the caller supplies.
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
		// Constructs a separate selector on each call from the tree and sequences, ignoring the
		// distance matrix.
		return new NearestPairSelection(tree,sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return profileAlignment;
	}
	


}
