/*
 * Configures a progressive aligner whose hooks use LogDistance for computing and normalizing
 * distances and BasicSequenceWeight for weights. It uses UniqueBlockPairSelection for choosing
 * merges from the distance matrix and a semi-global consensus method with a logarithm gap model
 * for fusing groups. The guide tree hook yields null, because the selector is driven by distances
 * rather than a tree.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentSemiGlobalWithLogarithmGapModel;
import msa.methods.distance.LogDistance;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * Progressive Alignment with Consensus Alignment
 * 
 */
public class PA_MA_374b extends ProgressiveAligner {

	/**
	 * Obtained once per aligner instance from the method's getInstance and handed out unchanged by
	 * getAlignmentsFusion.
	 */
	private AlignmentsGroupInterface consensusAlignmentSemiGlobalWithLogarithmGapModel = ConsensusAlignmentSemiGlobalWithLogarithmGapModel.getInstance();

	public PA_MA_374b() throws Exception {
	}

	@Override
	protected double[] weightComputation(String[][] aln, double[][] distances, Tree gTree) {
		return BasicSequenceWeight.getInstance().weightComputation(aln, distances,
				gTree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] alignment) throws Exception {
		return LogDistance.getInstance().distanceMatrixComputation(alignment);
	}

	/**
	 * Normalization uses the same LogDistance singleton that built the matrix, so computation and
	 * normalization follow one distance model.
	 */
	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		return LogDistance.getInstance().normalize(distanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		// Deactivated. See getPairSelection().
		return null;
	}

	/**
	 * The tree parameter is ignored; selection depends only on distanceMatrix and alignment, which
	 * keeps the null guide tree from being used in this class.
	 */
	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] alignment) {
		return new UniqueBlockPairSelection(distanceMatrix, alignment);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignmentSemiGlobalWithLogarithmGapModel;
	}

}
