/*
 * Sets up a progressive protein aligner. EditDistance computes the distance matrix and normalizes
 * it, and UPGMA builds the guide tree. DistanceAverageSequenceWeight weights the sequences from
 * the matrix and tree, and NearestPairSelection chooses pairs from the tree. Groups are merged by
 * the ProfileAlignment instance rather than a logarithmic-gap variant. The object also holds a
 * substitution matrix and a pairwise aligner built from it.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignment;
import msa.methods.distance.EditDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_28 extends ProgressiveAligner {
    private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
    private static short DEFAULT_MATCH = 0;
    private static short DEFAULT_MISMATCH = 3;
    private static short GOP = 12;
    private static short GEP = 3;

    /**
     * Must stay above the aligner field, because initializers run in declaration order and a later
     * matrix would reach the aligner as null.
     */
    private SubstitutionMatrix substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN,MATRIX_FILENAME);
    /**
     * Receives the shared matrix and the static values in the order match, mismatch, GOP, GEP.
     */
    private ProteinNW1970 pairwiseAligner = new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
    /**
     * The field name differs from the imported ProfileAlignment class only by case; the field
     * holds that class's instance.
     */
    private AlignmentsGroupInterface profileAlignment = ProfileAlignment.getInstance();

    public PA_MA_28() throws Exception{
        super();
    }

    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
		return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
	}

    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return EditDistance.getInstance().distanceMatrixComputation(sequences);
    }

    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception{
        // Normalizes with the same provider that built the matrix, so both steps use the
        // edit-distance measure.
        double[][] normalizeDistanceMatrix = EditDistance.getInstance().normalize(distanceMatrix);
        return normalizeDistanceMatrix;
    }

    protected Tree guideTreeGeneration(double[][] distanceMatrix){
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences){
        // Only the tree and the sequences are forwarded; the distance matrix argument is not used.
        return new NearestPairSelection(tree, sequences);

    }

    protected AlignmentsGroupInterface getAlignmentsFusion(){
        return profileAlignment;
    }
}
