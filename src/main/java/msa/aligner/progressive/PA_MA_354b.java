/*
 * Sets up protein progressive alignment with JTT distances, normalized by the same ProtDistJTT
 * object; basic sequence weights; block-based pair selection driven by the distance matrix; and a
 * semi-global consensus alignment with a logarithmic gap model to merge groups.
 * guideTreeGeneration returns null, so no guide tree exists, and the pair selector does not need
 * one. The ProgressiveAligner superclass decides the order of the hooks.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentSemiGlobalWithLogarithmGapModel;
import msa.methods.distance.ProtDistJTT;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_354b extends ProgressiveAligner {

    private AlignmentsGroupInterface consensusAlignmentSemiGlobalWithLogarithmGapModel; 
    
	public PA_MA_354b() throws Exception {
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
		// Because guideTreeGeneration returns null here, any tree passed on from it is null, and
		// BasicSequenceWeight receives it as is.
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
	 * No guide tree is used
	 */
	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		return null;
	}

	/**
	 * Pair Selection method
	 */
	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix,
			Tree tree, 
			String[][] sequences) {
		// Only the distance matrix and the sequences are used, so the null tree from
		// guideTreeGeneration is never passed to the selector.
		return new UniqueBlockPairSelection(distanceMatrix, sequences);
	}

	/**
	 * Alignment method
	 */
	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignmentSemiGlobalWithLogarithmGapModel;
	}

}
