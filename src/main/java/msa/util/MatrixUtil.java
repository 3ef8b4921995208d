package msa.util;

/**
 * Helpers for square matrices such as distance matrices.
 */
public class MatrixUtil {

	private MatrixUtil() {
	}

	/**
	 * Returns the largest cell of the matrix.
	 */
	public static double getMaximum(double[][] matrix) {
		double max = Double.NEGATIVE_INFINITY;
		for (int i = 0; i < matrix.length; i++) {
			for (int j = 0; j < matrix[i].length; j++) {
				max = Math.max(max, matrix[i][j]);
			}
		}
		return max;
	}

	/**
	 * Returns a new matrix with every cell divided by factor.
	 */
	public static double[][] normalize(double[][] matrix, double factor) {
		double[][] normalized = new double[matrix.length][];
		for (int i = 0; i < matrix.length; i++) {
			normalized[i] = new double[matrix[i].length];
			for (int j = 0; j < matrix[i].length; j++) {
				normalized[i][j] = matrix[i][j] / factor;
			}
		}
		return normalized;
	}

	/**
	 * Turns a similarity table of fractions (1.0 for identical sequences) into distances:
	 * distance = 1 - similarity.
	 */
	public static double[][] similarity2Distance(double[][] matrix) {
		double[][] distances = new double[matrix.length][];
		for (int i = 0; i < matrix.length; i++) {
			distances[i] = new double[matrix[i].length];
			for (int j = 0; j < matrix[i].length; j++) {
				distances[i][j] = 1 - matrix[i][j];
			}
		}
		return distances;
	}

	/**
	 * Prints the matrix one row per line, cells separated by tabs.
	 */
	public static void printMatrix(Double[][] matrix) {
		for (int i = 0; i < matrix.length; i++) {
			StringBuffer line = new StringBuffer();
			for (int j = 0; j < matrix[i].length; j++) {
				if (j > 0) {
					line.append("\t");
				}
				line.append(matrix[i][j]);
			}
			System.out.println(line.toString());
		}
	}
}
