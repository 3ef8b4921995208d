/*
 * Configures a progressive aligner that uses NeighborJoining for the guide tree and
 * NearestPairSelection over that tree. BasicSequenceWeight gives the weights and ProtDistPMB gives
 * normalized distances. Merging goes through ConsensusAlignmentSemiGlobalWithAffineGapModel, which
 * is the only change from PA_MA_85.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentSemiGlobalWithAffineGapModel;
import msa.methods.distance.ProtDistPMB;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_85b extends ProgressiveAligner {

	/**
	 * Fetched once per aligner instance; getAlignmentsFusion hands back this exact reference each
	 * time.
	 */
	private AlignmentsGroupInterface consensusAlignment = ConsensusAlignmentSemiGlobalWithAffineGapModel
			.getInstance();

	
	public PA_MA_85b() throws Exception {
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
		// The returned tree is the one NearestPairSelection and the weight component can receive
		// through their tree parameters.
		return NeighborJoining.getInstance().computeTree(distanceMatrix);
	}

	@Override
	protected PairSelectionInterface getPairSelection(
			double[][] distanceMatrix, Tree tree, String[][] sequences) {
		// Each call creates an independent selector from the tree and sequences. The distance
		// matrix is ignored here.
		return new NearestPairSelection(tree,sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignment;
	}
	


}
