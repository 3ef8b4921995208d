/*
 * Assembles a protein progressive aligner by overriding each ProgressiveAligner hook with one
 * concrete method. ProtDistJTT computes and normalizes the distance matrix, and NeighborJoining
 * derives a guide tree from it. DistanceAverageSequenceWeight computes weights from sequences,
 * matrix and tree. NearestPairSelection uses the tree to pick the groups to merge. One
 * ProfileAlignmentWithLogarithmGap object, obtained in the constructor, performs every merge,
 * while a BLOSUM62 matrix backs two pairwise aligners.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGap;
import msa.methods.distance.ProtDistJTT;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.pairwiseAlignment.ProteinSW1981;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_246 extends ProgressiveAligner {
	private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
	private static short DEFAULT_MATCH = 0;
	private static short DEFAULT_MISMATCH = 3;
	private static short GOP = 12;
	private static short GEP = 3;

	private SubstitutionMatrix substitutionMatrix;
	private ProteinSW1981 pairwiseAlignerLocal;
	private ProteinNW1970 pairwiseAligner;
	private AlignmentsGroupInterface ProfileAlignment;

	public PA_MA_246() throws Exception {
		super();

		// Loaded first because both aligners take it as a constructor argument; a failure here
		// aborts construction with the thrown exception.
		this.substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
		this.pairwiseAlignerLocal = new ProteinSW1981(this.substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP,
				GEP);
		this.pairwiseAligner = new ProteinNW1970(this.substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
		this.ProfileAlignment = ProfileAlignmentWithLogarithmGap.getInstance();
	}

	@Override
	protected double[] weightComputation(String allSequences[][], double[][] matrixD, Tree tree) {
		return DistanceAverageSequenceWeight.getInstance().weightComputation(allSequences, matrixD, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String allSequences[][]) throws Exception {
		return ProtDistJTT.getInstance().distanceMatrixComputation(allSequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] matrixD) throws Exception {
		// Normalization goes through the same distance object that produced the matrix, so the
		// values are normalized by the measure that built them.
		return ProtDistJTT.getInstance().normalize(matrixD);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] matrixD) {
		return NeighborJoining.getInstance().computeTree(matrixD);
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] matrixD, Tree tree, String[][] sequences) {
		// The tree, not the distance matrix, drives this selector; matrixD is ignored and a new
		// selector is made on each call.
		return new NearestPairSelection(tree, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return this.ProfileAlignment;
	}
}
