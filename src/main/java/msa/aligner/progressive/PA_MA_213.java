/*
 * Plugs ProgressiveAligner into ProtDistCM distances, a NeighborJoining guide tree,
 * BasicSequenceWeight weights, NearestPairSelection and ConsensusAlignmentLocal merging. Distance
 * computation and normalization both go through ProtDistCM.getInstance(). The pair selector is
 * constructed from the tree together with the sequences.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLocal;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_213 extends ProgressiveAligner {

	/**
	 * Obtained from getInstance once and reused for every fusion request.
	 */
	private AlignmentsGroupInterface consensusAlignmentLocal= ConsensusAlignmentLocal.getInstance();

	/**
	 * Empty body; setup lives in the implicit super() call.
	 */
	public PA_MA_213() throws Exception{
		
	}


	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
		return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
	}


	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return ProtDistCM.getInstance().distanceMatrixComputation(sequences);
	}


	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		return ProtDistCM.getInstance().normalize(distanceMatrix);
	}


	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		return NeighborJoining.getInstance().computeTree(distanceMatrix);
	}


	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
		// The matrix argument is unused here; the selector gets only the tree and the sequences.
		return new NearestPairSelection(guideTree,sequences);

	}


	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignmentLocal;

	}
	


}
