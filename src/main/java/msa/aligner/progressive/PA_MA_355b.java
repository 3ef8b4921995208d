/*
 * Sets up protein progressive alignment with JTT distances, normalized by the same ProtDistJTT
 * object; a NeighborJoining guide tree; basic sequence weights; pair selection over that tree; and
 * a semi-global consensus alignment with a logarithmic gap model to merge groups. Each override
 * passes its arguments to a library object and returns the result, and the ProgressiveAligner
 * superclass decides the order in which these hooks run.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentSemiGlobalWithLogarithmGapModel;
import msa.methods.distance.ProtDistJTT;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_355b extends ProgressiveAligner {

    /**
     * This field is assigned once in the constructor, and getAlignmentsFusion returns that same
     * object each time.
     */
    private AlignmentsGroupInterface consensusAlignmentSemiGlobalWithLogarithmGapModel;
    
	public PA_MA_355b() throws Exception {
		super();
		
		this.consensusAlignmentSemiGlobalWithLogarithmGapModel 
		    = ConsensusAlignmentSemiGlobalWithLogarithmGapModel.getInstance();
	}

	/**
	 * Sequence weight method
	 */
	@Override
	protected double[] weightComputation(String[][] sequences,
			double[][] distanceMatrix, Tree tree) {
		return BasicSequenceWeight.getInstance().weightComputation(sequences,
				distanceMatrix, tree);
	}
	
	/**
	 * JTT distance matrix method
	 */
	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return ProtDistJTT.getInstance()
				.distanceMatrixComputation(sequences);
	}

	/**
	 * JTT normalization method
	 */
	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		return ProtDistJTT.getInstance().normalize(distanceMatrix);
	}
	
	/**
	 * NeighborJoining guide tree method
	 */
	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		return NeighborJoining.getInstance().computeTree(distanceMatrix);
	}

	/**
	 * Pair Selection method
	 */
	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix,
			Tree tree, 
			String[][] sequences) {
		// Only the tree and the sequences are used, so the NeighborJoining tree decides which
		// groups are paired.
		return new NearestPairSelection(tree, sequences);
	}

	/**
	 * Alignment method
	 */
	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignmentSemiGlobalWithLogarithmGapModel;
	}

}
