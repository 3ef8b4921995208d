/*
 * Configures a progressive multiple aligner by filling in the hooks of ProgressiveAligner.
 * LDistance builds and normalizes the distance matrix, and NeighborJoining turns it into the guide
 * tree. DistanceAverageSequenceWeight produces the sequence weights. UniqueBlockPairSelection
 * picks pairs from the matrix, and ConsensusAlignmentLocal fuses the alignments.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLocal;
import msa.methods.distance.LDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_224 extends ProgressiveAligner{
	
	/**
	 * Fusion strategy fetched once in the constructor, so getAlignmentsFusion returns the same
	 * reference on every call to this aligner.
	 */
	private AlignmentsGroupInterface consensusAlignmentLocal;

	public PA_MA_224() throws Exception{
		super();
		consensusAlignmentLocal = ConsensusAlignmentLocal.getInstance();
	}
	
	
	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
		return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return LDistance.getInstance().distanceMatrixComputation(sequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception{
		// Uses the same LDistance as distanceMatrixComputation, so the matrix is normalized by the
		// metric that built it.
		return LDistance.getInstance().normalize(distanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		return NeighborJoining.getInstance().computeTree(distanceMatrix);
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
		// The tree argument is not passed on, so pair choice here depends only on the distance
		// matrix and the sequences.
		return new UniqueBlockPairSelection(distanceMatrix, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignmentLocal;
	}

	

}
