/*
 * Combines ProtDistCM distances, a NeighborJoining guide tree, DistanceAverageSequenceWeight
 * weights and ConsensusAlignmentLocal merging with UniqueBlockPairSelection. The selector is built
 * from the distance matrix rather than the tree. As a result, among these hooks only
 * weightComputation is passed the tree computed by guideTreeGeneration.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLocal;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_216 extends ProgressiveAligner {

	/**
	 * Fetched once; getAlignmentsFusion returns it as is.
	 */
	private AlignmentsGroupInterface consensusAlignmentLocal= ConsensusAlignmentLocal.getInstance();

	public PA_MA_216() throws Exception{
		
	}


	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
		return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
	}


	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return ProtDistCM.getInstance().distanceMatrixComputation(sequences);
	}


	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		// Normalized through the same ProtDistCM.getInstance() call used to compute the distances.
		return ProtDistCM.getInstance().normalize(distanceMatrix);
	}


	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		return NeighborJoining.getInstance().computeTree(distanceMatrix);
	}


	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
		// guideTree is not passed on; the selector sees only the matrix and the sequences.
		return new UniqueBlockPairSelection(distanceMatrix,sequences);

	}


	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignmentLocal;

	}
	


}
