/*
 * Sets up a protein progressive aligner whose overridden hooks each pass their work to one method
 * class. ProtDistCM computes the pairwise distances and also normalizes them, and UPGMA turns them
 * into the guide tree. DistanceAverageSequenceWeight derives the sequence weights from the
 * sequences, the distance matrix and the tree. NearestPairSelection chooses which pairs to join,
 * and ProfileAlignmentWithLogarithmGap merges them.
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
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_266 extends ProgressiveAligner {
    /**
     * These statics are not final, and the constructor reads them once, so changes affect only
     * instances built later.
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
     * Matrix loading happens inside the constructor, so any loading failure escapes as an
     * exception and no aligner is created.
     */
    public PA_MA_266() throws Exception {
        substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
        pairwiseAligner = new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
        ProfileAlignment = ProfileAlignmentWithLogarithmGap.getInstance();
    }

	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
		// All three inputs are passed through unchanged, so the weights depend on whichever
		// distance matrix and tree the caller supplies.
		return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return ProtDistCM.getInstance().distanceMatrixComputation(sequences);
	}
	
	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		// This uses the same ProtDistCM singleton as the distance computation, so switching
		// distance methods means changing both hooks.
		return ProtDistCM.getInstance().normalize(distanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		return UPGMA.getInstance().computeTree(distanceMatrix);
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree,String[][] sequences) {
		// A new selector is created on every call from the tree and the sequences; the distance
		// matrix is ignored here.
		return new NearestPairSelection(tree,sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return ProfileAlignment;
	}

}
