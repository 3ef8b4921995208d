/*
 * Sets up protein progressive alignment with PMB distances, normalized by the same ProtDistPMB
 * object; a UPGMA guide tree built from a distance matrix; basic sequence weights; pair selection
 * that follows the tree; and a logarithmic consensus alignment to merge groups. Each override only
 * delegates to a library object, and the ProgressiveAligner superclass decides when each hook is
 * called.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLogarithm;
import msa.methods.distance.ProtDistPMB;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * Implements Progressive Alignment, with Consensus Alignment,
 * PairSelection with NearestPairs and UPGMA guide tree.
 * 
 * PMB distance is computed.
 */
public class PA_MA_357 extends ProgressiveAligner {
    
    /**
     * This field is fetched once in the constructor, so every getAlignmentsFusion call on this
     * aligner returns that same object.
     */
    private AlignmentsGroupInterface consensusAlignmentLogarithm;
    
	public PA_MA_357() throws Exception {
		super();
		
		consensusAlignmentLogarithm = ConsensusAlignmentLogarithm.getInstance();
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
		// Normalization uses the same ProtDistPMB object as the distance computation, so the
		// matrix is normalized by the model that produced it.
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
		// The distance matrix argument is not used; pairs come from the tree and the sequences.
		return new NearestPairSelection(tree, sequences);
	}

	/**
	 * Alignment method
	 */
	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignmentLogarithm;
	}

}
