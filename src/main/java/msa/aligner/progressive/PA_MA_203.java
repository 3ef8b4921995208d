/*
 * Plugs PAM protein distances and their normalization, unique-block pair selection over the
 * normalized matrix, basic sequence weights and local consensus fusion into ProgressiveAligner. No
 * guide tree is built, so the tree hook yields null, and every other hook forwards its arguments
 * to its component unchanged.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLocal;
import msa.methods.distance.ProtDistPAM;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_203 extends ProgressiveAligner{

	/**
	 * Set from ConsensusAlignmentLocal.getInstance() at construction and returned as-is by
	 * getAlignmentsFusion.
	 */
	private AlignmentsGroupInterface consensusAlignmentLocal = ConsensusAlignmentLocal.getInstance();
	
	public PA_MA_203() throws Exception{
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

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] rawDistanceMatrix) throws Exception {
		return ProtDistPAM.getInstance().normalize(rawDistanceMatrix);
	}

	// No guide tree: the unique block pair selection works on the distance matrix only
	@Override
	protected Tree guideTreeGeneration(double[][] normalizedDistanceMatrix) {
		return null;
	}

	/**
	 * The guideTree argument is ignored, so the null tree from the hook above never reaches
	 * UniqueBlockPairSelection, which gets only the normalized matrix and sequences.
	 */
	@Override
	protected PairSelectionInterface getPairSelection(double[][] normalizedDistanceMatrix, Tree guideTree, String[][] alignedSequences) {
		return new UniqueBlockPairSelection(normalizedDistanceMatrix,alignedSequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignmentLocal;
	}

}
