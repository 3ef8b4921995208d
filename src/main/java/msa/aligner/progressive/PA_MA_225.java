/*
 * Configures a progressive multiple aligner through the hooks of ProgressiveAligner. ProtDistJTT
 * builds and normalizes the distance matrix, and UPGMA turns it into the guide tree.
 * BasicSequenceWeight gives the weights. NearestPairSelection picks pairs from that tree, and
 * ProfileAlignmentWithLogarithmGap fuses the alignments.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGap;
import msa.methods.distance.ProtDistJTT;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_225 extends ProgressiveAligner{

	/**
	 * Fusion strategy looked up once at construction; getAlignmentsFusion hands back this same
	 * reference every time.
	 */
	private AlignmentsGroupInterface ProfileAlignment;

	public PA_MA_225() throws Exception{
		super();
		ProfileAlignment = ProfileAlignmentWithLogarithmGap.getInstance();
	}

	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
		return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return ProtDistJTT.getInstance().distanceMatrixComputation(sequences);
	}
	
	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception{
		// Normalizes with the same ProtDistJTT used to compute the matrix, keeping scale and
		// metric consistent.
		return ProtDistJTT.getInstance().normalize(distanceMatrix);
	}
	
	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		return UPGMA.getInstance().computeTree(distanceMatrix);
	}
	
	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
		// Pairs come from the guide tree, not the distance matrix, which this selector never
		// receives.
		return new NearestPairSelection(tree, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return this.ProfileAlignment;
	}
	
}
