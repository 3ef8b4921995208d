/*
 * Sets up a progressive protein aligner by filling in the base class's hooks. ProtDistCM builds
 * the distance matrix and then normalizes it, and NeighborJoining turns a matrix into a guide
 * tree. DistanceAverageSequenceWeight weights the sequences using the matrix and tree,
 * UniqueBlockPairSelection picks pairs, and the ProfileAlignmentWithLogarithmGap instance merges
 * groups. Each hook only delegates, so its result and any exception come from the delegate.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGap;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.pairwiseAlignment.ProteinSW1981;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * Profile Alignment: usage of a alignment with Logaritmic Gap Penalty
 *
 *
 */
public class PA_MA_272 extends ProgressiveAligner {

    private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
    private static short DEFAULT_MATCH = 0;
    private static short DEFAULT_MISMATCH = 3;
    private static short GOP = 12;
    private static short GEP = 3;

    /**
     * Field initializers run top to bottom, so this matrix must stay above the two aligners that
     * read it; moved below them, they would be built with null.
     */
    private SubstitutionMatrix substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
    /**
     * Both aligners get the same matrix and the four static values, passed in the order match,
     * mismatch, GOP, GEP.
     */
    private ProteinSW1981 pairwiseAlignerLocal = new ProteinSW1981(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
    private ProteinNW1970 pairwiseAligner = new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);

    // alignments group
    private AlignmentsGroupInterface ProfileAlignment = ProfileAlignmentWithLogarithmGap.getInstance();


    public PA_MA_272() throws Exception {
    }

    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
        return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
    }

    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return ProtDistCM.getInstance().distanceMatrixComputation(sequences);
    }

    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return ProtDistCM.getInstance().normalize(distanceMatrix);
    }

    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
        return NeighborJoining.getInstance().computeTree(distanceMatrix);
    }

    /**
     * The tree argument is dropped, so this selection sees only the distance matrix and the
     * sequences.
     */
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
        return new msa.methods.pairSelection.UniqueBlockPairSelection(distanceMatrix, sequences);
    }

    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return ProfileAlignment;
    }
}
