/*
 * Configures a progressive aligner with LogDistance for distances and BasicSequenceWeight for
 * weights. It builds a neighbor-joining guide tree from the distance matrix, and
 * NearestPairSelection chooses merges from that tree and the alignment. Groups are fused with the
 * logarithm consensus method. Data moves from the alignment to the matrix, then to the tree, and
 * the tree drives which groups are combined.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLogarithm;
import msa.methods.distance.LogDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * Progressive Alignment with Logarithm Consensus Alignment
 * 
 */
public class PA_MA_375 extends ProgressiveAligner {

	/**
	 * Shared fusion instance, taken from getInstance at construction and returned unchanged by
	 * getAlignmentsFusion.
	 */
	private AlignmentsGroupInterface consensusAlignmentLogarithm = ConsensusAlignmentLogarithm.getInstance();

	public PA_MA_375() throws Exception {
	}

	@Override
	protected double[] weightComputation(String[][] aln, double[][] distances, Tree gTree) {
		return BasicSequenceWeight.getInstance().weightComputation(aln, distances,
				gTree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] alignment) throws Exception {
		return LogDistance.getInstance().distanceMatrixComputation(alignment);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		return LogDistance.getInstance().normalize(distanceMatrix);
	}

	/**
	 * The tree is computed from whatever matrix the hook receives, so its shape depends directly
	 * on the LogDistance values.
	 */
	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		return NeighborJoining.getInstance().computeTree(distanceMatrix);
	}

	/**
	 * The distanceMatrix argument is not passed on; the selector sees distances only through the
	 * tree built above.
	 */
	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] alignment) {
		return new NearestPairSelection(tree, alignment);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignmentLogarithm;
	}

}
