/*
 * Configures a progressive aligner with no guide tree: log distances feed unique-block pair
 * selection, groups are merged by local consensus alignment, and sequences get basic weights. Each
 * hook is a direct delegation whose result is returned unchanged.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLocal;
import msa.methods.distance.LogDistance;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * Implementación de PA: LogDistancia, UniqueBlock,
 * Consensus Alignment Local y BasicSequence Weight
 */
public class PA_MA_330  extends ProgressiveAligner {
	/**
	 * Obtained once at construction; every getAlignmentsFusion call returns this same object.
	 */
	private AlignmentsGroupInterface consensusAlignmentLocal;

	public PA_MA_330() throws Exception {
		super();
		consensusAlignmentLocal = ConsensusAlignmentLocal.getInstance();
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
		// No tree is produced; the selector built in getPairSelection is not handed a tree, so
		// this null is not passed to it.
		return null;
	}


	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
		// The distance matrix, not a tree, is what this selector is built from, and a new selector
		// is made on each call.
		return new UniqueBlockPairSelection(distanceMatrix, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignmentLocal;
	}

}
