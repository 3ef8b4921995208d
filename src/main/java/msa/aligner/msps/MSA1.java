/*
 * Configures a progressive aligner by supplying each of its steps. These are protein distances and
 * their normalisation, a neighbor-joining guide tree, basic sequence weights, nearest-pair
 * selection, and profile alignment with affine gaps for merging groups.
 */
package msa.aligner.msps;

import msa.aligner.progressive.ProgressiveAligner;
import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithAffineGapModelX;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class MSA1 extends ProgressiveAligner {
	/**
	 * Stays null when the no-argument constructor is used, and getAlignmentsFusion then returns
	 * null.
	 */
	private AlignmentsGroupInterface profileAlignment;

	public MSA1() throws Exception {

	}

	/**
	 * gop and gep are unboxed, so null values throw a NullPointerException; matrix is passed on
	 * unchanged.
	 */
	public MSA1(Integer gop, Integer gep, String matrix) throws Exception {
		profileAlignment = new ProfileAlignmentWithAffineGapModelX(-1.0, -1.0,
				gop.intValue(), gep.intValue(), matrix);
	}

	@Override
	protected double[] weightComputation(String[][] sequences,
			double[][] distanceMatrix, Tree tree) {
		return BasicSequenceWeight.getInstance().weightComputation(sequences,
				distanceMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return ProtDistCM.getInstance().distanceMatrixComputation(sequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception{
		return ProtDistCM.getInstance().normalize(distanceMatrix);
	}
	
	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
		return NeighborJoining.getInstance().computeTree(distanceMatrix);
	}

	@Override
	protected PairSelectionInterface getPairSelection(
			double[][] distanceMatrix, Tree tree, String[][] sequences) {
		// A new pair selector is built on each call, and the distance matrix is not used.
		return new NearestPairSelection(tree, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return profileAlignment;
	}
}
