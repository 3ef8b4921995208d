/*
 * Sets up protein progressive alignment with PMB distances, normalized by the same ProtDistPMB
 * object; a UPGMA guide tree; basic sequence weights; pair selection over the tree; and a
 * semi-global consensus alignment with a logarithmic gap model to merge groups. Each override
 * passes its arguments to a library object and returns the result, and the ProgressiveAligner
 * superclass decides when the hooks run.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentSemiGlobalWithLogarithmGapModel;
import msa.methods.distance.ProtDistPMB;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_357b extends ProgressiveAligner {

    /**
     * This field is set once in the constructor from getInstance and returned by every
     * getAlignmentsFusion call.
     */
    private AlignmentsGroupInterface consensusAlignmentSemiGlobalWithLogarithmGapModel;
    
	public PA_MA_357b() throws Exception {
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
	 * PMB distance matrix method
	 */
	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return ProtDistPMB.getInstance()
				.distanceMatrixComputation(sequences);
	}

	/**
	 * PMB normalization method
	 */
	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		return ProtDistPMB.getInstance().normalize(distanceMatrix);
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
		// Only the tree and the sequences are passed on, and the distance matrix is ignored.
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
