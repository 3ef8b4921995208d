/*
 * Configures a progressive aligner whose hooks each forward to one method class. LDistance
 * computes the distance matrix and normalizes it, and NeighborJoining builds the guide tree.
 * BasicSequenceWeight assigns the weights, and UniqueBlockPairSelection chooses pairs from the
 * distances. The ProfileAlignmentWithLogarithmGap instance fetched at construction merges the
 * groups, and it is the only state kept.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGap;
import msa.methods.distance.LDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_279 extends ProgressiveAligner {

	// alignment fusion algorithm
    private msa.definitions.AlignmentsGroupInterface ProfileAlignment       = msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGap.getInstance();



	/**
	 * Any exception from the superclass constructor or from the field initializer above reaches
	 * the caller through this throws clause.
	 */
	public PA_MA_279() throws Exception {
		super();
	}

	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
		return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		double[][] distanceMatrix = LDistance.getInstance().distanceMatrixComputation(sequences);
		return distanceMatrix;
	}

	@Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        // Uses the same LDistance provider as the distance hook, so normalization fits that
        // measure.
        double[][] normalizeDistanceMatrix = LDistance.getInstance().normalize(distanceMatrix);
        return normalizeDistanceMatrix;
    }

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		Tree tree = NeighborJoining.getInstance().computeTree(distanceMatrix);
		return tree;
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
		// The tree argument is dropped, so pair choice rests on the distance matrix and the
		// sequences only.
		return new UniqueBlockPairSelection(distanceMatrix, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return ProfileAlignment;
	}
}
