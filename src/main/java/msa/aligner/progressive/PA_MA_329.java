/*
 * Configures a progressive aligner that builds no guide tree: pairs are chosen by unique-block
 * selection from the distance matrix, groups are merged by consensus alignment, and sequences get
 * basic weights. Log distances are normalized by the same method that computes them.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.LogDistance;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * Implementación de PA con MA: LogDistancia, UniqueBlock,
 * Consensus Alignment y BasicSequenceWeight
 */
public class PA_MA_329 extends ProgressiveAligner {
	/**
	 * Obtained once in the constructor; getAlignmentsFusion returns it on every call.
	 */
	private AlignmentsGroupInterface consensusAlignment;

	public PA_MA_329() throws Exception {
		super();
		consensusAlignment = ConsensusAlignment.getInstance();
	}
	
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
		return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return LogDistance.getInstance().distanceMatrixComputation(sequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		return LogDistance.getInstance().normalize(distanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
		// No tree is built; getPairSelection below never reads its tree argument, so pair
		// selection does not depend on this null.
		return null;
	}


	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
		// The selector is constructed from the distance matrix and the sequences only, and anew on
		// each call.
		return new UniqueBlockPairSelection(distanceMatrix, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignment;
	}
}
