/*
 * Supplies ProgressiveAligner with one fixed pipeline: BasicSequenceWeight computes weights,
 * PDistance builds and normalizes the distance matrix, UPGMA builds the guide tree,
 * UniqueBlockPairSelection picks pairs and ProfileAlignmentWithAffineGapModel merges groups. The
 * hooks hold no logic of their own; they pass their arguments to these helpers and return what
 * comes back, keeping only the fusion object in a field.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithAffineGapModel;
import msa.methods.distance.PDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_AA_11 extends ProgressiveAligner {

	/**
	 * Holds the affine-gap profile aligner despite the field name, fetched once and returned
	 * unchanged by getAlignmentsFusion.
	 */
	private AlignmentsGroupInterface profileAlignment = ProfileAlignmentWithAffineGapModel.getInstance();
	
	public PA_AA_11() throws Exception {
		super();
	}

	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
		return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return PDistance.getInstance().distanceMatrixComputation(sequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] matrix) throws Exception {
		return PDistance.getInstance().normalize(matrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
		return UPGMA.getInstance().computeTree(distanceMatrix);
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
		// Creates a new selector on each call from the distance matrix and sequences; the
		// guideTree argument goes unused.
		return new UniqueBlockPairSelection(distanceMatrix, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return profileAlignment;
	}

}
