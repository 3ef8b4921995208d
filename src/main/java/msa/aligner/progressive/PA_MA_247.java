/*
 * Wires concrete strategies into ProgressiveAligner to form one protein alignment pipeline.
 * ProtDistJTT computes and normalizes pairwise distances, NeighborJoining builds a guide tree from
 * them, and BasicSequenceWeight derives weights. UniqueBlockPairSelection chooses which groups to
 * join, and a single ProfileAlignmentWithLogarithmGap object obtained in the constructor merges
 * them. The constructor also loads a BLOSUM62 matrix and builds two pairwise aligners with fixed
 * costs.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGap;
import msa.methods.distance.ProtDistJTT;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.pairwiseAlignment.ProteinSW1981;
import msa.methods.sequenceWeight.BasicSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_247 extends ProgressiveAligner {
	private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
	private static short DEFAULT_MATCH = 0;
	private static short DEFAULT_MISMATCH = 3;
	private static short GOP = 12;
	private static short GEP = 3;

	private SubstitutionMatrix substitutionMatrix;
	private ProteinSW1981 pairwiseAlignerLocal;
	private ProteinNW1970 pairwiseAligner;
	private AlignmentsGroupInterface ProfileAlignment;

	public PA_MA_247() throws Exception {
		super();

		// The aligners below need this matrix, so it is loaded first; if loading throws, the
		// exception leaves the constructor.
		this.substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
		this.pairwiseAlignerLocal = new ProteinSW1981(this.substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP,
				GEP);
		this.pairwiseAligner = new ProteinNW1970(this.substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
		this.ProfileAlignment = ProfileAlignmentWithLogarithmGap.getInstance();
	}

	@Override
	protected double[] weightComputation(String allSequences[][], double[][] matrixD, Tree tree) {
		return BasicSequenceWeight.getInstance().weightComputation(allSequences, matrixD, tree);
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
		return NeighborJoining.getInstance().computeTree(matrixD);
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] matrixD, Tree tree, String[][] sequences) {
		// Although a NeighborJoining tree is built, this selector ignores it and uses only
		// distances and sequences; the tree still reaches the weight strategy through
		// weightComputation.
		return new UniqueBlockPairSelection(matrixD, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		// Returns the instance stored at construction on every call.
		return this.ProfileAlignment;
	}
}
