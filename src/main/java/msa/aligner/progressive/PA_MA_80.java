/*
 * Configures a progressive aligner that computes PMB distances, normalizes them and builds a UPGMA
 * tree from them, while unique-block selection chooses pairs from the distance matrix and the
 * profiles. Sequence weights come from the distance-average scheme, which also receives a tree
 * argument, and groups are merged by consensus alignment. The consensus object fetched in the
 * constructor is the only stored state.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.ProtDistPMB;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * UniqueBlock pair selection, Distance Average Sequence Weight, Consensus Alignment
 *
 */
public class PA_MA_80 extends ProgressiveAligner {

	/**
	 * Consensus merge object, set once at construction and returned by getAlignmentsFusion on
	 * every call.
	 */
	private AlignmentsGroupInterface consensusAlignment;
	
	public PA_MA_80() throws Exception {
		consensusAlignment = ConsensusAlignment.getInstance();
	}

	/**
	 * The distance-average scheme gets the alignment, the distance matrix and the tree together.
	 */
	@Override
	protected double[] weightComputation(String[][] alignment, double[][] distanceMatrix, Tree tree) {
		return DistanceAverageSequenceWeight.getInstance().weightComputation(alignment, distanceMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return ProtDistPMB.getInstance().distanceMatrixComputation(sequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		return ProtDistPMB.getInstance().normalize(distanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
		return UPGMA.getInstance().computeTree(distanceMatrix);
	}

	/**
	 * Pairs are chosen from the distance matrix and the profiles; the guide tree is not handed to
	 * the selector.
	 */
	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] profiles) {
		return new UniqueBlockPairSelection(distanceMatrix, profiles);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return this.consensusAlignment;
	}
	

}
