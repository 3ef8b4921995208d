/*
 * Sets up protein progressive alignment with JTT distances, normalized by the same ProtDistJTT
 * object; basic sequence weights; block-based pair selection driven by the distance matrix; and a
 * logarithmic consensus alignment to merge groups. No guide tree is built: guideTreeGeneration
 * returns null, and pair selection here does not take the tree. The ProgressiveAligner superclass
 * decides when each hook runs.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLogarithm;
import msa.methods.distance.ProtDistJTT;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * Implements Progressive Alignment, with Consensus Alignment,
 * PairSelection with UniqueBlockPairSelection and without guide tree.
 */
public class PA_MA_354 extends ProgressiveAligner {
    
    private AlignmentsGroupInterface consensusAlignmentLogarithm;
    
	public PA_MA_354() throws Exception {
		super();
		
		consensusAlignmentLogarithm = ConsensusAlignmentLogarithm.getInstance();
	}

	/**
	 * Sequence weight method
	 */
	@Override
	protected double[] weightComputation(String[][] sequences,
			double[][] distanceMatrix, Tree tree) {
		// In this class guideTreeGeneration returns null, so any tree that reaches here from it is
		// null, and it is handed to BasicSequenceWeight unchanged.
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
		// The tree argument is ignored, and pairs come from the distance matrix and the sequences,
		// which is why a null tree does not matter here.
		return new UniqueBlockPairSelection(distanceMatrix, sequences);
	}

	/**
	 * Alignment method
	 */
	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignmentLogarithm;
	}

}
