/*
 * Configures a tree-guided progressive protein aligner through the ProgressiveAligner hooks.
 * ProtDistCM computes and normalizes distances, NeighborJoining builds a guide tree from a
 * distance matrix, NearestPairSelection picks pairs from that tree and the aligned sequences,
 * DistanceAverageSequenceWeight supplies weights, and ProfileAlignment merges groups. It also sets
 * up a substitution matrix and a ProteinNW1970 aligner with fixed scoring values, which none of
 * its own methods call.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignment;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_134 extends ProgressiveAligner
{
    /**
     * Name passed to AlignmentUtil.getMatrix together with the protein sequence type to fetch the
     * substitution matrix.
     */
    private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
    /**
     * These four values are passed, in this order, as the last four ProteinNW1970 constructor
     * arguments.
     */
    private static short DEFAULT_MATCH = 0;
    private static short DEFAULT_MISMATCH = 3;
    private static short GOP = 12;
    private static short GEP = 3;

    /**
     * Java runs field initializers in declaration order, so this field must stay above
     * pairwiseAligner, which reads it; moved below, pairwiseAligner would receive null.
     */
    private SubstitutionMatrix substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
    /**
     * Built per instance before the constructor body runs, with the scores 0, 3, 12 and 3 from the
     * static fields above.
     */
    private ProteinNW1970 pairwiseAligner = new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
    private AlignmentsGroupInterface profileAlignment;

    public PA_MA_134() throws Exception {
        profileAlignment = ProfileAlignment.getInstance();
    }

    protected double[] weightComputation(String alignedSequences[][], double distanceMatrix[][], Tree guideTree) {
        return DistanceAverageSequenceWeight.getInstance().weightComputation(alignedSequences, distanceMatrix, guideTree);
    }

    protected double[][] distanceMatrixComputation(String[][] alignedSequences) throws Exception {
        return ProtDistCM.getInstance().distanceMatrixComputation(alignedSequences);
    }

    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return ProtDistCM.getInstance().normalize(distanceMatrix);
    }

    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        return NeighborJoining.getInstance().computeTree(distanceMatrix);
    }

    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] alignedSequences) {
        // Only the tree and sequences are passed, so pairing follows the guide tree rather than
        // the distance matrix.
        return new NearestPairSelection(guideTree, alignedSequences);
    }

    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return profileAlignment;
    }
}
