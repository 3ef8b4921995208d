/*
 * Runs the global affine-gap aligner on two fixed lowercase strings, scored by a protein-alphabet
 * matrix built from flat match and mismatch values. It prints the M, Ix and Iy matrices and the
 * distance, then traces back an alignment from the same matrix set. getAlignment has to run first
 * because both getDistance and the traceback read the AffineGapMatrixSet it returns.
 */
package tests.alignment;

import msa.datatypes.AffineGapMatrixSet;
import msa.methods.pairwiseAlignment.GlobalPairwiseAlignmentWithAffineGapModel;
import msa.methods.pairwiseAlignment.PairwiseAlignmentWithAffineGapModel;
import msa.util.AlignmentUtil;
import msa.util.MatrixUtil;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.ProteinTools;

public class TestAffineGapModel {

	public static void main(String[] args) {
		/** Parameters */
		String sequenceX = "gggttgcaccg";
		String sequenceY = "gcgcgttagactagcaccg";

		double match = 3;
		double mismatch = -2;
		double gop = -5;
		double gep = -1;

		// The short casts would drop any fraction of match or mismatch, while the doubles passed
		// to the aligner below keep it, so whole values keep the two in agreement.
		SubstitutionMatrix substitutionMatrix = new SubstitutionMatrix(ProteinTools.getAlphabet(),(short)match, (short)mismatch);

		try {
			PairwiseAlignmentWithAffineGapModel aligner = GlobalPairwiseAlignmentWithAffineGapModel.getInstance();

			// Calculate the alignment grid
			AffineGapMatrixSet matrixSet = aligner.getAlignment(match, mismatch, gop, gep,substitutionMatrix, sequenceX, sequenceY);
			
			// Calculate the distances between the two given sequences
			double distance = aligner.getDistance(matrixSet, sequenceX.length(), sequenceY.length());

			System.out.println("<<<>>>");
			MatrixUtil.printMatrix(matrixSet.getAlignmentMatrixM());
			System.out.println("<<<>>>");
			MatrixUtil.printMatrix(matrixSet.getAlignmentMatrixIx());
			System.out.println("<<<>>>");
			MatrixUtil.printMatrix(matrixSet.getAlignmentMatrixIy());
			System.out.println(distance);
			String[][] alignment = PairwiseAlignmentWithAffineGapModel.getAlignment(match, mismatch, gop, gep,substitutionMatrix, sequenceX, sequenceY,matrixSet);
			AlignmentUtil.printAlignment(alignment);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
