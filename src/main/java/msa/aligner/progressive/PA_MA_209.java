/*
 * Supplies fixed strategies to the ProgressiveAligner hooks. ProtDistCM both computes and
 * normalizes distances, UPGMA builds the guide tree from a matrix, and BasicSequenceWeight sets
 * weights. NearestPairSelection chooses pairs from the tree, and ConsensusAlignmentLocal merges
 * groups. Every hook just forwards its arguments, and the order in which the hooks are called
 * belongs to the base class.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLocal;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_209 extends ProgressiveAligner {

	/**
	 * Looked up once per aligner, so getAlignmentsFusion returns this same object on every call.
	 */
	private AlignmentsGroupInterface consensusAlignmentLocal= ConsensusAlignmentLocal.getInstance();

	public PA_MA_209() throws Exception{
		
	}


	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
		return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
	}


	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return ProtDistCM.getInstance().distanceMatrixComputation(sequences);
	}


	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		return ProtDistCM.getInstance().normalize(distanceMatrix);
	}


	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		return UPGMA.getInstance().computeTree(distanceMatrix);
	}


	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
		// Builds a fresh selector per call from the guide tree and sequences; the distance matrix
		// is not passed.
		return new NearestPairSelection(guideTree,sequences);

	}


	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignmentLocal;

	}
	



}
