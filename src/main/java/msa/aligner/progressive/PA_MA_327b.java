/*
 * Configures a progressive aligner with log distances, a UPGMA guide tree, nearest-pair selection
 * over a tree, semi-global profile merging with the logarithm gap model and basic sequence
 * weights. The semi-global merge object is the only field; the other strategies are obtained
 * through getInstance or built anew each time their hook is called.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithLogarithmGapMM;
import msa.methods.distance.LogDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_327b extends ProgressiveAligner {

	private AlignmentsGroupInterface profileAlignment;

	public PA_MA_327b() throws Exception {
		super();
		// Runs after super(), so the field is unset until the base constructor has finished.
		profileAlignment = ProfileAlignmentSemiGlobalWithLogarithmGapMM.getInstance();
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
		// UPGMA reads only the matrix it is given, while the nearest-pair selector below takes a
		// Tree rather than the matrix.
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
