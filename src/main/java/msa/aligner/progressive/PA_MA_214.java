/*
 * Sets up ProgressiveAligner with ProtDistCM distances and normalization, a NeighborJoining guide
 * tree, DistanceAverageSequenceWeight weights, NearestPairSelection over that tree, and
 * ConsensusAlignmentLocal for merging groups. Apart from the merger reference, the hooks hold no
 * state. They forward their arguments to getInstance() objects or, for pair selection, to a new
 * object.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLocal;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_214 extends ProgressiveAligner {

	private AlignmentsGroupInterface consensusAlignmentLocal= ConsensusAlignmentLocal.getInstance();

	public PA_MA_214() throws Exception{
		
	}


	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
		// Weights are derived from the sequences, matrix and tree, all passed through unchanged.
		return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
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
		// A new selector on each call, built from the tree and sequences only.
		return new NearestPairSelection(guideTree,sequences);

	}


	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignmentLocal;

	}
	



}
