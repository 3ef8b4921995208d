/*
 * Checks the semi-global aligner on "actg" against "gactgg", where the first string occurs inside
 * the second. It prints the distance, the full score grid row by row, and the alignment traced
 * back from that grid with the semiGlobal flag set. The substitution matrix is passed as null
 * throughout.
 */
package tests.alignment;

import msa.methods.pairwiseAlignment.BasicSemiGlobalPairwiseAlignment;
import msa.methods.pairwiseAlignment.PairwiseAlignment;
import msa.util.AlignmentUtil;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * Test the Pairwise Alignment algorithms
 * 
 */
public class TestSemiGlobal {

	public static void main(String[] args) {

		/** Parameters */
		String sequence1 = "actg";
		String sequence2 = "gactgg";
		

		double match = 4;
		double mismatch = -1;
		double gap = -8;

		try {
			SubstitutionMatrix matrix = null;
			boolean semiGlobal = true;
			PairwiseAlignment aligner = BasicSemiGlobalPairwiseAlignment.getInstance();

			// Calculate the distances between the two given sequences
			double distance = aligner.getDistance(match, mismatch, gap, matrix, sequence1, sequence2);
			System.out.println(distance);

			// Calculate the alignment grid
			double[][] alignmentMatrix = aligner.getAlignment(match, mismatch, gap, matrix, sequence1, sequence2);

			// The column count is read from row 0, so every row of the grid is taken to have the
			// same length.
			for(int i=0; i < alignmentMatrix.length; i++){
				for(int j=0; j < alignmentMatrix[0].length; j++){
					System.out.print(" " + alignmentMatrix[i][j]);
				}
				System.out.println("");
			}
			// Get the alignment from the alignment grid
			String[][] alignment = PairwiseAlignment.getAlignment(match, mismatch, gap, matrix, sequence1, sequence2,alignmentMatrix, semiGlobal);
			AlignmentUtil.printAlignment(alignment);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
