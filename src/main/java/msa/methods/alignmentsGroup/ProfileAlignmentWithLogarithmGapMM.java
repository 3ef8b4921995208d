package msa.methods.alignmentsGroup;

import java.util.ArrayList;

import msa.datatypes.CostsLogarithmMM;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * Logarithmic gap score: W(k) = h + d ln k, computed with candidate lists.
 */
public class ProfileAlignmentWithLogarithmGapMM extends AlignmentsGroup {

    /**
     * Shared instance created on first use. There is no explicit constructor, so other code can
     * still create instances.
     */
    private static ProfileAlignmentWithLogarithmGapMM instance = null;
    /**
     * The candidate lists and the path matrices are rewritten by every group call. They describe
     * only the most recent call, so one object must not serve two alignments at once.
     */
    private CostsLogarithmMM costs;
    /**
     * A value of -1 marks a diagonal step. Otherwise the value is the first index of the chosen
     * gap run, which is the list head plus 1.
     */
    private int[][] matrix_caminho = new int[1][1];
    /**
     * Holds i for an X run and j for a Y run. It is read only where matrix_caminho is not -1,
     * because a diagonal win leaves the earlier value here.
     */
    private int[][] matrix_indice = new int[1][1];

    public static ProfileAlignmentWithLogarithmGapMM getInstance() {
        if (null == instance) {
            instance = new ProfileAlignmentWithLogarithmGapMM();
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

        int length1 = alignment1[0][1].length();
        int length2 = alignment2[0][1].length();

        double[][] M = new double[length1 + 1][length2 + 1];
        matrix_caminho = new int[length1 + 1][length2 + 1];
        matrix_indice = new int[length1 + 1][length2 + 1];

        //inicializacao
        M[0][0] = 0.0;
        costs = new CostsLogarithmMM(length2 + 1, length1 + 1);
        // R list 0 is updated for each new j before its head is read. The head k is the split
        // point, so the gap run covers k+1..j. The update must leave the list non-empty.
        for (int j = 1; j <= length2; j++) {
            costs.iupdate1(costs.getRList(0), 0, j, length2, M, gap, log, alignment2, alignment1, weight, this);
            M[0][j] = costs.icost(0, j, (Integer) costs.getRList(0).get(0), M, scoreGapLog(gap, log, alignment2, alignment1, (Integer) costs.getRList(0).get(0) + 1, j, weight));
        }

        for (int i = 1; i <= length1; i++) {
            costs.dupdate1(costs.getSList(0), 0, i, length1, M, gap, log, alignment1, alignment2, weight, this);
            M[i][0] = costs.dcost(i, 0, (Integer) costs.getSList(0).get(0), M, scoreGapLog(gap, log, alignment1, alignment2, (Integer) costs.getSList(0).get(0) + 1, i, weight));
        }

        //preenchimento da matriz
        for (int i = 1; i <= length1; i++) {
            for (int j = 1; j <= length2; j++) {

                double recursionMax = Double.NEGATIVE_INFINITY;
                // S list j receives rows in increasing i, and R list i receives columns in
                // increasing j. Each update must come before that list's head is read.
                costs.dupdate1(costs.getSList(j), j, i, length1, M, gap, log, alignment1, alignment2, weight, this);
                //recursao X
                double recursionX = costs.dcost(i, j, (Integer) costs.getSList(j).get(0), M, scoreGapLog(gap, log, alignment1, alignment2, (Integer) costs.getSList(j).get(0) + 1, i, weight));
                // The X start is recorded whether or not X wins. S record list j ends with exactly
                // length1 entries, and R record list i with length2. getGroup receives these
                // lists.
                costs.getSrecList(j).add((Integer) costs.getSList(j).get(0) + 1);
                if (recursionMax < recursionX) {
                    recursionMax = recursionX;
                    matrix_caminho[i][j] = (Integer) costs.getSList(j).get(0) + 1;
                    matrix_indice[i][j] = i;
                }

                //recursao mismatch
                double scoreAlign = score(match, mismatch, substitutionMatrix, gap, alignment1, alignment2, i, j, weight);
                double recursionScore = M[i - 1][j - 1] + scoreAlign;
                // A diagonal win sets matrix_caminho to -1 and leaves matrix_indice unchanged.
                if (recursionMax < recursionScore) {
                    recursionMax = recursionScore;
                    matrix_caminho[i][j] = -1;
                }

                //recursao Y
                costs.iupdate1(costs.getRList(i), i, j, length2, M, gap, log, alignment2, alignment1, weight, this);
                // Y mirrors X through the R list for row i, with the run covering head+1..j.
                double recursionY = costs.icost(i, j, (Integer) costs.getRList(i).get(0), M, scoreGapLog(gap, log, alignment2, alignment1, (Integer) costs.getRList(i).get(0) + 1, j, weight));
                costs.getRrecList(i).add((Integer) costs.getRList(i).get(0) + 1);
                if (recursionMax < recursionY) {
                    recursionMax = recursionY;
                    matrix_caminho[i][j] = (Integer) costs.getRList(i).get(0) + 1;
                    matrix_indice[i][j] = j;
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

        ProfileAlignmentWithLogarithmGapMM grouper = ProfileAlignmentWithLogarithmGapMM.getInstance();
        double[][] groupMatrix = grouper.group(match, mismatch, gap, log, matrix, alignment1, alignment2, weight);

        String[][] aux = getGroup(match, mismatch, matrix, gap, log, alignment1, alignment2, weight, groupMatrix, grouper.getRrecList(), grouper.getSrecList());
        scoreAlignmentFinal(match, mismatch, gap, log, 0, aux, weight, matrix);
        return aux;
    }

    /**
     * Returns the live array from the last group call, not a copy.
     */
    public int[][] getMatrixCaminho() {
        return matrix_caminho;
    }

    public int[][] getMatrixIndice() {
        return matrix_indice;
    }

    /**
     * The record lists from the last group call, as a raw ArrayList.
     */
    public ArrayList getRrecList() {
        return costs.getRrecList();
    }

    public ArrayList getSrecList() {
        return costs.getSrecList();
    }

    @Override
    public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double[] weight, double[][] distanceMatrix) throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
