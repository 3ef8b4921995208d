/*
 * Plugs PMB protein distances and their normalization, a neighbor-joining guide tree over the
 * normalized matrix, tree-driven nearest-pair selection, basic sequence weights and local
 * consensus fusion into ProgressiveAligner. Every hook delegates to a component obtained by
 * getInstance or built fresh, and returns its result untouched.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLocal;
import msa.methods.distance.ProtDistPMB;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_197 extends ProgressiveAligner{

	/**
	 * Set from ConsensusAlignmentLocal.getInstance() at construction and returned as-is by
	 * getAlignmentsFusion.
	 */
	private AlignmentsGroupInterface consensusAlignmentLocal = ConsensusAlignmentLocal.getInstance();
	
	public PA_MA_197() throws Exception{
		super();
	}

	@Override
	protected double[] weightComputation(String[][] alignedSequence, double[][] distanceMatrix, Tree guideTree) {
		return BasicSequenceWeight.getInstance().weightComputation(alignedSequence, distanceMatrix, guideTree);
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

	/**
	 * A new NearestPairSelection is built on each call from the guide tree and the sequences; the
	 * normalized matrix is passed in but not used.
	 */
	@Override
	protected PairSelectionInterface getPairSelection(double[][] normalizedDistanceMatrix, Tree guideTree, String[][] alignedSequences) {
		return new NearestPairSelection(guideTree,alignedSequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignmentLocal;
	}

}
