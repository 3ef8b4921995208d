/*
 * Sets up a progressive aligner that builds no guide tree: guideTreeGeneration returns null, and
 * unique-block selection picks pairs from the PMB distance matrix and the profiles. PMB normalizes
 * those distances, the basic scheme computes sequence weights, and semi-global profile alignment
 * without an affine gap model merges the groups.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobal;
import msa.methods.distance.ProtDistPMB;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * UniqueBlock pair selection, Basic Sequence Weight, Profile Alignment without Affine Gap Model
 *
 */
public class PA_MA_81b extends ProgressiveAligner {

	/**
	 * Semi-global profile merger, obtained once in the constructor and returned unchanged on each
	 * getAlignmentsFusion call.
	 */
	private AlignmentsGroupInterface profileAlignment;
	
	/**
	 * A failure in getInstance propagates out, so no aligner exists without this merge object.
	 */
	public PA_MA_81b() throws Exception {
		profileAlignment = ProfileAlignmentSemiGlobal.getInstance();
	}

	@Override
	protected double[] weightComputation(String[][] alignment, double[][] distanceMatrix, Tree tree) {
		return BasicSequenceWeight.getInstance().weightComputation(alignment, distanceMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return ProtDistPMB.getInstance().distanceMatrixComputation(sequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		return ProtDistPMB.getInstance().normalize(distanceMatrix);
	}

	/**
	 * No tree is produced here, so this hook yields null.
	 */
	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
		return null;
	}

	/**
	 * Only the distance matrix and the profiles reach the selector; the guideTree argument is not
	 * used.
	 */
	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] profiles) {
		return new UniqueBlockPairSelection(distanceMatrix, profiles);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return this.profileAlignment;
	}
	

}
