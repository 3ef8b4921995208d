/*
 * Assembles a progressive aligner from log distances and their normalization, a UPGMA guide tree,
 * nearest-pair selection, profile merging with the logarithm gap model, and distance-average
 * sequence weights. Every hook is a one-line delegation and none keeps results between calls; only
 * the merge strategy is cached in a field.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGapMM;
import msa.methods.distance.LogDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * Implementación de PA: UPGMA, LogDistancia, Nearest,
 * Profile Aligment_Logarithm_Gap_MM y DistanceAverageSequence Weight.
 */
public class PA_MA_328  extends ProgressiveAligner {

	/**
	 * Filled in the constructor and never reassigned, so getAlignmentsFusion always returns the
	 * same merge object.
	 */
	private AlignmentsGroupInterface profileAlignment;

	public PA_MA_328() throws Exception {
		super();
		profileAlignment = ProfileAlignmentWithLogarithmGapMM.getInstance();
	}
	
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
		// Both the distance matrix and the tree are forwarded, as this weighting method takes both
		// as inputs.
		return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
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
		return UPGMA.getInstance().computeTree(distanceMatrix);
	}


	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
		return new NearestPairSelection(tree, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return profileAlignment;
	}

}
