/*
 * Configures a progressive multiple aligner through the hooks of ProgressiveAligner. PDistance
 * computes and normalizes the distance matrix, and UPGMA builds the guide tree.
 * DistanceAverageSequenceWeight computes the weights. UniqueBlockPairSelection chooses pairs from
 * the distance matrix, and ProfileAlignmentWithLogarithmGap fuses the chosen alignments.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGap;
import msa.methods.distance.PDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_228 extends ProgressiveAligner{
	
	/**
	 * Fusion strategy assigned once at construction, so getAlignmentsFusion keeps returning the
	 * same reference.
	 */
	private AlignmentsGroupInterface ProfileAlignment;
	
	public PA_MA_228() throws Exception{
		super();
		ProfileAlignment = ProfileAlignmentWithLogarithmGap.getInstance();
	}
	
	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
		return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return PDistance.getInstance().distanceMatrixComputation(sequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception{
		// Uses the same PDistance helper as distanceMatrixComputation, so the values are
		// normalized by the metric that produced them.
		return PDistance.getInstance().normalize(distanceMatrix);
	}
	
	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		return UPGMA.getInstance().computeTree(distanceMatrix);
	}
	
	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
		// The tree parameter is not forwarded; this selector works from the distance matrix and
		// sequences.
		return new UniqueBlockPairSelection(distanceMatrix, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return this.ProfileAlignment;
	}

}
