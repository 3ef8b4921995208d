/*
 * Sets up protein progressive alignment with JTT distances, normalized by the same ProtDistJTT
 * object; a UPGMA guide tree; basic sequence weights; pair selection over the tree; and the X
 * variant of semi-global consensus alignment with a logarithmic gap model to merge groups. Of the
 * two constructors, one takes the getInstance fusion object and the other builds one from
 * caller-supplied scoring values. The ProgressiveAligner superclass decides when the hooks run.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentSemiGlobalWithLogarithmGapModelX;
import msa.methods.distance.ProtDistJTT;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_353bx extends ProgressiveAligner {

    /**
     * This field is set by whichever constructor ran, and every getAlignmentsFusion call returns
     * it.
     */
    private AlignmentsGroupInterface consensusAlignmentSemiGlobalWithLogarithmGapModel;
    
	public PA_MA_353bx() throws Exception {
		super();
		
		consensusAlignmentSemiGlobalWithLogarithmGapModel 
		    = ConsensusAlignmentSemiGlobalWithLogarithmGapModelX.getInstance();
	}

	/**
	 * Builds a separate fusion object from the given match, mismatch, gap and log values and the
	 * matrix file, rather than using the getInstance one, so these settings apply only to this
	 * aligner. Any exception from that constructor passes straight out.
	 */
	public PA_MA_353bx(int match, int mismatch, 
			int gap, int log, 
			String matrixFilename) throws Exception {
		super();
		consensusAlignmentSemiGlobalWithLogarithmGapModel 
    	    = new ConsensusAlignmentSemiGlobalWithLogarithmGapModelX(
    		match, mismatch, 
    		gap, log, 
    		matrixFilename);
		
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
		// The distance matrix argument is ignored; pairs are chosen from the tree and the
		// sequences alone.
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
