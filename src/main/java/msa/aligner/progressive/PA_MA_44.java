/*
 * Configures a progressive aligner with EditDistance distances, DistanceAverageSequenceWeight
 * weights and ConsensusAlignment fusion. A neighbor-joining tree is computed, yet merges come from
 * UniqueBlockPairSelection over the distance matrix and alignment. The edit-distance matrix
 * therefore feeds both tree building and pair selection. All fusions use one consensus instance
 * held for the aligner's lifetime.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.EditDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * Progressive Alignment with Consensus Alignment
 * 
 */
public class PA_MA_44 extends ProgressiveAligner {

	private AlignmentsGroupInterface consensusAlignment = ConsensusAlignment.getInstance();

	public PA_MA_44() throws Exception {
	}

	/**
	 * Weights are derived by DistanceAverageSequenceWeight from the alignment, distance matrix and
	 * tree passed in.
	 */
	@Override
	protected double[] weightComputation(String[][] aln, double[][] distances, Tree gTree) {
		return DistanceAverageSequenceWeight.getInstance().weightComputation(
				aln, distances, gTree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] alignment) throws Exception {
		return EditDistance.getInstance().distanceMatrixComputation(alignment);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		return EditDistance.getInstance().normalize(distanceMatrix);
	}

	/**
	 * Builds a neighbor-joining tree from the matrix, although pair selection in this class does
	 * not use it.
	 */
	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
		return NeighborJoining.getInstance().computeTree(distanceMatrix);
	}

	/**
	 * The tree parameter is not read; the selector decides merges from distanceMatrix and
	 * alignment.
	 */
	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] alignment) {
		return new UniqueBlockPairSelection(distanceMatrix, alignment);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignment;
	}

}
