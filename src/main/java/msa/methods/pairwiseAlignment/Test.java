/*
 * Runnable check that builds a protein substitution matrix from match 0 and mismatch 1, aligns two
 * short fixed strings with ProteinNW1970 using 2 for both gap opening and extension, and prints
 * the score and alignment, or the stack trace of any exception.
 */
package msa.methods.pairwiseAlignment;

import msa.util.AlignmentUtil;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.ProteinTools;
import org.biojava.bio.alignment.Alignment;

/**
 * Classe de Teste
 *
 */
public class Test {
	public static void main(String[] args) {
		short match = 0, mismatch = 1, gap = 2;
		String sequence1 = "rctgtg";
		String sequence2 = "rctgtt";

		try {
			SubstitutionMatrix substitutionMatrix = new SubstitutionMatrix(ProteinTools.getTAlphabet(), match, mismatch);
			ProteinNW1970 pairwiseAligner = new ProteinNW1970(substitutionMatrix, match, mismatch, gap, gap);
			double score = pairwiseAligner.getAlignmentScore(sequence1, sequence2);
			System.out.println(score);
			Alignment alignment = pairwiseAligner.getAlignment(sequence1, sequence2);
			AlignmentUtil.printAlignment(alignment);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
