package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobal;
import msa.methods.distance.ProtDistJTT;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * A greedy progressive aligner.
 */
public class PA_MA_57b extends ProgressiveAligner {
	
	/**
	 * The fusion method is fetched once when the aligner is built, and getAlignmentsFusion returns
	 * this same object on every call.
	 */
	private AlignmentsGroupInterface profileAlignment = ProfileAlignmentSemiGlobal.getInstance();
	
	public PA_MA_57b() throws Exception {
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
	 * No guide tree is built; pairs are selected from the distance matrix.
	 * @param distanceMatrix is a matrix of distances between aligned sequences.
	 * @return always null
	 */
	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
		// Pair selection below never reads a tree, so returning null does not affect it.
		return null;
	}
	
	/**
	 * The tree argument goes unused. Pairs come from the distance matrix and the sequences alone.
	 */
	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences){
		return new UniqueBlockPairSelection(distanceMatrix, sequences);
	}
	
	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return profileAlignment;
	}

}
