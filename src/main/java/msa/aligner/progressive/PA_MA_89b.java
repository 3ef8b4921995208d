/*
 * Configures a progressive aligner like PA_MA_89 but merges with
 * ProfileAlignmentSemiGlobalWithAffineGapModel. ProtDistPMB handles distances and normalization,
 * and NeighborJoining builds the guide tree. NearestPairSelection chooses pairs and
 * BasicSequenceWeight assigns weights.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel;
import msa.methods.distance.ProtDistPMB;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_89b extends ProgressiveAligner {

	/**
	 * Created once per aligner object and returned by getAlignmentsFusion on every call. Replacing
	 * this initializer is what changes the merge behaviour between variants.
	 */
	private AlignmentsGroupInterface profileAlignment = ProfileAlignmentSemiGlobalWithAffineGapModel
			.getInstance();

	
	public PA_MA_89b() throws Exception {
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
		// ProtDistPMB is fetched through getInstance on each call rather than kept in a field,
		// unlike the fusion component.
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
		return NeighborJoining.getInstance().computeTree(distanceMatrix);
	}

	@Override
	protected PairSelectionInterface getPairSelection(
			double[][] distanceMatrix, Tree tree, String[][] sequences) {
		// Returns a freshly built selector using only the tree and sequences. The distance matrix
		// is not given to it.
		return new NearestPairSelection(tree,sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return profileAlignment;
	}
	


}
