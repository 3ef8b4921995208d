/*
 * Builds two small hand-written protein profiles of three rows each, then derives an ungapped
 * sequence table from them with every "-" removed.
 */
package msa.methods.alignmentsGroup;

public class Test {

	public static void main(String[] args) {
		try {

			String[][] alignment1 = new String[3][2];
			alignment1[0][0] = "1";
			alignment1[0][1] = "WMPYGKHN";

			alignment1[1][0] = "2";
			alignment1[1][1] = "W-DYGKHN";

			alignment1[2][0] = "3";
			alignment1[2][1] = "WMPY-KHN";

			String[][] alignment2 = new String[3][2];
			alignment2[0][0] = "4";
			alignment2[0][1] = "WHYGKWN";

			alignment2[1][0] = "5";
			alignment2[1][1] = "WT-GKHN";

			alignment2[2][0] = "6";
			alignment2[2][1] = "WTYGNHN";

			// Rows 0..2 of the table take alignment1 and rows 3..5 take alignment2, each keeping
			// its label in column 0.
			String[][] sequences = new String[alignment1.length+alignment2.length][2];
			for (int i=0; i<alignment1.length; i++) {
				sequences[i][0] = alignment1[i][0];
				sequences[i][1] = alignment1[i][1].replace("-", "");
			}

			for (int i=0; i<alignment2.length; i++) {
				sequences[alignment1.length + i][0] = alignment2[i][0];
				sequences[alignment1.length + i][1] = alignment2[i][1].replace("-", "");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
