/*
 * Plugs PAM protein distances and their normalization, a UPGMA guide tree over the normalized
 * matrix, tree-driven nearest-pair selection, distance-average sequence weights and local
 * consensus fusion into ProgressiveAligner. Each hook forwards its arguments and returns the
 * component's result.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLocal;
import msa.methods.distance.ProtDistPAM;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_202 extends ProgressiveAligner{

	/**
	 * Set from ConsensusAlignmentLocal.getInstance() at construction and returned unchanged by
	 * getAlignmentsFusion.
	 */
	private AlignmentsGroupInterface consensusAlignmentLocal = ConsensusAlignmentLocal.getInstance();
	
	public PA_MA_202() throws Exception{
		super();
	}
	
	@Override
	protected double[] weightComputation(String[][] alignedSequence, double[][] distanceMatrix, Tree guideTree) {
		return DistanceAverageSequenceWeight.getInstance().weightComputation(alignedSequence, distanceMatrix, guideTree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] ungappedAlignedSequence) throws Exception {
		return ProtDistPAM.getInstance().distanceMatrixComputation(ungappedAlignedSequence);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] rawDistanceMatrix) throws Exception {
		return ProtDistPAM.getInstance().normalize(rawDistanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] normalizedDistanceMatrix) {
		return UPGMA.getInstance().computeTree(normalizedDistanceMatrix);
	}

	/**
	 * NearestPairSelection is built fresh on each call from the guide tree and sequences; the
	 * normalized matrix argument is not passed to it.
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
