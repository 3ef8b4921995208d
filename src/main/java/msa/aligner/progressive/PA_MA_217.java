/*
 * Configures ProgressiveAligner with LDistance for both distance computation and normalization, a
 * UPGMA guide tree, BasicSequenceWeight weights, and NearestPairSelection driven by that tree.
 * ConsensusAlignmentLocal handles group merging. Each hook delegates straight to a getInstance()
 * object, except pair selection, which constructs a new selector per call.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLocal;
import msa.methods.distance.LDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_217 extends ProgressiveAligner {

	/**
	 * Kept in a field so every getAlignmentsFusion call returns the same instance.
	 */
	private AlignmentsGroupInterface consensusAlignmentLocal= ConsensusAlignmentLocal.getInstance();

	public PA_MA_217() throws Exception{
		
	}


	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
		return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
	}


	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return LDistance.getInstance().distanceMatrixComputation(sequences);
	}


	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		// Goes through LDistance.getInstance(), as distanceMatrixComputation does.
		return LDistance.getInstance().normalize(distanceMatrix);
	}


	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		return UPGMA.getInstance().computeTree(distanceMatrix);
	}


	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
		// The selector gets the tree and sequences; the matrix is not passed.
		return new NearestPairSelection(guideTree,sequences);

	}


	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignmentLocal;

	}
	



}
