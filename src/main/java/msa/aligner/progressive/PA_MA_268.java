/*
 * Sets up a protein progressive aligner whose overridden hooks each pass their work to one method
 * class. ProtDistCM computes and normalizes the distances, and UPGMA builds the guide tree from
 * them. DistanceAverageSequenceWeight turns the sequences, distances and tree into weights.
 * UniqueBlockPairSelection picks pairs from the distance matrix instead of the tree, and
 * ProfileAlignmentWithLogarithmGap merges the groups. The constructor builds local and global
 * aligners from the same matrix and scores.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGap;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.pairwiseAlignment.ProteinSW1981;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_268 extends ProgressiveAligner {
    /**
     * These statics are not final, and the constructor reads them once, so changing them affects
     * only later instances.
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
     * No exception from matrix loading is caught here, so a matrix that cannot be read means no
     * aligner is created.
     */
    public PA_MA_268() throws Exception {
        substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
        // Both pairwise aligners share one matrix object and the same values: match 0, mismatch 3,
        // GOP 12 and GEP 3.
        pairwiseAlignerLocal = new ProteinSW1981(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
        pairwiseAligner = new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
        ProfileAlignment = ProfileAlignmentWithLogarithmGap.getInstance();
    }

	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
		return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return ProtDistCM.getInstance().distanceMatrixComputation(sequences);
	}
	
	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		// This stays on the same ProtDistCM singleton as the distance hook, so change both
		// together.
		return ProtDistCM.getInstance().normalize(distanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		return UPGMA.getInstance().computeTree(distanceMatrix);
	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree,String[][] sequences) {
		// A fresh selector is built from the distance matrix and the sequences; the tree is not
		// passed in.
		return new UniqueBlockPairSelection(distanceMatrix, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return ProfileAlignment;
	}

}
