/*
 * Sets up a protein progressive aligner by overriding the hooks of ProgressiveAligner, each of
 * which passes its work to a single method class. Distances come from ProtDistCM, which also
 * normalizes them. UPGMA builds the guide tree and BasicSequenceWeight gives the sequence weights.
 * NearestPairSelection walks that tree to pick pairs, and ProfileAlignmentWithLogarithmGap merges
 * the groups.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGap;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.sequenceWeight.BasicSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_265 extends ProgressiveAligner {
    /**
     * These statics are not final, and the constructor reads them only once, so changing them
     * affects only aligners built afterwards.
     */
    private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
    private static short DEFAULT_MATCH = 0;
    private static short DEFAULT_MISMATCH = 3;
    private static short GOP = 12;
    private static short GEP = 3;

    private SubstitutionMatrix substitutionMatrix;
    private ProteinNW1970 pairwiseAligner;
    private AlignmentsGroupInterface ProfileAlignment;

    /**
     * Nothing here catches an exception from loading the matrix, so no aligner is created if the
     * matrix cannot be read.
     */
    public PA_MA_265() throws Exception {
        substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
        // Match 0, mismatch 3, GOP 12 and GEP 3 are passed to the aligner as shorts, together with
        // the loaded matrix.
        pairwiseAligner = new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
        ProfileAlignment = ProfileAlignmentWithLogarithmGap.getInstance();
    }

	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
		return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return ProtDistCM.getInstance().distanceMatrixComputation(sequences);
	}
	
	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		return ProtDistCM.getInstance().normalize(distanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		return UPGMA.getInstance().computeTree(distanceMatrix);
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree,String[][] sequences) {
		// Builds a new selector on every call from the tree and the sequences only; the distance
		// matrix argument is not passed on.
		return new NearestPairSelection(tree,sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		// Returns the instance stored by the constructor, so repeated calls hand back the same
		// merging object.
		return ProfileAlignment;
	}
}
