/*
 * Scores the alignment of two profiles with a global dynamic-programming matrix, then hands that
 * matrix to the inherited getGroup to build the merged alignment. Each profile is a set of aligned
 * rows, and each row holds a label and a gapped string. groupAlignments runs group first and
 * getGroup second, passing both the scoring values and the substitution matrix kept in the fields.
 */
package msa.methods.alignmentsGroup;

import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class ProfileAlignmentX
		extends AlignmentsGroup {

	private double	match;
	private double	mismatch;
	private double	gap;
	private SubstitutionMatrix matrix;

	/**
	 * Defaults are match 4, mismatch -1 and gap -8, with the BLOSUM62 protein matrix loaded
	 * through AlignmentUtil; a load failure propagates out of the constructor.
	 */
	public ProfileAlignmentX()
	throws Exception {
		match = 4;
		mismatch = -1;
		gap = -8;
		matrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, Constants.PROTEIN_COST_MATRIX_BLOSUM62);
	}

	public ProfileAlignmentX(double p_match, double p_mismatch, double p_gap, String matrixFilename)
	throws Exception {
		match = p_match;
		mismatch = p_mismatch;
		gap = p_gap;
		matrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, matrixFilename);
	}

	/**
	 * Rows are read as [label, gapped string], and each profile's column count comes from its
	 * first row, so each profile needs at least one row and its rows are taken to share that
	 * length. The result has one extra row and column for the leading-gap borders, and cell [i][j]
	 * holds the best score for the first i columns against the first j.
	 */
	public double[][] group(double match, double mismatch, double gap, SubstitutionMatrix substitutionMatrix, String[][] alignment1, String[][] alignment2, double[] weight)
	throws Exception {

		// Etapa 1: inicializacion
		int length1 = alignment1[0][1].length();
		int length2 = alignment2[0][1].length();
		double matrix[][] = new double[length1+1][length2+1];

		// The borders hold the cost of leading gaps, each column charged as the inner cells do.
		for (int i=1; i<=length1; i++) {
			// Each border cell accumulates, so matrix[i][0] is the sum of scoreGap over columns
			// 1..i of alignment1.
			matrix[i][0] = matrix[i-1][0] + scoreGap(gap, alignment1, alignment2, i, weight);
		}

		for (int j=1; j<=length2; j++){
			matrix[0][j] = matrix[0][j-1] + scoreGap(gap, alignment2, alignment1, j, weight);
		}

		// Etapa 2
		for (int i=1; i<=length1; i++) {

			for (int j=1; j<=length2; j++) {

				// Obtenemos los scores
				double scoreAlign = score(match, mismatch, substitutionMatrix, gap, alignment1, alignment2, i, j, weight);
				double scoreAlign1WithGaps = scoreGap(gap, alignment1, alignment2, i, weight);
				double scoreAlign2WithGaps = scoreGap(gap, alignment2, alignment1, j, weight);

				// Calculamos M
				double M = matrix[i-1][j-1]+scoreAlign;

				// Calculamos Seq1AndGap
				double Seq1AndGap = matrix[i-1][j]+scoreAlign1WithGaps;

				// Calculamos Seq2AndGap
				double Seq2AndGap = matrix[i][j-1]+scoreAlign2WithGaps;

				// Etapa 3 max(M,Seq1AndGap,Seq2AndGap)
				if (M>Seq2AndGap) {
					if (M>Seq1AndGap) {
						matrix[i][j] = M;
					} else {
						matrix[i][j] = Seq1AndGap;
					}
				} else if (Seq2AndGap>Seq1AndGap) {
					matrix[i][j] = Seq2AndGap;
				} else {
					matrix[i][j] = Seq1AndGap;
				}

			}

		}

		// Resultado
		return matrix;

	}

	public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double[] weight)
	throws Exception {
		// The fields are passed here; group's parameters of the same names shadow them inside
		// group.
		double[][] groupMatrix = group(match, mismatch, gap, matrix, alignment1, alignment2, weight);
		return getGroup(match, mismatch, matrix, gap, alignment1, alignment2, weight, groupMatrix);
	}

	public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double[] weight, double[][] distanceMatrix) throws Exception {
		return null;
	}
}
