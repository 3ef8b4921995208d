package msa.methods.alignmentsGroup;

import msa.datatypes.AffineGapMatrixSet;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * Three-state alignment like the affine model, but gaps are scored by scoreGapLog over their whole
 * span. Each gap cell tries every start index, so filling the tables takes time proportional to
 * tam1 * tam2 * (tam1 + tam2).
 */
public class ProfileAlignmentWithAffineGapModelLog extends AlignmentsGroup {

    private static ProfileAlignmentWithAffineGapModelLog instance = null;

    private ProfileAlignmentWithAffineGapModelLog() {
    }

    public static ProfileAlignmentWithAffineGapModelLog getInstance() {
        if (instance == null) {
            instance = new ProfileAlignmentWithAffineGapModelLog();
        }
        return instance;
    }

    public AffineGapMatrixSet group(double match, double mismatch, double gop,
            Double gep, SubstitutionMatrix substitutionMatrix,
            String[][] alignment1, String[][] alignment2, double[] weight)
            throws Exception {

        int tam1 = alignment1[0][1].length(); //Tamanho da primeira sequencia

        int tam2 = alignment2[0][1].length(); //Tamanho da segunda sequencia

        double M;

        Double Ix;

        Double Iy;

        double XM;

        Double XIx;

        Double XIy;

        double YM;

        Double YIx;

        Double YIy;

        int k;

        double scoreAlign;

        double Seq1AndGap;

        double scoreAlign2WithGop;

        double scoreAlign2WithGep;

        Double matrixM[][] = new Double[tam1 + 1][tam2 + 1]; //Cria matriz para magear a maior pontuacao da combinacao dos valores das matrizes Ix, Iy

        Double matrixIx[][] = new Double[tam1 + 1][tam2 + 1]; //Cria matriz para alinhar M e Iy com gap na sequencia 2 (no eixo X)

        Double matrixIy[][] = new Double[tam1 + 1][tam2 + 1]; //Cria matriz para alinhar M e Ix com gap na sequencia 1 (no eixo Y)

        matrixM[0][0] = 0.0; //Condicao inicial

        matrixIx[0][0] = Double.NEGATIVE_INFINITY; //Condicoes iniciais

        matrixIy[0][0] = Double.NEGATIVE_INFINITY; //Condicoes iniciais

        for (int i = 1; i <= tam1; i++) { //Condicoes iniciais de M, Ix, Iy

            matrixM[i][0] = Double.NEGATIVE_INFINITY;

            matrixIx[i][0] = Double.NEGATIVE_INFINITY;

            // -100000 acts as a floor instead of negative infinity. A cell whose candidates all
            // fall below it keeps -100000.
            M = -100000;

            // Each candidate starts the gap at row k and scores the span up to i. Candidates read
            // column 0 of matrixM, whose only finite cell is the origin matrixM[0][0].
            for (k = 1; k <= i; k++) {

                Seq1AndGap = matrixM[k - 1][0] + scoreGapLog(gop, gep,
                                                           alignment1,
                                                           alignment2, k - 1, i, weight);

                if (M < Seq1AndGap) {
                    M = Seq1AndGap;
                }
            }

            matrixIy[i][0] = M;
        }

        for (int j = 1; j <= tam2; j++) {

            matrixM[0][j] = Double.NEGATIVE_INFINITY;

            M = -100000;

            for (k = 1; k <= j; k++) {

                // Candidates read row 0 of matrixM, whose only finite cell is the origin
                // matrixM[0][0].
                Seq1AndGap = matrixM[0][k - 1] +
                             scoreGapLog(gop, gep, alignment1, alignment2,
                             k - 1, j, weight);

                if (M < Seq1AndGap) {
                    M = Seq1AndGap;
                }
            }

            matrixIx[0][j] = M;

            matrixIy[0][j] = Double.NEGATIVE_INFINITY;
        }

        for (int i = 1; i <= tam1; i++) {

            for (int j = 1; j <= tam2; j++) {

                getColumnSymbols(alignment1, i); //Descobre os simbolos da coluna i do alignment1

                getColumnSymbols(alignment2, j); //Descobre os simbolos da coluna j do alignment2

                // The gap argument is 0; gap cost enters only through the scanned Ix and Iy
                // candidates.
                scoreAlign = score(match, mismatch, substitutionMatrix, 0, alignment1,
                                          alignment2, i, j, weight); //Descobre o score das duas colunas
                //Preenche matrix M
                M = matrixM[i - 1][j - 1] + scoreAlign; //Caso M

                Ix = matrixIx[i - 1][j - 1] + scoreAlign; //Caso Ix

                Iy = matrixIy[i - 1][j - 1] + scoreAlign; //Caso Iy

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

                //Preenche matrix Ix

                XM = -100000.0;

                // The gap may start at any column k on row i. Because the whole span k - 1 to j is
                // scored at once, the gap cost is not built up one column at a time.
                for (k = 1; k <= j; k++) {// aqui entra a funcao que acha o maximo da linha

                    scoreAlign2WithGop = matrixM[i][k - 1] +
                                         scoreGapLog(gop, gep, alignment2,
                                        alignment1, k - 1, j, weight); //Score do gap logaritmico terminando na coluna "j"

                    if (XM < scoreAlign2WithGop)
                        XM = scoreAlign2WithGop;
                }

                // XIx is boxed. The < comparison below unboxes it, and reassignment boxes each new
                // maximum.
                XIx = new Double(-100000.0);

                // Extending from Ix uses the same scoreGapLog arguments as opening from M or Iy.
                // The three sources differ only in the matrix they start from.
                for (k = 1; k <= j; k++) {

                    scoreAlign2WithGep = matrixIx[i][k - 1]
                                         + scoreGapLog(gop, gep, alignment2,
                                             alignment1, k - 1, j,
                                             weight); //Score do gap logaritmico terminando na coluna "j"

                    if (XIx < scoreAlign2WithGep)
                        XIx = scoreAlign2WithGep;
                }

                XIy = new Double(-100000.0);

                for (k = 1; k <= j; k++) {

                    scoreAlign2WithGop = matrixIy[i][k - 1]
                                         + scoreGapLog(gop, gep, alignment2,
                                             alignment1, k - 1, j,
                                             weight); //Score do gap logaritmico terminando na coluna "j"

                    if (XIy < scoreAlign2WithGop)
                        XIy = scoreAlign2WithGop;
                }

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

                //Preenche matrix Iy
                YM = -100000.0;

                // Same scan down column j: the gap may start at any row k and ends at row i.
                for (k = 1; k <= i; k++) {

                    scoreAlign2WithGop = matrixM[k - 1][j] +
                                         scoreGapLog(gop, gep, alignment1,
                                        alignment2, k - 1, i, weight); //Score do gap logaritmico terminando na coluna "i"

                    if (YM < scoreAlign2WithGop)
                        YM = scoreAlign2WithGop;
                }

                YIx = new Double(-100000.0);

                for (k = 1; k <= i; k++) {

                    scoreAlign2WithGop = matrixIx[k - 1][j] +
                                         scoreGapLog(gop, gep, alignment1,
                                        alignment2, k - 1, i, weight); //Score do gap logaritmico terminando na coluna "i"

                    if (YIx < scoreAlign2WithGop)
                        YIx = scoreAlign2WithGop;
                }

                YIy = new Double(-100000.0);

                for (k = 1; k <= i; k++) {

                    scoreAlign2WithGep = matrixIy[k - 1][j] +
                                         scoreGapLog(gop, gep, alignment1,
                                        alignment2, k - 1, i, weight); //Score do gap logaritmico terminando na coluna "i"

                    if (YIy < scoreAlign2WithGep)
                        YIy = scoreAlign2WithGep;
                }

                // The cell gets the maximum of the three sources. On ties the later source in the
                // if/else chain wins.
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
            }
        }

        //Cria o conjunto de matrizes para calcular o alinhamento ideal

        AffineGapMatrixSet matrixSet = new AffineGapMatrixSet(matrixM, matrixIx, matrixIy);

        return matrixSet;
    }

    /**
     * Groups two alignments using an affine gap model with a logarithm gap cost.
     * @return the group alignment in String format.
     */
    @Override
    public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double[] weight) throws Exception {

        // Fixed parameters for this log gap model, with BLOSUM62 as the substitution matrix.
        double match = 0;
        double mismatch = -3;
        double gop = -12;
        double gep = -3;
        SubstitutionMatrix substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN,
                Constants.PROTEIN_COST_MATRIX_BLOSUM62);

        double similarity = 1;
        ProfileAlignmentWithAffineGapModelLog grouper = ProfileAlignmentWithAffineGapModelLog.getInstance();
        AffineGapMatrixSet matrixSet = grouper.group(match, mismatch, gop, gep, substitutionMatrix, alignment1, alignment2, weight);

        return AlignmentsGroup.getGroup(match, mismatch, substitutionMatrix, gop, gep, alignment1, alignment2, weight, matrixSet);
    }

    @Override
    public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double[] weight, double[][] distanceMatrix) throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
