/*
 * Configures a progressive aligner in which ProtDistPMB computes and normalizes distances and
 * NeighborJoining turns them into a guide tree. NearestPairSelection picks pairs from the tree,
 * BasicSequenceWeight weights sequences, and ProfileAlignmentWithAffineGapModel merges alignments.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithAffineGapModel;
import msa.methods.distance.ProtDistPMB;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_89 extends ProgressiveAligner {

	/**
	 * Looked up once at construction; this reference is what getAlignmentsFusion returns on every
	 * call for this instance.
	 */
	private AlignmentsGroupInterface profileAlignment = ProfileAlignmentWithAffineGapModel
			.getInstance();

	
	public PA_MA_89() throws Exception {
		super();
	}

	@Override
	protected double[] weightComputation(String[][] sequences,
			double[][] distanceMatrix, Tree tree) {
		return BasicSequenceWeight.getInstance().weightComputation(sequences,
				distanceMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences)
			throws Exception {
		return ProtDistPMB.getInstance().distanceMatrixComputation(sequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix)
			throws Exception {
		return ProtDistPMB.getInstance().normalize(distanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix)
			throws Exception {
		// The tree built here is not stored in a field. The class keeps no state between hook
		// calls besides the fusion component.
		return NeighborJoining.getInstance().computeTree(distanceMatrix);
	}

	@Override
	protected PairSelectionInterface getPairSelection(
			double[][] distanceMatrix, Tree tree, String[][] sequences) {
		// A new selector per call, built from the tree and sequences while the distance matrix is
		// passed over.
		return new NearestPairSelection(tree,sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return profileAlignment;
	}
	


}
