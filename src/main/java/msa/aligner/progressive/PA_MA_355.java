/*
 * Sets up protein progressive alignment with JTT distances, normalized by the same ProtDistJTT
 * object; a NeighborJoining guide tree built from a distance matrix; basic sequence weights; pair
 * selection that walks that tree; and a logarithmic consensus alignment to merge groups. Each
 * override only delegates to a library object and returns its result, and the ProgressiveAligner
 * superclass decides when the hooks are called.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLogarithm;
import msa.methods.distance.ProtDistJTT;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * Implements Progressive Alignment, with Consensus Alignment,
 * PairSelection with NearestPairs and NeighborJoining (on Distance) guide tree.
 */
public class PA_MA_355 extends ProgressiveAligner {

    /**
     * This field is fetched once in the constructor, so every getAlignmentsFusion call returns the
     * same object.
     */
    private AlignmentsGroupInterface consensusAlignmentLogarithm;
    
	public PA_MA_355() throws Exception {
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
		// The tree built here is the one getPairSelection's selector follows, if the superclass
		// passes it on.
		return NeighborJoining.getInstance().computeTree(distanceMatrix);
	}

	/**
	 * Pair Selection method
	 */
	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix,
			Tree tree, 
			String[][] sequences) {
		// The distance matrix is ignored, so the pairs depend only on the NeighborJoining tree and
		// the sequences.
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
