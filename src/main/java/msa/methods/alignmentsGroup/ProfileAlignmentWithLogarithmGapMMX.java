/*
 * Aligns two profiles under a logarithmic gap cost with one score matrix M, each inner cell taking
 * the best of a gap down column j, a diagonal pairing of columns i and j, and a gap along row i.
 * Rather than trying every gap start as ProfileAlignmentWithLogarithmGap.group does, it updates a
 * per-column S list or per-row R list held by a CostsLogarithmMM object. It then scores only the
 * gap that starts after that list's head. That object, the gap starts it records and the two int
 * matrices are instance state rebuilt by each group call, and groupAlignments passes M and the
 * recorded starts to the inherited getGroup.
 */
package msa.methods.alignmentsGroup;

import java.util.ArrayList;

import msa.datatypes.CostsLogarithmMM;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * Logarithmic gap score: W(k) = h + d ln k, computed with candidate lists.
 */
public class ProfileAlignmentWithLogarithmGapMMX extends AlignmentsGroup {

    private static ProfileAlignmentWithLogarithmGapMMX instance = null;
    private CostsLogarithmMM costs;
    /**
     * In inner cells matrix_caminho holds -1 when the diagonal won, else head+1 of the winning
     * gap; matrix_indice then holds i for an X gap or j for a Y gap. When the diagonal beats an X
     * winner, matrix_indice keeps that i.
     */
    private int[][] matrix_caminho = new int[1][1];
    private int[][] matrix_indice = new int[1][1];
    /**
     * These fields are set by the five-argument constructor. The no-argument constructor, and so
     * getInstance, sets match 6, mismatch -1, gap -8 and log -2 and leaves the matrix at null.
     */
    private double match;
    private double mismatch;
    private double gap;
    private double log;
    private SubstitutionMatrix substitutionMatrix;

    public ProfileAlignmentWithLogarithmGapMMX() {
        this.match = 6;
        this.mismatch = -1;
        this.gap = -8;
        this.log = -2;
    }

    public ProfileAlignmentWithLogarithmGapMMX(double match,
            double mismatch,
            double gap,
            double log,
            String matrixFilename) throws Exception {

        this.match = match;
        this.mismatch = mismatch;
        this.gap = gap;
        this.log = log;

        this.substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, matrixFilename);

    }

    public static ProfileAlignmentWithLogarithmGapMMX getInstance() {
        if (null == instance) {
            instance = new ProfileAlignmentWithLogarithmGapMMX();
        }
        return instance;
    }

    public double[][] group(double match, double mismatch, double gap, double log, SubstitutionMatrix substitutionMatrix, String[][] alignment1, String[][] alignment2, double[] weight) throws Exception {

        int length1 = alignment1[0][1].length();
        int length2 = alignment2[0][1].length();

        double[][] M = new double[length1 + 1][length2 + 1];
        matrix_caminho = new int[length1 + 1][length2 + 1];
        matrix_indice = new int[length1 + 1][length2 + 1];

        //inicializacao
        M[0][0] = 0.0;
        // The loops below index S lists by column j, 0..length2, and R lists by row i, 0..length1.
        costs = new CostsLogarithmMM(length2 + 1, length1 + 1);
        // Each border step updates the list before reading its head h, then passes icost or dcost
        // that head and the gap score from h+1 to the current index, the start the plain version
        // reaches at k = h+1.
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
                // Column j's S list is updated once per row i, always before its head is read for
                // this cell.
                costs.dupdate1(costs.getSList(j), j, i, length1, M, gap, log, alignment1, alignment2, weight, this);

                //recursao X
                double recursionX = costs.dcost(i, j, (Integer) costs.getSList(j).get(0), M, scoreGapLog(gap, log, alignment1, alignment2, (Integer) costs.getSList(j).get(0) + 1, i, weight));
                // One start is appended per cell whether or not the gap wins, so SrecList(j) gets
                // one entry per row, in row order.
                costs.getSrecList(j).add((Integer) costs.getSList(j).get(0) + 1);
                // Strict tests send ties to the earlier candidate, X before diagonal before Y.
                // Example: X = -10, diagonal = -10 and Y = -10 keeps X, and matrix_caminho holds
                // X's start.
                if (recursionMax < recursionX) {
                    recursionMax = recursionX;
                    matrix_caminho[i][j] = (Integer) costs.getSList(j).get(0) + 1;
                    matrix_indice[i][j] = i;
                }

                //recursao mismatch
                double scoreAlign = score(match, mismatch, substitutionMatrix, gap, alignment1, alignment2, i, j, weight);
                double recursionScore = M[i - 1][j - 1] + scoreAlign;
                if (recursionMax < recursionScore) {
                    recursionMax = recursionScore;
                    matrix_caminho[i][j] = -1;
                }

                //recursao Y
                costs.iupdate1(costs.getRList(i), i, j, length2, M, gap, log, alignment2, alignment1, weight, this);
                double recursionY = costs.icost(i, j, (Integer) costs.getRList(i).get(0), M, scoreGapLog(gap, log, alignment2, alignment1, (Integer) costs.getRList(i).get(0) + 1, j, weight));
                // RrecList(i) likewise gets one entry per column j.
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

        // Without a matrix from the five-argument constructor, BLOSUM62 is loaded again on every
        // call.
        SubstitutionMatrix matrix = this.substitutionMatrix != null ? this.substitutionMatrix
                : AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, Constants.PROTEIN_COST_MATRIX_BLOSUM62);

        double[][] groupMatrix = this.group(this.match, this.mismatch, this.gap, this.log, matrix, alignment1, alignment2, weight);

        // getGroup reads costs as just rebuilt by group, so the two calls must stay in this order.
        String[][] aux = getGroup(this.match, this.mismatch, matrix, this.gap, this.log, alignment1, alignment2, weight, groupMatrix, costs.getRrecList(), costs.getSrecList());
        return aux;
    }

    public int[][] getMatrixCaminho() {
        return matrix_caminho;
    }

    public int[][] getMatrixIndice() {
        return matrix_indice;
    }

    /**
     * costs is null until group has run, so these getters need a prior group call and then return
     * the lists of the most recent one.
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
