/*
 * Configures a progressive aligner from fixed parts: PMB distances with normalization, a UPGMA
 * guide tree, nearest-pair selection on that tree, distance-average sequence weights, and
 * semi-global profile alignment with an affine gap model as the merge step. Every hook delegates
 * directly, and the only stored state is the merge object obtained when the aligner is
 * constructed.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel;
import msa.methods.distance.ProtDistPMB;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * Nearest pair selection, Distance Average Sequence Weight, Profile Alignment with Affine Gap Model
 *
 */
public class PA_MA_78b extends ProgressiveAligner {

	/**
	 * Semi-global affine-gap merge object; the same instance is returned by every
	 * getAlignmentsFusion call.
	 */
	private AlignmentsGroupInterface profileAlignment;
	
	/**
	 * If getInstance throws, construction fails, so the field is never left unset on a live
	 * aligner.
	 */
	public PA_MA_78b() throws Exception {
		profileAlignment = ProfileAlignmentSemiGlobalWithAffineGapModel.getInstance();
	}

	/**
	 * The distance-average scheme is handed the alignment, the distance matrix and the tree in one
	 * call.
	 */
	@Override
	protected double[] weightComputation(String[][] alignment, double[][] distanceMatrix, Tree tree) {
		return DistanceAverageSequenceWeight.getInstance().weightComputation(alignment, distanceMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return ProtDistPMB.getInstance().distanceMatrixComputation(sequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		return ProtDistPMB.getInstance().normalize(distanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
		return UPGMA.getInstance().computeTree(distanceMatrix);
	}

	/**
	 * Only the guide tree and the profiles reach the selector, which is created anew on each call.
	 */
	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] profiles) {
		return new NearestPairSelection(guideTree, profiles);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return this.profileAlignment;
	}
	

}
