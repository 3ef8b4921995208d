/*
 * Prints the normalized similarity that AlignmentUtil computes for two fixed sample strings.
 */
package msa.methods.refinement;

import msa.util.AlignmentUtil;
import msa.util.Constants;

public class Test {
	private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
	private static short DEFAULT_MATCH = 0;
	private static short DEFAULT_MISMATCH = -3;
	private static short GOP = -12;
	private static short GEP = -3;

	public static void main(String[] args) {

		String sequence1 = "sunday";
		String sequence2 = "SATURDAY";

		// The two inputs differ in both length and letter case.
		double similarity = AlignmentUtil.normalizedSimilarity(sequence1, sequence2);
		System.out.println(similarity);

	}
}
