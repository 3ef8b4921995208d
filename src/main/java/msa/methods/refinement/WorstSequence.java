/*
 * Refines an alignment by repeatedly pulling out its worst-fitting row and realigning it against
 * the rest. Each round builds a consensus, scores every row against it with affine gaps under
 * BLOSUM45, removes the lowest-scoring row, strips its gaps, and aligns it as a one-sequence
 * profile to the remaining rows. The result always becomes the next round's input, but only a
 * strictly better-scoring alignment replaces the best one kept. The loop returns that best
 * alignment once the same row name is picked in two consecutive rounds.
 */
package msa.methods.refinement;

import msa.datatypes.AffineGapMatrixSet;
import msa.methods.alignmentsGroup.AlignmentsGroup;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * This improver realigns the worst sequence against the rest. The best scoring alignment is returned.
 *
 */
public class WorstSequence extends AbstractImprover {

	private ProfileAlignmentSemiGlobalWithAffineGapModel profileAlignment;
	private static double match = 0;
	private static double mismatch = -3;
	private static double gop = -10;
	private static double gep = -1;
	private static SubstitutionMatrix substitutionMatrix;

	public WorstSequence() throws Exception {
		substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, Constants.PROTEIN_COST_MATRIX_BLOSUM45);
		profileAlignment = ProfileAlignmentSemiGlobalWithAffineGapModel.getInstance();
	}
	
	@Override
	public String[][] refine(String originalInputFilename, String[][] alignment, String[][] sequences, double weight[])throws Exception {
		String[][] curAlignment = alignment;
		// Starts as the input array itself, so if no round scores strictly higher, the caller gets
		// its own array back.
		String[][] maxAlignment = alignment;
		double maxScore = scoreAlignment(maxAlignment, substitutionMatrix, match, mismatch, gop, gep);

		String priorSequence = null;
		
		// Cycle until the same sequence is selected twice in a row. 
		while (true) {
			String consensus = AlignmentUtil.getConsensus(curAlignment, substitutionMatrix);
			Double minScore = null;
			int minIndex = -1;

			for (int i = 0; i < curAlignment.length; i++) {
				String name = curAlignment[i][0];
				String sequence = curAlignment[i][1];

				double score = scoreAlignment("consensus", consensus, name, sequence, substitutionMatrix, match, mismatch, gop, gep);
				// minScore starts as null so that the first row sets it; the strict < keeps the
				// earliest row on ties.
				if (minScore == null || score < minScore) {
					minScore = score;
					minIndex = i;
				}
			}

			// Only the previous pick is remembered, so a name picked two or more rounds ago can be
			// picked again without stopping the loop.
			if(priorSequence != null && priorSequence.equals(curAlignment[minIndex][0])){
				return maxAlignment;
			}
			priorSequence = curAlignment[minIndex][0];
			
			String[][] group1 = new String[curAlignment.length - 1][2];
			int curIndex = 0;

			for (int i = 0; i < curAlignment.length; i++) {
				if (i != minIndex) {
					group1[curIndex][0] = curAlignment[i][0];
					group1[curIndex][1] = curAlignment[i][1];
					curIndex++;
				}
			}
			
			group1 = removeGapColumns(group1);
			
			String[][] group2 = new String[1][2];
			group2[0][0] = curAlignment[minIndex][0];
			// Gaps are removed so that the profile aligner places the row from scratch.
			group2[0][1] = curAlignment[minIndex][1].replace("-", "");

			AffineGapMatrixSet matrixSet = profileAlignment.group(
					match, 
					mismatch, 
					gop, 
					gep, 
					substitutionMatrix, 
					group1, 
					group2,
					weight);
			
			curAlignment = AlignmentsGroup.getGroup(
					match, 
					mismatch, 
					substitutionMatrix, 
					gop, 
					gep,  
					group1, 
					group2,
					weight,
					matrixSet);
			
			double curScore = scoreAlignment(curAlignment, substitutionMatrix, match, mismatch, gop, gep);
			if(curScore > maxScore){
				maxScore = curScore;
				maxAlignment = curAlignment;
			}
		}
	}
}
