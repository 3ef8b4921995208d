/*
 * Wires a progressive aligner whose groups are merged by semi-global profile alignment with an
 * affine gap model, with log distances, a UPGMA guide tree, tree-driven nearest-pair selection and
 * distance-average weights. The merge object is the only state kept between hook calls.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel;
import msa.methods.distance.LogDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * Similar a PA_MA_326 pero con Profile Alignment semi-global
 * 
 */
public class PA_MA_326b extends ProgressiveAligner
{
	/**
	 * Assigned after super() returns, so it is still null while the base constructor runs; a call
	 * to getAlignmentsFusion before then would see null.
	 */
	private AlignmentsGroupInterface profileAlignment;

	public PA_MA_326b() throws Exception
	{
		super();
		profileAlignment = ProfileAlignmentSemiGlobalWithAffineGapModel
				.getInstance();
	}


	protected double[] weightComputation( String[][] sequences,
			double[][] distanceMatrix, Tree tree)
	{
		return DistanceAverageSequenceWeight.getInstance().weightComputation(
				sequences, distanceMatrix, tree);
	}


	@Override
	protected double[][] distanceMatrixComputation( String[][] sequences)
			throws Exception
	{
		return LogDistance.getInstance().distanceMatrixComputation(sequences);
	}


	@Override
	protected double[][] normalizeDistanceMatrix( double[][] distanceMatrix)
			throws Exception
	{
		// Normalization comes from the same LogDistance accessor as the raw matrix, so both steps
		// stay on one distance method.
		return LogDistance.getInstance().normalize(distanceMatrix);
	}


	@Override
	protected Tree guideTreeGeneration( double[][] distanceMatrix)
			throws Exception
	{
		return UPGMA.getInstance().computeTree(distanceMatrix);
	}


	@Override
	protected PairSelectionInterface getPairSelection(
			double[][] distanceMatrix, Tree tree, String[][] sequences)
	{
		return new NearestPairSelection(tree, sequences);
	}


	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion()
	{
		return profileAlignment;
	}

}
