/*
 * Configures a progressive aligner with ProtDistPMB distances and normalization, and a
 * NeighborJoining guide tree. NearestPairSelection chooses pairs from that tree,
 * BasicSequenceWeight supplies weights, and plain ProfileAlignment merges alignments.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignment;
import msa.methods.distance.ProtDistPMB;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_87 extends ProgressiveAligner {

	/**
	 * Looked up once when the aligner is created and returned as the same reference on each
	 * getAlignmentsFusion call.
	 */
	private AlignmentsGroupInterface profileAlignment = ProfileAlignment
			.getInstance();

	
	public PA_MA_87() throws Exception {
		super();
	}

	@Override
	protected double[] weightComputation(String[][] sequences,
			double[][] distanceMatrix, Tree tree) {
		// All three inputs are forwarded as received. BasicSequenceWeight decides which of them it
		// actually reads.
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
		return NeighborJoining.getInstance().computeTree(distanceMatrix);
	}

	@Override
	protected PairSelectionInterface getPairSelection(
			double[][] distanceMatrix, Tree tree, String[][] sequences) {
		// A fresh selector is built on every call. It sees the tree and sequences but not the
		// distance matrix.
		return new NearestPairSelection(tree,sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return profileAlignment;
	}
	


}
