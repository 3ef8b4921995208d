/*
 * Builds a protein progressive aligner by supplying concrete strategies to ProgressiveAligner.
 * ProtDistPMB computes and normalizes the distance matrix, UPGMA builds the guide tree from it,
 * and BasicSequenceWeight derives the weights. NearestPairSelection uses the tree to choose which
 * groups to merge. A single ProfileAlignmentWithLogarithmGap object, fetched in the constructor,
 * fuses the groups. Only one pairwise aligner, ProteinNW1970, is created, scored by a BLOSUM62
 * matrix with fixed costs.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGap;
import msa.methods.distance.ProtDistPMB;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.sequenceWeight.BasicSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_249 extends ProgressiveAligner {
	private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
	private static short DEFAULT_MATCH = 0;
	private static short DEFAULT_MISMATCH = 3;
	private static short GOP = 12;
	private static short GEP = 3;

	private SubstitutionMatrix substitutionMatrix;
	private ProteinNW1970 pairwiseAligner;
	private AlignmentsGroupInterface ProfileAlignment;

	public PA_MA_249() throws Exception {
		super();

		// Loaded before the aligner that takes it; a loading failure propagates out of the
		// constructor.
		this.substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
		this.pairwiseAligner = new ProteinNW1970(this.substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
		this.ProfileAlignment = ProfileAlignmentWithLogarithmGap.getInstance();
	}

	@Override
	protected double[] weightComputation(String allSequences[][], double[][] matrixD, Tree tree) {
		return BasicSequenceWeight.getInstance().weightComputation(allSequences, matrixD, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String allSequences[][]) throws Exception {
		return ProtDistPMB.getInstance().distanceMatrixComputation(allSequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] matrixD) throws Exception {
		// Normalization goes through the same ProtDistPMB object that built the matrix, so the
		// values are normalized by the same measure.
		return ProtDistPMB.getInstance().normalize(matrixD);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] matrixD) {
		return UPGMA.getInstance().computeTree(matrixD);
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] matrixD, Tree tree, String[][] sequences) {
		// Selection is driven by the guide tree and sequences; matrixD is unused, and each call
		// makes a new selector.
		return new NearestPairSelection(tree, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return this.ProfileAlignment;
	}
}
