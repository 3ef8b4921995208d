/*
 * Plugs PMB protein distances and their normalization, a neighbor-joining guide tree over the
 * normalized matrix, tree-driven nearest-pair selection, distance-average sequence weights and
 * local consensus fusion into ProgressiveAligner. Each hook only forwards its arguments and
 * returns the component's result.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLocal;
import msa.methods.distance.ProtDistPMB;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_198 extends ProgressiveAligner{

	/**
	 * Set from ConsensusAlignmentLocal.getInstance() at construction and returned unchanged by
	 * getAlignmentsFusion.
	 */
	private AlignmentsGroupInterface consensusAlignmentLocal = ConsensusAlignmentLocal.getInstance();
	
	public PA_MA_198() throws Exception{
		super();
	}

	/**
	 * The distance matrix and guide tree pass straight through to DistanceAverageSequenceWeight,
	 * so whether it sees the raw or the normalized matrix is decided by the caller.
	 */
	@Override
	protected double[] weightComputation(String[][] alignedSequence, double[][] distanceMatrix, Tree guideTree) {
		return DistanceAverageSequenceWeight.getInstance().weightComputation(alignedSequence, distanceMatrix, guideTree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] ungappedAlignedSequence) throws Exception {
		return ProtDistPMB.getInstance().distanceMatrixComputation(ungappedAlignedSequence);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] rawDistanceMatrix) throws Exception {
		return ProtDistPMB.getInstance().normalize(rawDistanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] normalizedDistanceMatrix) {
		return NeighborJoining.getInstance().computeTree(normalizedDistanceMatrix);
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] normalizedDistanceMatrix, Tree guideTree, String[][] alignedSequences) {
		return new NearestPairSelection(guideTree,alignedSequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignmentLocal;
	}

}
