/*
 * Sets up protein progressive alignment with JTT distances, normalized by the same ProtDistJTT
 * object; a UPGMA guide tree; basic sequence weights; pair selection over that tree; and a
 * semi-global consensus alignment with a logarithmic gap model to merge groups. Each override
 * passes its arguments to a library object and returns that object's result, and the
 * ProgressiveAligner superclass decides when each hook runs.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentSemiGlobalWithLogarithmGapModel;
import msa.methods.distance.ProtDistJTT;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_353b extends ProgressiveAligner {

    /**
     * This field is assigned once in the constructor from getInstance, and getAlignmentsFusion
     * hands back that same object on every call.
     */
    private AlignmentsGroupInterface consensusAlignmentSemiGlobalWithLogarithmGapModel;
    
	public PA_MA_353b() throws Exception {
		super();
		
		consensusAlignmentSemiGlobalWithLogarithmGapModel 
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
	 * UPGMA guide tree method
	 */
	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		return UPGMA.getInstance().computeTree(distanceMatrix);
	}

	/**
	 * Pair Selection method
	 */
	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix,
			Tree tree, 
			String[][] sequences) {
		// The distance matrix is not used here; pairs come only from the guide tree and the
		// sequences.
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
