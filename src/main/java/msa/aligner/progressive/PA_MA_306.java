/*
 * Wires one fixed protein recipe into the ProgressiveAligner hooks. ProtDistCM builds and
 * normalizes the distance matrix, UPGMA turns it into a guide tree, and
 * DistanceAverageSequenceWeight derives weights from the sequences, matrix and tree.
 * NearestPairSelection picks merge pairs from that tree, and ProfileAlignmentWithLogarithmGapMM
 * merges the groups. The constructor loads BLOSUM62 and builds a ProteinNW1970 aligner from the
 * static scores; the hooks keep no state besides the fusion instance.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGapMM;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_306 extends ProgressiveAligner {

    /**
     * Static and non-final, so all instances share it and only a running constructor reads it; a
     * change affects aligners built afterwards, never one already built.
     */
    private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;

    private static short DEFAULT_MATCH = 0;
    private static short DEFAULT_MISMATCH = 3;
    private static short GOP = 12;
    private static short GEP = 3;

    private SubstitutionMatrix substitutionMatrix;
    private ProteinNW1970 pairwiseAligner;
    private AlignmentsGroupInterface ProfileAlignment;

    public PA_MA_306() throws Exception {
        this.substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
        // Scores go in the order match, mismatch, GOP, GEP; all four are shorts, so a swapped
        // order would still compile.
        this.pairwiseAligner = new ProteinNW1970(substitutionMatrix,
                DEFAULT_MATCH,
                DEFAULT_MISMATCH,
                GOP,
                GEP);
        this.ProfileAlignment = ProfileAlignmentWithLogarithmGapMM.getInstance();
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
        return ProtDistCM.getInstance().normalize(distanceMatrix);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
        // The distance matrix is not passed on, so the merge order comes from the UPGMA tree and
        // the sequences alone.
        return new NearestPairSelection(tree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        // Returns the same instance on every call, fetched once in the constructor.
        return ProfileAlignment;
    }
}
