package msa.methods.alignmentsGroup;

import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * Profile-to-profile semiglobal alignment with a linear gap cost: each gapped column adds its own
 * scoreGap value.
 */
public class ProfileAlignmentSemiGlobalX extends AlignmentsGroup {

    private double MATCH;
    private double MISMATCH;
    private double GAP;
    private SubstitutionMatrix MATRIX;

    public ProfileAlignmentSemiGlobalX() throws Exception {


        // Defaults used when no parameters are supplied.
        this.MATCH = 4;
        this.MISMATCH = -1;
        this.GAP = -5;
        this.MATRIX = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, Constants.PROTEIN_COST_MATRIX_BLOSUM62);
    }

    public ProfileAlignmentSemiGlobalX(double match, double mismatch, double gap,
                                       String costsMatrix)
        throws Exception {

        this.MATCH = match;
        this.MISMATCH = mismatch;
        this.GAP = gap;
        this.MATRIX = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, costsMatrix);
    }

    public double[][] group(double match, double mismatch, double gap,
            SubstitutionMatrix substitutionMatrix, String[][] alignment1,
            String[][] alignment2, double[] weight) throws Exception {

        int tam1 = alignment1[0][1].length(); //Tamanho da primeira sequencia

        int tam2 = alignment2[0][1].length(); //Tamanho da segunda sequencia

        double matrix[][] = new double[tam1 + 1][tam2 + 1];

        // Zero borders leave leading gaps free. A later traceback can then start at any cell of
        // the first row or column.
        for (int i = 0; i <= tam1; i++) {
            matrix[i][0] = 0;
        }
        for (int j = 0; j <= tam2; j++) {
            matrix[0][j] = 0;
        }

        for (int i = 1; i <= tam1; i++) {

            for (int j = 1; j <= tam2; j++) {

                double scoreAlign = score(match, mismatch, substitutionMatrix, gap, alignment1, alignment2, i, j,
                                          weight); //Descobre o score das duas colunas

                double scoreAlign1WithGaps = scoreGap(gap, alignment1, alignment2, i, weight); //Descobre o score da coluna "i" da matriz "alignment1" com uma coluna de gaps

                double scoreAlign2WithGaps = scoreGap(gap, alignment2, alignment1, j, weight); //Descobre o score da coluna "j" da matriz "alignment2" com uma coluna de gaps

                double M = matrix[i - 1][j - 1] + scoreAlign; //Caso M
                double Seq1AndGap = matrix[i - 1][j] + scoreAlign1WithGaps; //Caso Iy
                double Seq2AndGap = matrix[i][j - 1] + scoreAlign2WithGaps; //Caso Ix

                // See just if there is an alignment between t1[i], t2[j]
                if (M > Seq2AndGap) {

                    if (M > Seq1AndGap) {
                        matrix[i][j] = M;
                    } else {
                        matrix[i][j] = Seq1AndGap;
                    }

                } else {

                    if (Seq2AndGap > Seq1AndGap) {
                        matrix[i][j] = Seq2AndGap;
                    } else {
                        matrix[i][j] = Seq1AndGap;
                    }
                }

            }
        }

        return (matrix);
    }

    /**
     * Groups two alignments performing a semiglobal alignment with a gap cost per column.
     *  Cost Matrix values are used on the Matches Cost.
     * @return the group alignment in String format.
     */
    @Override
    public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double[] weight) throws Exception {

        //Pega o grupamento do maximo
        double[][] groupMatrix = group(MATCH, MISMATCH, GAP, MATRIX, alignment1, alignment2, weight);

        // The traceback is given the same parameters as group, so it can re-derive which case
        // filled each cell.
        return AlignmentsGroup.getGroup(MATCH, MISMATCH, MATRIX, GAP, alignment1, alignment2, weight, groupMatrix, true);
    }

    @Override
    public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double[] weight, double[][] distanceMatrix) throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
}
