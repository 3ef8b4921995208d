package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignment;
import msa.methods.distance.ProtDistJTT;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * A greedy progressive aligner.
 */
public class PA_MA_63 extends ProgressiveAligner {
	
	/**
	 * The fusion method is fetched once when the aligner is built, and getAlignmentsFusion returns
	 * this same object on every call.
	 */
	private AlignmentsGroupInterface profileAlignment = ProfileAlignment.getInstance();
	
	public PA_MA_63() throws Exception {
		super();
	}
	   
	/**
	 * Delegation pattern to BasicSequenceWeight object.
	 * @param sequences an aligned sequence list
	 * @param distanceMatrix A distance matrix between their pairs of elements.
	 * @param tree A guide tree to depict the clustering hierarchical relation.
	 */
	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree){
		return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
	}

	/**
	 * Distances and their normalization both come from ProtDistJTT, so normalized values keep the
	 * scale of the distance step. Change the two together.
	 */
	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return ProtDistJTT.getInstance().distanceMatrixComputation(sequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
	    return ProtDistJTT.getInstance().normalize(distanceMatrix);
	}

	/**
	 * Generates a guide tree.
	 * @param distanceMatrix is a matrix of distances between aligned sequences.
	 * @return a guide tree representing the clustering hierarchy of the alignment process
	 */
	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception { 
		// NearestPairSelection below is built from this tree rather than from the distance matrix.
		return NeighborJoining.getInstance().computeTree(distanceMatrix);
	}

	/**
	 * The distanceMatrix argument goes unused. Selection depends on the guide tree and the
	 * sequences.
	 */
	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences){
		return new NearestPairSelection(tree, sequences);
	}
	
	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return profileAlignment;
	}

}
