/*
 * Configures a protein progressive aligner by plugging concrete strategies into the
 * ProgressiveAligner hooks. ProtDistJTT both builds and normalizes the distance matrix, UPGMA
 * turns it into a guide tree, and DistanceAverageSequenceWeight derives sequence weights.
 * UniqueBlockPairSelection decides which groups are joined, and a single
 * ProfileAlignmentWithLogarithmGap object obtained in the constructor merges them. A BLOSUM62
 * matrix with fixed costs backs two pairwise aligners.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGap;
import msa.methods.distance.ProtDistJTT;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.pairwiseAlignment.ProteinSW1981;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_244 extends ProgressiveAligner {
	private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
	private static short DEFAULT_MATCH = 0;
	private static short DEFAULT_MISMATCH = 3;
	private static short GOP = 12;
	private static short GEP = 3;

	private SubstitutionMatrix substitutionMatrix;
	private ProteinSW1981 pairwiseAlignerLocal;
	private ProteinNW1970 pairwiseAligner;
	private AlignmentsGroupInterface ProfileAlignment;

	public PA_MA_244() throws Exception {
		super();

		// Loaded before the aligners because both constructors need it; a loading failure
		// propagates out of the constructor.
		this.substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
		this.pairwiseAlignerLocal = new ProteinSW1981(this.substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP,
				GEP);
		this.pairwiseAligner = new ProteinNW1970(this.substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
		this.ProfileAlignment = ProfileAlignmentWithLogarithmGap.getInstance();
	}

	@Override
	protected double[] weightComputation(String allSequences[][], double[][] matrixD, Tree tree) {
		// This hook takes the distance matrix and guide tree as inputs, so both have to be
		// computed before weights can be derived.
		return DistanceAverageSequenceWeight.getInstance().weightComputation(allSequences, matrixD, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String allSequences[][]) throws Exception {
		return ProtDistJTT.getInstance().distanceMatrixComputation(allSequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] matrixD) throws Exception {
		return ProtDistJTT.getInstance().normalize(matrixD);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] matrixD) {
		return UPGMA.getInstance().computeTree(matrixD);
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] matrixD, Tree tree, String[][] sequences) {
		// A fresh selector is created per call, built from distances and sequences only; the tree
		// argument goes unused.
		return new UniqueBlockPairSelection(matrixD, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return this.ProfileAlignment;
	}
}
