/*
 * Sets up a tree-free progressive aligner: log distances and their normalization, unique-block
 * pair selection over the matrix, profile-alignment merging and basic sequence weights. The merge
 * object lives in a field, while the other strategies are fetched on each hook call.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignment;
import msa.methods.distance.LogDistance;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * Implementación de PA con MA: LogDistancia, UniqueBlock,
 * ProfileAlignment y BasicSequenceWeight
 */

public class PA_MA_331 extends ProgressiveAligner {
	/**
	 * Assigned once after super(), so it is null while the base constructor runs and fixed
	 * afterwards.
	 */
	private AlignmentsGroupInterface profileAlignment;

	public PA_MA_331() throws Exception {
		super();
		profileAlignment = ProfileAlignment.getInstance();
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
		// Returns null; pairing here never needs a tree because the selector below reads the
		// matrix instead.
		return null;
	}


	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
		// Built from the distance matrix and sequences; the tree argument is ignored.
		return new UniqueBlockPairSelection(distanceMatrix, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return profileAlignment;
	}
}
