/*
 * Sets up a progressive aligner by overriding the ProgressiveAligner hooks. ProtDistJTT computes
 * and normalizes distances, NeighborJoining builds the guide tree, DistanceAverageSequenceWeight
 * computes weights, UniqueBlockPairSelection picks pairs from the distance matrix and sequences,
 * and ConsensusAlignmentLocal fuses alignments. Only the fusion strategy is stored; the rest are
 * fetched through getInstance per call.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLocal;
import msa.methods.distance.ProtDistJTT;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_192 extends ProgressiveAligner

{
	/**
	 * Set once after super() and returned unchanged by getAlignmentsFusion.
	 */
	private AlignmentsGroupInterface consensusAlignmentLocal;
	
	public PA_MA_192() throws Exception
	{
		super();
		this.consensusAlignmentLocal = ConsensusAlignmentLocal.getInstance();
	}
	
	
	@Override
	protected double[] weightComputation(String[][] sequences,
			double[][] distanceMatrix, Tree tree)
	{
		return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception
	{
		return ProtDistJTT.getInstance().distanceMatrixComputation(sequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception
	{
		// Normalization uses the same ProtDistJTT instance that computed the matrix.
		return ProtDistJTT.getInstance().normalize(distanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix)
	{
		return NeighborJoining.getInstance().computeTree(distanceMatrix);
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix,
			Tree tree, String[][] sequences)
	{
		// A new selector per call, given the distance matrix and sequences but not the tree. The
		// NeighborJoining tree therefore reaches only weightComputation.
		return new UniqueBlockPairSelection(distanceMatrix, sequences);
	}
	
	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion()
	{
		return this.consensusAlignmentLocal;
	}
}
