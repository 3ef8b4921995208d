/*
 * Configures a progressive aligner that needs no substitution matrix or pairwise aligner.
 * EditDistance computes and normalizes the distance matrix, UPGMA builds a guide tree from it,
 * BasicSequenceWeight derives weights, and NearestPairSelection uses the tree to pick which groups
 * to join. One ConsensusAlignment object, fetched in the constructor, merges every selected pair.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.EditDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_25 extends ProgressiveAligner {
	private AlignmentsGroupInterface consensusAlignment;

	public PA_MA_25() throws Exception {
		super();
		this.consensusAlignment = ConsensusAlignment.getInstance();
	}

	@Override
	protected double[] weightComputation(String allSequences[][], double[][] matrixD, Tree tree) {
		return BasicSequenceWeight.getInstance().weightComputation(allSequences, matrixD, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String allSequences[][]) throws Exception {
		return EditDistance.getInstance().distanceMatrixComputation(allSequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] matrixD) throws Exception {
		return EditDistance.getInstance().normalize(matrixD);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] matrixD) {
		return UPGMA.getInstance().computeTree(matrixD);
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] matrixD, Tree tree, String[][] sequences) {
		// Selection uses the tree and sequences; the matrixD argument is ignored.
		return new NearestPairSelection(tree, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		// Always the object stored by the constructor.
		return this.consensusAlignment;
	}
}
