/*
 * Plugs one strategy set into ProgressiveAligner: PMB protein distances and their normalization, a
 * UPGMA guide tree over the normalized matrix, tree-driven nearest-pair selection,
 * distance-average sequence weights and local consensus fusion of alignments. Each hook forwards
 * its arguments to its component and returns that result unchanged.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLocal;
import msa.methods.distance.ProtDistPMB;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_194 extends ProgressiveAligner{

	/**
	 * Set from ConsensusAlignmentLocal.getInstance() when the object is built; getAlignmentsFusion
	 * returns this same reference on every call.
	 */
	private AlignmentsGroupInterface consensusAlignmentLocal = ConsensusAlignmentLocal.getInstance();
	
	public PA_MA_194() throws Exception{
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

	@Override
	protected Tree guideTreeGeneration(double[][] normalizedDistanceMatrix) {
		return UPGMA.getInstance().computeTree(normalizedDistanceMatrix);
	}

	/**
	 * Only the guide tree and the sequences reach NearestPairSelection; the normalized matrix
	 * argument is not used here.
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
