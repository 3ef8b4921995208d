/*
 * Builds no guide tree. LDistance computes and normalizes distances, BasicSequenceWeight sets
 * weights, and UniqueBlockPairSelection picks pairs straight from the distance matrix and
 * sequences. ConsensusAlignmentLocal, held in a field, merges the selected groups.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLocal;
import msa.methods.distance.LDistance;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_219 extends ProgressiveAligner {

	/**
	 * The same merger object is returned by every getAlignmentsFusion call.
	 */
	private AlignmentsGroupInterface consensusAlignmentLocal= ConsensusAlignmentLocal.getInstance();

	public PA_MA_219() throws Exception{
		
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
		return LDistance.getInstance().normalize(distanceMatrix);
	}


	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		// No tree is built and null is returned; pair selection relies on the distance matrix
		// instead.
		return null;
	}


	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
		// The guideTree argument is not passed on, so the selector does not receive the null tree.
		return new UniqueBlockPairSelection(distanceMatrix,sequences);
	}


	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignmentLocal;

	}
	



}
