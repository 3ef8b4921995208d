/*
 * Plugs PAM protein distances and their normalization, a UPGMA guide tree over the normalized
 * matrix, tree-driven nearest-pair selection, basic sequence weights and local consensus fusion
 * into ProgressiveAligner. Each hook forwards its arguments to its component and returns the
 * result unchanged.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLocal;
import msa.methods.distance.ProtDistPAM;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_201 extends ProgressiveAligner{

	/**
	 * Set from ConsensusAlignmentLocal.getInstance() at construction and returned as-is by
	 * getAlignmentsFusion.
	 */
	private AlignmentsGroupInterface consensusAlignmentLocal = ConsensusAlignmentLocal.getInstance();
	
	public PA_MA_201() throws Exception{
		super();
	}

	@Override
	protected double[] weightComputation(String[][] alignedSequence, double[][] distanceMatrix, Tree guideTree) {
		return BasicSequenceWeight.getInstance().weightComputation(alignedSequence, distanceMatrix, guideTree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] ungappedAlignedSequence) throws Exception {
		return ProtDistPAM.getInstance().distanceMatrixComputation(ungappedAlignedSequence);
	}

	/**
	 * Normalization comes from the same ProtDistPAM class that built the raw matrix, so changing
	 * the distance model means changing this hook together with the one above.
	 */
	@Override
	protected double[][] normalizeDistanceMatrix(double[][] rawDistanceMatrix) throws Exception {
		return ProtDistPAM.getInstance().normalize(rawDistanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] normalizedDistanceMatrix) {
		return UPGMA.getInstance().computeTree(normalizedDistanceMatrix);
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] normalizedDistanceMatrix, Tree guideTree, String[][] alignedSequences) {
		return new NearestPairSelection(guideTree,alignedSequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignmentLocal;
	}

}
