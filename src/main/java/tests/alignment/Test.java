package tests.alignment;

import msa.methods.pairwiseAlignment.BasicGlobalPairwiseAlignment;
import msa.methods.pairwiseAlignment.PairwiseAlignment;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * Test the Pairwise Alignment algorithms
 *
 */
public class Test {

	public static void main(String[] args) {
		
		/** Parameters */
		String sequence1 = "rctgtt";
		String sequence2 = "rrrrctgctc";

		// These three scores are passed with a BLOSUM62 protein matrix to every call below.
		double match = 4;
		double mismatch = -1;
		double gap = -8;

		try {
			SubstitutionMatrix matrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN,Constants.PROTEIN_COST_MATRIX_BLOSUM62);
			PairwiseAlignment aligner = BasicGlobalPairwiseAlignment.getInstance();
			

			// Calculate the distances between the two given sequences
			double distance = aligner.getDistance(match, mismatch, gap, matrix, sequence1, sequence2);
			System.out.println(distance);

			// Calculate the alignment grid
			double[][] alignmentMatrix = aligner.getAlignment(match, mismatch, gap, matrix, sequence1,
					sequence2);

			// Get the alignment from the alignment grid
			String[][] alignment = PairwiseAlignment.getAlignment(match, mismatch, gap, matrix, sequence1, sequence2,
					alignmentMatrix);
			AlignmentUtil.printAlignment(alignment);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
