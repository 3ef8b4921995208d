/*
 * Binds the ProgressiveAligner hooks to one set of strategies: ProtDistCM distances and their
 * normalization, a UPGMA guide tree, DistanceAverageSequenceWeight weights, NearestPairSelection
 * over the tree, and ConsensusAlignmentLocal for merging alignment groups. The only state is the
 * merger reference, and each hook simply delegates.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLocal;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_210 extends ProgressiveAligner {

	private AlignmentsGroupInterface consensusAlignmentLocal= ConsensusAlignmentLocal.getInstance();

	/**
	 * Empty body; any setup runs in the implicit super() call.
	 */
	public PA_MA_210() throws Exception{
		
	}


	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
		// Weights come from the sequences, the distance matrix and the guide tree together, all
		// three forwarded unchanged.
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
		return UPGMA.getInstance().computeTree(distanceMatrix);
	}


	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
		return new NearestPairSelection(guideTree,sequences);

	}


	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignmentLocal;

	}

}
