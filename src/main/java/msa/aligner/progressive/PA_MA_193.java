/*
 * Sets up a progressive aligner whose hooks delegate to fixed strategies. ProtDistPMB computes and
 * normalizes the distance matrix, UPGMA builds the guide tree, BasicSequenceWeight gives weights,
 * NearestPairSelection picks pairs from the tree, and ConsensusAlignmentLocal fuses alignments.
 * Every hook is one delegating line, so each step can be swapped on its own.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLocal;
import msa.methods.distance.ProtDistPMB;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_193 extends ProgressiveAligner

{
	/**
	 * Fetched once in the constructor and returned as is by getAlignmentsFusion. The other
	 * strategies come from getInstance on every call.
	 */
	private AlignmentsGroupInterface consensusAlignmentLocal;
	
	public PA_MA_193() throws Exception
	{
		super();
		this.consensusAlignmentLocal = ConsensusAlignmentLocal.getInstance();
	}
	
	
	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) 
	{
		return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception 
	{
		return ProtDistPMB.getInstance().distanceMatrixComputation(sequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception
	{
		// Normalization goes through the same ProtDistPMB instance that built the matrix.
		return ProtDistPMB.getInstance().normalize(distanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix)
	{
		return UPGMA.getInstance().computeTree(distanceMatrix);
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences)
	{
		// A fresh selector per call, built from the guide tree and the sequences.
		return new NearestPairSelection(tree, sequences);
	}
	
	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() 
	{
		return this.consensusAlignmentLocal;
	}
}
