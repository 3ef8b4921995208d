/*
 * Plugs PMB protein distances and their normalization, a neighbor-joining guide tree, unique-block
 * pair selection over the normalized matrix, distance-average sequence weights and local consensus
 * fusion into ProgressiveAligner. Each hook forwards its arguments to its component and returns
 * that component's result.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLocal;
import msa.methods.distance.ProtDistPMB;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_200 extends ProgressiveAligner{

	/**
	 * Set from ConsensusAlignmentLocal.getInstance() at construction and returned as-is by
	 * getAlignmentsFusion.
	 */
	private AlignmentsGroupInterface consensusAlignmentLocal = ConsensusAlignmentLocal.getInstance();
	
	public PA_MA_200() throws Exception{
		super();
	}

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

	/**
	 * The neighbor-joining tree built here is not read by getPairSelection, which ignores its
	 * guideTree argument; it matters only where the tree is passed on, such as to
	 * weightComputation.
	 */
	@Override
	protected Tree guideTreeGeneration(double[][] normalizedDistanceMatrix) {
		return NeighborJoining.getInstance().computeTree(normalizedDistanceMatrix);
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] normalizedDistanceMatrix, Tree guideTree, String[][] alignedSequences) {
		return new UniqueBlockPairSelection(normalizedDistanceMatrix,alignedSequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignmentLocal;
	}

}
