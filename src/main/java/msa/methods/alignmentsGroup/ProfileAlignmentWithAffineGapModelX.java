/*
 * Aligns two profiles under an affine gap model by filling three score matrices and passing them,
 * with the scoring parameters, to the inherited getGroup, whose String[][] is the result. M holds
 * the best score ending with column i of alignment1 paired with column j of alignment2. Ix holds
 * the best ending in a gap that consumes only a column of alignment2, and Iy the best ending in
 * one that consumes only a column of alignment1. The constructors set the parameters and
 * substitution matrix, and groupAlignments hands those fields to group, which keeps no state of
 * its own.
 */
package msa.methods.alignmentsGroup;

import msa.datatypes.AffineGapMatrixSet;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class ProfileAlignmentWithAffineGapModelX extends AlignmentsGroup {

    private double match;
    private double mismatch;
    /**
     * gop is charged through scoreGap on a gap's first column and gep on each further one, both on
     * the borders and in inner cells.
     */
    private double gop;
    private double gep;
    private SubstitutionMatrix substitutionMatrix;

    public ProfileAlignmentWithAffineGapModelX() throws Exception {
        this.match = 0;
        this.mismatch = -3;
        this.gop = -12;
        this.gep = -3;
        substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, Constants.PROTEIN_COST_MATRIX_BLOSUM62);
    }

    public ProfileAlignmentWithAffineGapModelX(double match, double mismatch, double gop, double gep, String matrixFilename) throws Exception {
        this.match = match;
        this.mismatch = mismatch;
        this.gop = gop;
        this.gep = gep;
        substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, matrixFilename);
    }

    /**
     * The parameters shadow the fields of the same names. Column counts come from the string at
     * [0][1] of each alignment, so each alignment needs at least one row; a zero count skips that
     * side's loops.
     */
    public AffineGapMatrixSet group(
            double match,
            double mismatch,
            double gop,
            Double gep,
            SubstitutionMatrix substitutionMatrix,
            String[][] alignment1,
            String[][] alignment2,
            double[] weight) throws Exception {

        int length1 = alignment1[0][1].length();
        int length2 = alignment2[0][1].length();

        // Boxed cells start null, but none is read before it is written: the borders are set
        // first, and each inner cell reads only [i-1][j-1], [i][j-1] and [i-1][j], which the
        // row-major loops have already filled.
        Double[][] matrixM = new Double[length1 + 1][length2 + 1];
        Double[][] matrixIx = new Double[length1 + 1][length2 + 1];
        Double[][] matrixIy = new Double[length1 + 1][length2 + 1];

        // inicializacao
        matrixM[0][0] = 0.0;
        // Negative infinity marks an unreachable state; adding a finite score keeps it there, so
        // it never wins a max.
        matrixIx[0][0] = Double.NEGATIVE_INFINITY;
        matrixIy[0][0] = Double.NEGATIVE_INFINITY;

        // On column 0 only Iy is reachable. Its columns are charged as the inner cells charge
        // them: the first with gop, each further one with gep.
        for (int i = 1; i <= length1; i++) {
            matrixM[i][0] = Double.NEGATIVE_INFINITY;
            matrixIx[i][0] = Double.NEGATIVE_INFINITY;
            matrixIy[i][0] = (i == 1 ? matrixM[0][0] + scoreGap(gop, alignment1, alignment2, i, weight)
                    : matrixIy[i - 1][0] + scoreGap(gep, alignment1, alignment2, i, weight));
        }

        // Row 0 mirrors column 0 through Ix.
        for (int j = 1; j <= length2; j++) {
            matrixM[0][j] = Double.NEGATIVE_INFINITY;
            matrixIx[0][j] = (j == 1 ? matrixM[0][0] + scoreGap(gop, alignment2, alignment1, j, weight)
                    : matrixIx[0][j - 1] + scoreGap(gep, alignment2, alignment1, j, weight));
            matrixIy[0][j] = Double.NEGATIVE_INFINITY;
        }

        // preenchimento das matrizes
        for (int i = 1; i <= length1; i++) {
            for (int j = 1; j <= length2; j++) {

                //<editor-fold defaultstate="collapsed" desc="Atualizar M">
                //verifica os aminoacidos nas sequencias
                getColumnSymbols(alignment1, i);
                getColumnSymbols(alignment2, j);

                //calcula o score da substituicao da coluna
                double scoreAlign = score(match, mismatch, substitutionMatrix, 0.0, alignment1, alignment2, i, j, weight);

                // Pairing the two columns costs the same whichever state came before, so one
                // scoreAlign is added to all three predecessors.
                double M = matrixM[i - 1][j - 1] + scoreAlign;
                Double Ix = matrixIx[i - 1][j - 1] + scoreAlign;
                Double Iy = matrixIy[i - 1][j - 1] + scoreAlign;

                // The nested tests store the largest of the three, or the later one on ties.
                // Example: with M = -5, Ix = -5 and Iy = -9, M > Ix fails and Ix > Iy holds, so -5
                // is stored.
                if (M > Ix) {
                    if (M > Iy) {
                        matrixM[i][j] = M;
                    } else {
                        matrixM[i][j] = Iy;
                    }
                } else {
                    if (Ix > Iy) {
                        matrixM[i][j] = Ix;
                    } else {
                        matrixM[i][j] = Iy;
                    }
                }
                //</editor-fold>

                //<editor-fold defaultstate="collapsed" desc="Atualizar Ix">
                double scoreAlign2WithGop = scoreGap(gop, alignment2, alignment1, j, weight);
                // Ix steps along j, so scoreGap gets the alignments swapped and index j; arriving
                // from M or Iy opens a gap, while staying in Ix extends it.
                double scoreAlign2WithGep = scoreGap(gep, alignment2, alignment1, j, weight);

                double XM = matrixM[i][j - 1] + scoreAlign2WithGop;
                Double XIx = matrixIx[i][j - 1] + scoreAlign2WithGep;
                Double XIy = matrixIy[i][j - 1] + scoreAlign2WithGop;

                if (XM > XIx) {
                    if (XM > XIy) {
                        matrixIx[i][j] = XM;
                    } else {
                        matrixIx[i][j] = XIy;
                    }
                } else {
                    if (XIx > XIy) {
                        matrixIx[i][j] = XIx;
                    } else {
                        matrixIx[i][j] = XIy;
                    }
                }
                //</editor-fold>

                //<editor-fold defaultstate="collapsed" desc="Atualizar Iy">
                double scoreAlign1WithGop = scoreGap(gop, alignment1, alignment2, i, weight);
                // Iy mirrors Ix down i; only a step from Iy itself extends, so turning from Ix to
                // Iy pays a fresh gop.
                double scoreAlign1WithGep = scoreGap(gep, alignment1, alignment2, i, weight);

                double YM = matrixM[i - 1][j] + scoreAlign1WithGop;
                Double YIx = matrixIx[i - 1][j] + scoreAlign1WithGop;
                Double YIy = matrixIy[i - 1][j] + scoreAlign1WithGep;

                if (YM > YIx) {
                    if (YM > YIy) {
                        matrixIy[i][j] = YM;
                    } else {
                        matrixIy[i][j] = YIy;
                    }
                } else {
                    if (YIx > YIy) {
                        matrixIy[i][j] = YIx;
                    } else {
                        matrixIy[i][j] = YIy;
                    }
                }
                //</editor-fold>

            }
        }
        AffineGapMatrixSet matrixSet = new AffineGapMatrixSet(matrixM, matrixIx, matrixIy);
        return matrixSet;
    }

    @Override
    public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double[] weight) throws Exception {

        // The matrix set is the only output of group that getGroup receives, and the same
        // parameters go to both calls.
        AffineGapMatrixSet matrixSet = group(match, mismatch, gop, gep, substitutionMatrix, alignment1, alignment2, weight);

        String[][] aux = getGroup(match, mismatch, substitutionMatrix, gop, gep, alignment1, alignment2, weight, matrixSet);

        return aux;
    }

    @Override
    public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double[] weight, double[][] distanceMatrix) throws Exception {
        return null;
    }
}
