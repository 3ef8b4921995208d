/*
 * Runs a hill climb on a multiple alignment. Each cycle splits the current alignment into two
 * groups by the flags from selectGroups, removes gap columns and realigns the groups as profiles
 * with BLOSUM45. A candidate replaces the current alignment only if it strictly improves the
 * affine score (gop, gep, BLOSUM80). After maxUnchagedCycles consecutive rejections, the current
 * alignment is returned.
 */
package msa.methods.refinement;

import java.util.Vector;

import msa.datatypes.AffineGapMatrixSet;
import msa.methods.alignmentsGroup.AlignmentsGroup;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class RandomGroupsS1 extends AbstractImprover{

	private ProfileAlignmentSemiGlobalWithAffineGapModel profileAlignment;

	private static double match=0;
	private static double mismatch=-3;
	private static double gap=-1;

	private static double gop=-11;
	private static double gep=-1;

	/**
	 * This field is static and shared, and each constructor call reloads it with BLOSUM80. It is
	 * used only to judge candidates.
	 */
	private static SubstitutionMatrix substitutionMatrix;

	private static double gopProfileAligner=-10;
	private static double gepProfileAligner=-1;

	private static SubstitutionMatrix substitutionMatrixProfileAligner;

	/**
	 * After this many consecutive rejected candidates the loop breaks; this is the only exit.
	 */
	private int maxUnchagedCycles=5;


	public RandomGroupsS1() throws Exception{
		substitutionMatrix = AlignmentUtil.getMatrix(
				Constants.SEQUENCE_TYPE_PROTEIN, 
				Constants.PROTEIN_COST_MATRIX_BLOSUM80
		);
		substitutionMatrixProfileAligner = AlignmentUtil.getMatrix(
				Constants.SEQUENCE_TYPE_PROTEIN, 
				Constants.PROTEIN_COST_MATRIX_BLOSUM45
		);
		profileAlignment = ProfileAlignmentSemiGlobalWithAffineGapModel.getInstance();
	}


	@Override
	public String[][] refine(String origAl,String[][] alignment,String[][] sequences, double[] weight) throws Exception {
		int unchangedCycles=0;
		int cycles=0;
		String[][] curAlignment = alignment.clone();
		String[][] newAlignment;
		double newScore,curScore = scoreAlignment(curAlignment,substitutionMatrix,match,mismatch,gop,gep);

		while(true){
			cycles++;

			// After a rejection curAlignment is unchanged, so the next split is taken from the
			// same alignment again.
			Vector<Boolean>groups=selectGroups(curAlignment);

			String[][] group1 = extractGroup(curAlignment, groups, true);
			String[][] group2 = extractGroup(curAlignment, groups, false);			

			group1 = removeGapColumns(group1);
			group2 = removeGapColumns(group2);

			// This matrix set must be built from the same groups and parameters that getGroup
			// receives next.
			AffineGapMatrixSet matrixSet = profileAlignment.group(match, mismatch, gopProfileAligner,
					gepProfileAligner, substitutionMatrixProfileAligner, group1, group2, weight);

			newAlignment = AlignmentsGroup.getGroup(match, mismatch, substitutionMatrixProfileAligner,
					gopProfileAligner, gepProfileAligner, group1, group2, weight, matrixSet);

			// Only this affine score decides whether a candidate is accepted.
			newScore=scoreAlignment(newAlignment,substitutionMatrix,match,mismatch,gop,gep);
			double newScore2 = scoreAlignment(newAlignment,substitutionMatrix,match,mismatch,gap);
			
			System.err.println(curScore +" " +newScore);





			// The test is strict, so a tie is rejected. For example, with a current score of 50
			// and candidates 50, 49, 53, the first two are rejected and 53 is accepted, which
			// resets the counter.
			if(newScore>curScore){
				curAlignment = newAlignment;
				curScore=newScore;
				unchangedCycles=0;
			}else{
				unchangedCycles++;
				if(unchangedCycles>=maxUnchagedCycles)
					break;
			}
		}

		// The returned alignment is never lower than the input under the affine score, because
		// only strict improvements replace it.
		return curAlignment;
	}

}
