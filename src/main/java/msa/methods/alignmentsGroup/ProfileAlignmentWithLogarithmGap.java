package msa.methods.alignmentsGroup;

import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * Logarithmic gap score: W(k) = h + d ln k.
 */
public class ProfileAlignmentWithLogarithmGap extends AlignmentsGroup {

    /**
     * Shared instance, created on the first getInstance call. The private constructor stops other
     * code from creating more.
     */
    private static ProfileAlignmentWithLogarithmGap instance = null;

    private ProfileAlignmentWithLogarithmGap() {
    }

    /**
     *
     * @return ProfileAlignmentWithLogarithmGap unique instance out.
     */
    public static ProfileAlignmentWithLogarithmGap getInstance() {
        if (null == instance) {
            instance = new ProfileAlignmentWithLogarithmGap();
        }
        return instance;
    }

    /**
     * The group algorithm is implemented here.
     *
     * @param match the cost of a match.
     * @param mismatch the cost of a mismatch.
     * @param gap the cost of a gap.
     * @param log the logarithm score for gap.
     * @param substitutionMatrix the substitution matrix used.
     * @param alignment1 the alignment that is being aligned.
     * @param alignment2 the other alignment that is being aligned.
     * @param weight the weight for values.
     * @return the matrize result.
     * @throws Exception
     */
    public double[][] group(double match, double mismatch, double gap, double log, SubstitutionMatrix substitutionMatrix, String[][] alignment1, String[][] alignment2, double[] weight) throws Exception {

        // The same length rule applies: entry 1 of row 0 sets the width of each alignment.
        int length1 = alignment1[0][1].length();
        int length2 = alignment2[0][1].length();

        double[][] M = new double[length1 + 1][length2 + 1];

        //inicializacao
        M[0][0] = 0.0;
        // Column 0 takes the best gap run ending at row i, starting at any k. For i = 3, runs
        // covering rows 1..3, 2..3 and 3..3 are tried, so the border alone costs quadratic time.
        for (int i = 1; i <= length1; i++) {
            // For i >= 1 there is at least one candidate, so the cell is always filled from a real
            // value.
            double recursionMax = Double.NEGATIVE_INFINITY;
            for (int k = 1; k <= i; k++) {
                double recursionX = M[k - 1][0] + scoreGapLog(gap, log, alignment1, alignment2, k, i, weight);
                if (recursionMax < recursionX) {
                    recursionMax = recursionX;
                }
            }
            M[i][0] = recursionMax;
        }

        for (int j = 1; j <= length2; j++) {
            double recursionMax = Double.NEGATIVE_INFINITY;
            for (int k = 1; k <= j; k++) {
                double recursionY = M[0][k - 1] + scoreGapLog(gap, log, alignment2, alignment1, k, j, weight);
                if (recursionMax < recursionY) {
                    recursionMax = recursionY;
                }
            }
            M[0][j] = recursionMax;
        }

        //preenchimento da matriz
        for (int i = 1; i <= length1; i++) {
            for (int j = 1; j <= length2; j++) {

                // Each cell takes the best of i X-runs ending at row i, the diagonal step and j
                // Y-runs ending at column j. The total work grows as length1 * length2 * (length1
                // + length2).
                double recursionMax = Double.NEGATIVE_INFINITY;

                //recursao X
                for (int k = 1; k <= i; k++) {
                    double recursionX = M[k - 1][j] + scoreGapLog(gap, log, alignment1, alignment2, k, i, weight);
                    if (recursionMax < recursionX) {
                        recursionMax = recursionX;
                    }
                }

                //recursao mismatch
                double scoreAlign = score(match, mismatch, substitutionMatrix, gap, alignment1, alignment2, i, j, weight);
                double recursionScore = M[i - 1][j - 1] + scoreAlign;

                // The strict comparison keeps the earlier candidate on ties. Only the value is
                // stored, so this does not change M.
                if (recursionMax < recursionScore) {
                    recursionMax = recursionScore;
                }

                //recursao Y
                for (int k = 1; k <= j; k++) {
                    double recursionY = M[i][k - 1] + scoreGapLog(gap, log, alignment2, alignment1, k, j, weight);
                    if (recursionMax < recursionY) {
                        recursionMax = recursionY;
                    }
                }

                M[i][j] = recursionMax;
            }
        }

        return M;
    }

    /**
     * Group alignments with a gap model logarithmic.
     *
     * @param alignment1 top alignment to be aligned.
     * @param alignment2 bellow alignment to be aligned.
     * @return grouped alignments.
     * @throws Exception
     */
    @Override
    public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double[] weight) throws Exception {

        // The parameters are fixed: match 6, mismatch -1, gap -8, log -2 and BLOSUM62.
        double match = 6.0;
        double mismatch = -1.0;
        double gap = -8.0;
        double log = -2.0;
        SubstitutionMatrix matrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, Constants.PROTEIN_COST_MATRIX_BLOSUM62);

        // group reads no instance state, so running it on the shared instance gives the same
        // matrix as running it on this one.
        ProfileAlignmentWithLogarithmGap grouper = ProfileAlignmentWithLogarithmGap.getInstance();
        double[][] groupMatrix = grouper.group(match, mismatch, gap, log, matrix, alignment1, alignment2, weight);

        String[][] aux = getGroup(match, mismatch, matrix, gap, log, alignment1, alignment2, weight, groupMatrix);
        // The score is computed only to print it.
        double score = scoreAlignmentFinal(match, mismatch, gap, log, 0, aux, weight, matrix);
        System.out.println("Score:" + score);
        return aux;
    }

    @Override
    public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double[] weight, double[][] distanceMatrix) throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
