/*
 * Configures a progressive aligner in which NeighborJoining builds a guide tree from the distance
 * matrix. NearestPairSelection then picks pairs from that tree, and ConsensusAlignment merges the
 * chosen groups. ProtDistPMB supplies and normalizes distances, and BasicSequenceWeight supplies
 * sequence weights.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.ProtDistPMB;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_85 extends ProgressiveAligner {

	/**
	 * Obtained once at construction and shared by every getAlignmentsFusion call on this object.
	 */
	private AlignmentsGroupInterface consensusAlignment = ConsensusAlignment
			.getInstance();

	
	public PA_MA_85() throws Exception {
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
		// Builds the tree from whichever matrix the caller passes in. Whether that matrix is raw
		// or normalized is decided outside this class.
		return NeighborJoining.getInstance().computeTree(distanceMatrix);
	}

	@Override
	protected PairSelectionInterface getPairSelection(
			double[][] distanceMatrix, Tree tree, String[][] sequences) {
		// A new selector is made on each call, bound to the tree and sequences. The distanceMatrix
		// argument is not passed on.
		return new NearestPairSelection(tree,sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignment;
	}
	


}
