/*
 * Wires ProgressiveAligner to LDistance distances and normalization, a UPGMA guide tree,
 * DistanceAverageSequenceWeight weights, UniqueBlockPairSelection and ConsensusAlignmentLocal
 * merging. A tree is computed, but the pair selector is built from the distance matrix and
 * sequences. Among these hooks, only weightComputation receives the tree.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLocal;
import msa.methods.distance.LDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_220 extends ProgressiveAligner {

	/**
	 * Fetched once; getAlignmentsFusion hands it back unchanged.
	 */
	private AlignmentsGroupInterface consensusAlignmentLocal= ConsensusAlignmentLocal.getInstance();

	/**
	 * Empty body; setup is in the implicit super() call.
	 */
	public PA_MA_220() throws Exception{
		
	}


	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
		return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
	}


	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return LDistance.getInstance().distanceMatrixComputation(sequences);
	}


	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		// Uses the same LDistance.getInstance() call that built the matrix.
		return LDistance.getInstance().normalize(distanceMatrix);
	}


	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		return UPGMA.getInstance().computeTree(distanceMatrix);
	}


	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {

		// Builds a fresh selector per call; the guideTree argument is ignored.
		return new UniqueBlockPairSelection(distanceMatrix,sequences);

	}


	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignmentLocal;

	}


}
