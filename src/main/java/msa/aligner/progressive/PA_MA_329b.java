/*
 * Supplies a progressive aligner that skips guide-tree construction, choosing pairs by
 * unique-block selection over the distance matrix and merging them with semi-global consensus
 * alignment under an affine gap model. Distances come from LogDistance, which also normalizes
 * them, and sequences receive basic weights.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentSemiGlobalWithAffineGapModel;
import msa.methods.distance.LogDistance;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_329b extends ProgressiveAligner {
	/**
	 * Set once after super() and returned by getAlignmentsFusion each time it is called.
	 */
	private AlignmentsGroupInterface consensusAlignmentSemiGlobalWithAffineGapModel;

	public PA_MA_329b() throws Exception {
		super();
		consensusAlignmentSemiGlobalWithAffineGapModel = ConsensusAlignmentSemiGlobalWithAffineGapModel.getInstance();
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
		// Returns null instead of a tree; the selector built in getPairSelection takes the matrix
		// and sequences, not a tree.
		return null;
	}


	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
		return new UniqueBlockPairSelection(distanceMatrix, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignmentSemiGlobalWithAffineGapModel;
	}
	
}
