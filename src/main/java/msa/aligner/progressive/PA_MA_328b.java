/*
 * Sets up a progressive aligner combining log distances, a UPGMA guide tree, tree-based
 * nearest-pair selection, semi-global profile merging with the logarithm gap model and
 * distance-average weights. The only instance state is the merge object; distance, tree, selection
 * and weighting strategies are reached through getInstance or a new object per hook call.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithLogarithmGapMM;
import msa.methods.distance.LogDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_328b extends ProgressiveAligner {

	private AlignmentsGroupInterface profileAlignment;

	public PA_MA_328b() throws Exception {
		super();
		// Set after super(), so the merge field is null for the duration of the base constructor.
		profileAlignment = ProfileAlignmentSemiGlobalWithLogarithmGapMM.getInstance();
	}
	
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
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
		// A new selector is created per call from the tree and sequences; the matrix argument goes
		// unused.
		return new NearestPairSelection(tree, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return profileAlignment;
	}

}
