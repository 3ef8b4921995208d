/*
 * Supplies ProgressiveAligner with log distances, a UPGMA guide tree, nearest-pair selection,
 * profile merging with the logarithm gap model and basic sequence weights. Each hook forwards its
 * arguments to one strategy and returns that strategy's result unchanged, so this class's
 * behaviour lies entirely in which strategies it picks.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGapMM;
import msa.methods.distance.LogDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * Implementación de PA: UPGMA, LogDistancia, Nearest,
 * Profile Aligment_Logarithm_Gap_MM y BasicSequence Weight
 */
public class PA_MA_327 extends ProgressiveAligner
{
	/**
	 * Fetched once in the constructor and handed back on every getAlignmentsFusion call.
	 */
	private AlignmentsGroupInterface profileAlignment;

	public PA_MA_327() throws Exception
	{
		super();
		profileAlignment = ProfileAlignmentWithLogarithmGapMM.getInstance();
	}


	protected double[] weightComputation( String[][] sequences,
			double[][] distanceMatrix, Tree tree)
	{
		return BasicSequenceWeight.getInstance().weightComputation(sequences,
				distanceMatrix, tree);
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
		// Selection is built from the guide tree and the sequences; the distance matrix parameter
		// is not read.
		return new NearestPairSelection(tree, sequences);
	}


	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion()
	{
		return profileAlignment;
	}

}
