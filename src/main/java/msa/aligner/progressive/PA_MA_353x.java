/*
 * Sets up protein progressive alignment with JTT distances, normalized by the same ProtDistJTT
 * object; a UPGMA guide tree; basic sequence weights; pair selection over the tree; and the X
 * variant of logarithmic consensus alignment to merge groups. One constructor uses the getInstance
 * fusion object, and the other builds a fusion object from caller-supplied scoring values. The
 * ProgressiveAligner superclass decides the order in which the hooks run.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLogarithmX;
import msa.methods.distance.ProtDistJTT;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * Implements Progressive Alignment, with Consensus Alignment,
 * PairSelection with NearestPairs and UPGMA guide tree.
 */
public class PA_MA_353x extends ProgressiveAligner {
    
    /**
     * This field is set by whichever constructor ran, and getAlignmentsFusion returns it on every
     * call.
     */
    private AlignmentsGroupInterface consensusAlignmentLogarithm;
    
	public PA_MA_353x() throws Exception {
		super();
		
		consensusAlignmentLogarithm = 
			ConsensusAlignmentLogarithmX.getInstance();
	}

	/**
	 * The boxed arguments go unchanged into a new ConsensusAlignmentLogarithmX, so the match,
	 * mismatch, gap and log values and the matrix file affect only this aligner. Exceptions from
	 * that constructor are not caught.
	 */
	public PA_MA_353x(Integer match, Integer mismatch, 
			Integer gap, Integer log, 
			String matrixFilename) throws Exception  {
		super();

		consensusAlignmentLogarithm = 
			new ConsensusAlignmentLogarithmX(match, mismatch, gap, 
					log, matrixFilename);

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
		// Only the tree and the sequences reach the selector, and the distance matrix is not used.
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
