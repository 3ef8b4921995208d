/*
 * Merges a two-row nucleotide profile with a one-row profile from start to end. The gaps are
 * stripped into a sequence table and per-sequence weights are computed from it. The two profiles
 * are then merged by the affine-gap profile aligner and the result is printed.
 */
package msa.methods.alignmentsGroup;

import msa.methods.sequenceWeight.BasicSequenceWeight;
import msa.util.AlignmentUtil;

public class TestWithAffineGapModel {

	public static void main(String[] args) {

		try {

			String[][] alignment1 = new String[2][2];
			alignment1[0][0] = "0";
			alignment1[0][1] = "gcgcgttagactagcaccg";

			alignment1[1][0] = "1";
			alignment1[1][1] = "gcgcgttagactagcaccg";

			String[][] alignment2 = new String[1][2];
			alignment2[0][0] = "2";
			alignment2[0][1] = "gggttgcaccg";

			String[][] sequences = new String[alignment1.length+alignment2.length][2];
			for (int i=0; i<alignment1.length; i++) {
				sequences[i][0] = alignment1[i][0];
				sequences[i][1] = alignment1[i][1].replace("-", "");
			}

			for (int i=0; i<alignment2.length; i++) {
				sequences[alignment1.length+i][0] = alignment2[i][0];
				sequences[alignment1.length+i][1] = alignment2[i][1].replace("-", "");
			}

			// Weights follow the ungapped table's row order, which here is labels 0, 1, then 2.
			double[] weight = BasicSequenceWeight.defaultWeightComputation(sequences, (double[][]) null , null);
			// The returned value is not used here.
			AlignmentUtil.getSequenceHash(sequences);
			ProfileAlignmentWithAffineGapModel profileAlignment = ProfileAlignmentWithAffineGapModel.getInstance();
			String[][] group = profileAlignment.groupAlignments(alignment1, alignment2, weight);
			AlignmentUtil.printAlignment(group);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
