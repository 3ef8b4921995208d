/*
 * Builds a progressive multiple aligner by filling every strategy hook of ProgressiveAligner with
 * a fixed method. The hook signatures chain the steps: the guide tree hook takes a distance
 * matrix, and pair selection and sequence weighting take that tree alongside the sequences. Apart
 * from the merge object, which is held in a field, each strategy is looked up through its
 * getInstance accessor at the moment its hook runs.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithAffineGapModel;
import msa.methods.distance.LogDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * Implementación de PA con MA: UPGMA, LogDistancia, Nearest,
 * Profile Aligment with Affine Gap Model y DistanceAverageSequence Weight
 */
public class PA_MA_326 extends ProgressiveAligner
{
    /**
     * Assigned only in the constructor, so every call to getAlignmentsFusion returns this one
     * object.
     */
    private AlignmentsGroupInterface profileAlignment;

    public PA_MA_326() throws Exception
    {
    	super();

        profileAlignment = ProfileAlignmentWithAffineGapModel.getInstance();
    }

    
    protected double[] weightComputation( String[][] sequences, double[][] distanceMatrix, Tree tree)
    {
        return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
	}


	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences)throws Exception
	{
	    return LogDistance.getInstance().distanceMatrixComputation(sequences);
	}


	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix)  throws Exception
	{
	    return LogDistance.getInstance().normalize(distanceMatrix);
	}


	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception
	{
	    return UPGMA.getInstance().computeTree(distanceMatrix);
	}


	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences)
	{
        // Builds a fresh selector on each call from the tree and the sequences; the distance
        // matrix argument is not read.
        return new NearestPairSelection(tree, sequences);
	}


	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion()
	{
	    return profileAlignment;
	}

}
