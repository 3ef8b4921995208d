package msa.methods.alignmentsGroup;

import msa.datatypes.AffineGapMatrixSet;
import msa.methods.parameters.DeterminingGroupParameters;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * Three-state affine gap profile alignment. M ends with column i aligned to column j. Ix ends with
 * column j of alignment2 against gaps, coming from [i][j - 1]. Iy ends with column i of alignment1
 * against gaps, coming from [i - 1][j].
 */
public class ProfileAlignmentWithAffineGapModel extends AlignmentsGroup {

    private static ProfileAlignmentWithAffineGapModel instance = null;

    private ProfileAlignmentWithAffineGapModel() {
    }

    public static ProfileAlignmentWithAffineGapModel getInstance() {
        if (instance == null) {
            instance = new ProfileAlignmentWithAffineGapModel();
        }
        return instance;
    }

    public AffineGapMatrixSet group(double match, double mismatch, double gop,
            Double gep, SubstitutionMatrix substitutionMatrix,
            String[][] alignment1, String[][] alignment2, double[] weight)
            throws Exception {

        int tam1 = alignment1[0][1].length(); //Tamanho da primeira sequencia

        int tam2 = alignment2[0][1].length(); //Tamanho da segunda sequencia

        // Boxed Double arrays hold null until set. Every cell read later is written first, because
        // unboxing a null would throw.
        Double matrixM[][] = new Double[tam1 + 1][tam2 + 1]; //Cria matriz para magear a maior pontuacao da combinacao dos valores das matrizes Ix, Iy

        Double matrixIx[][] = new Double[tam1 + 1][tam2 + 1]; //Cria matriz para alinhar M e Iy com gap na sequencia 2 (no eixo X)

        Double matrixIy[][] = new Double[tam1 + 1][tam2 + 1]; //Cria matriz para alinhar M e Ix com gap na sequencia 1 (no eixo Y)

        // Only M[0][0] is a real start. Unlike the semiglobal classes, leading gaps are charged
        // here.
        matrixM[0][0] = 0.0; //Condicao inicial

        matrixIx[0][0] = Double.NEGATIVE_INFINITY; //Condicoes iniciais

        matrixIy[0][0] = Double.NEGATIVE_INFINITY; //Condicoes iniciais

        for (int i = 1; i <= tam1; i++) { //Condicoes iniciais de M, Ix, Iy

            matrixM[i][0] = Double.NEGATIVE_INFINITY;

            matrixIx[i][0] = Double.NEGATIVE_INFINITY;

            // Border gaps are charged as the inner cells charge them: the first column with gop,
            // each further one with gep.
            matrixIy[i][0] = (i == 1 ? matrixM[0][0] + scoreGap(gop, alignment1, alignment2, i, weight)
                    : matrixIy[i - 1][0] + scoreGap(gep, alignment1, alignment2, i, weight));
        }

        for (int j = 1; j <= tam2; j++) {

            matrixM[0][j] = Double.NEGATIVE_INFINITY;

            matrixIx[0][j] = (j == 1 ? matrixM[0][0] + scoreGap(gop, alignment2, alignment1, j, weight)
                    : matrixIx[0][j - 1] + scoreGap(gep, alignment2, alignment1, j, weight));

            matrixIy[0][j] = Double.NEGATIVE_INFINITY;
        }

        for (int i = 1; i <= tam1; i++) {

            for (int j = 1; j <= tam2; j++) {

                getColumnSymbols(alignment1, i); //Descobre os simbolos da coluna i do alignment1
                getColumnSymbols(alignment2, j); //Descobre os simbolos da coluna j do alignment2

                // The gap argument is 0, so gap cost enters only through the Ix and Iy matrices.
                double scoreAlign = score(match, mismatch, substitutionMatrix, 0, alignment1, alignment2,
                                          i, j, weight); //Descobre o score das duas colunas
                //Preenche matrix M
                double M = matrixM[i - 1][j - 1] + scoreAlign; //Caso M

                // Closing a gap costs nothing extra: M simply takes the best of the three states
                // at the diagonal.
                Double Ix = matrixIx[i - 1][j - 1] + scoreAlign; //Caso Ix

                Double Iy = matrixIy[i - 1][j - 1] + scoreAlign; //Caso Iy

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

                double scoreAlign2WithGop = scoreGap(gop, alignment2, alignment1, j, weight); //Descobre o score da coluna "j" com uma coluna de gaps que sera multiplicada pelo gop

                double scoreAlign2WithGep = scoreGap(gep, alignment2, alignment1, j, weight); //Descobre o score da coluna "j" com uma coluna de gaps que sera multiplicada pelo gep

                double XM = matrixM[i][j - 1] + scoreAlign2WithGop; //Caso M

                Double XIx = matrixIx[i][j - 1] + scoreAlign2WithGep; //Caso Ix

                Double XIy = matrixIy[i][j - 1] + scoreAlign2WithGop; //Caso Iy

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

                double scoreAlign1WithGop = scoreGap(gop, alignment1, alignment2, i, weight); //Descobre o score da coluna "i" com uma coluna de gaps que sera multiplicada pelo gop

                double scoreAlign1WithGep = scoreGap(gep, alignment1, alignment2, i, weight); //Descobre o score da coluna "i" com uma coluna de gaps que sera multiplicada pelo gep

                // Same rule for Iy: entering from M or Ix pays gop, and extending Iy pays gep.
                double YM = matrixM[i - 1][j] + scoreAlign1WithGop; //Caso M

                Double YIx = matrixIx[i - 1][j] + scoreAlign1WithGop; //Caso Ix

                Double YIy = matrixIy[i - 1][j] + scoreAlign1WithGep; //Caso Iy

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
     * Groups two alignments using an affine gap model, with the gap costs and
     * substitution matrix determined from the distance matrix.
     * @return the group alignment in String format.
     */
    @Override
    public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double[] weight, double[][] distanceMatrix) throws Exception {

        // These gop and gep values are only inputs to DeterminingGroupParameters. After
        // setParameters, both are replaced by its group values.
        double match = 0;
        double mismatch = -3;
        double gop = -17;
        double gep = -1;
        SubstitutionMatrix substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN,
                Constants.PROTEIN_COST_MATRIX_BLOSUM55);

        DeterminingGroupParameters parameters = DeterminingGroupParameters.getInstance(gop, gep);
        parameters.setParameters(alignment1, alignment2, distanceMatrix, "blosum");
        gop = parameters.getGroupGop();
        gep = parameters.getGroupGep();

        // Prints to standard output on every call.
        System.out.println("Final " + match + " " + mismatch + " " + gop + " " + gep);

        // This replaces the BLOSUM55 matrix loaded above with the file chosen by the parameters.
        substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN,
                parameters.getMatrixFileName());

        // group keeps no state, so calling it on the singleton gives the same result as calling it
        // on this.
        ProfileAlignmentWithAffineGapModel grouper = ProfileAlignmentWithAffineGapModel.getInstance();
        AffineGapMatrixSet matrixSet = grouper.group(match, mismatch, gop, gep, 
                substitutionMatrix, alignment1, alignment2, weight);

        return AlignmentsGroup.getGroup(match, mismatch, substitutionMatrix, gop, gep, 
                alignment1, alignment2, weight, matrixSet);
    }

    /**
     * Groups two alignments using an affine gap model.
     * @return the group alignment in String format.
     */
    @Override
    public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double[] weight) throws Exception {

        // Fixed parameters used when no distance matrix is available.
        double match = 4;
        double mismatch = -1;
        double gop = -17;
        double gep = -1;
        SubstitutionMatrix substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN,
                Constants.PROTEIN_COST_MATRIX_BLOSUM55);

        ProfileAlignmentWithAffineGapModel grouper = ProfileAlignmentWithAffineGapModel.getInstance();
        AffineGapMatrixSet matrixSet = grouper.group(match, mismatch, gop, gep, 
                substitutionMatrix, alignment1, alignment2, weight);

        return AlignmentsGroup.getGroup(match, mismatch, substitutionMatrix, gop, gep, 
                alignment1, alignment2, weight, matrixSet);
    }
}
