/*
 * Sets up a protein progressive aligner whose overridden hooks each pass their work to one method
 * class. ProtDistCM computes and normalizes the distances. NeighborJoining, rather than UPGMA,
 * turns them into the guide tree. BasicSequenceWeight supplies the weights, and
 * NearestPairSelection picks pairs by walking that tree. ProfileAlignmentWithLogarithmGap merges
 * the chosen groups. The constructor also creates local and global pairwise aligners from one
 * substitution matrix and one set of scores.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGap;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.pairwiseAlignment.ProteinSW1981;
import msa.methods.sequenceWeight.BasicSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_269 extends ProgressiveAligner {
    /**
     * These statics are not final, and the constructor reads them once, so changes affect only
     * aligners built afterwards.
     */
    private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
    private static short DEFAULT_MATCH = 0;
    private static short DEFAULT_MISMATCH = 3;
    private static short GOP = 12;
    private static short GEP = 3;

    private SubstitutionMatrix substitutionMatrix;
    private ProteinSW1981 pairwiseAlignerLocal;
    private ProteinNW1970 pairwiseAligner;
    private AlignmentsGroupInterface ProfileAlignment;

    /**
     * Matrix loading runs in the constructor, so a loading failure surfaces as an exception and no
     * aligner is created.
     */
    public PA_MA_269() throws Exception {
        substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
        // Both aligners get the same arguments: the loaded matrix, match 0, mismatch 3, GOP 12 and
        // GEP 3.
        pairwiseAlignerLocal = new ProteinSW1981(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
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
		// The tree built here is the one that the pair selection hook below receives.
		return NeighborJoining.getInstance().computeTree(distanceMatrix);
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree,String[][] sequences) {
		// Creates a new selector on every call from the tree and the sequences, leaving the
		// distance matrix unused.
		return new NearestPairSelection(tree,sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return ProfileAlignment;
	}
}
