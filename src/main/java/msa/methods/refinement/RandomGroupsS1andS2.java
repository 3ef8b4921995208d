/*
 * Hill-climbs like the single-score variant, but a candidate is accepted only if it strictly beats
 * the current alignment under both the affine score (gop, gep) and the linear score (gap), each
 * with BLOSUM80. Each cycle splits the current alignment by the flags from selectGroups, removes
 * gap columns and realigns the two groups as profiles with BLOSUM45. A rejection keeps the current
 * alignment. After maxUnchagedCycles consecutive rejections, it is returned.
 */
package msa.methods.refinement;

import java.util.Vector;

import msa.datatypes.AffineGapMatrixSet;
import msa.methods.alignmentsGroup.AlignmentsGroup;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class RandomGroupsS1andS2 extends AbstractImprover{

	private ProfileAlignmentSemiGlobalWithAffineGapModel profileAlignment;

	private static double match=0;
	private static double mismatch=-3;
	private static double gap=-1;

	private static double gop=-11;
	private static double gep=-1;

	/**
	 * This field is static, and each constructor call reloads it with BLOSUM80. Both acceptance
	 * scores use it.
	 */
	private static SubstitutionMatrix substitutionMatrix;

	private static double gopProfileAligner=-10;
	private static double gepProfileAligner=-1;

	private static SubstitutionMatrix substitutionMatrixProfileAligner;

	private int maxUnchagedCycles=5;


	public RandomGroupsS1andS2() throws Exception{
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
		// The input's two scores are both baselines; each must be beaten for a candidate to be
		// accepted.
		double newScore,curScore = scoreAlignment(curAlignment,substitutionMatrix,match,mismatch,gop,gep);
		double curScore2 = scoreAlignment(curAlignment,substitutionMatrix,match,mismatch,gap);

		while(true){
			cycles++;

			// Rows go to group1 or group2 according to their flag from selectGroups.
			Vector<Boolean>groups=selectGroups(curAlignment);

			String[][] group1 = extractGroup(curAlignment, groups, true);
			String[][] group2 = extractGroup(curAlignment, groups, false);			

			group1 = removeGapColumns(group1);
			group2 = removeGapColumns(group2);

			// group and getGroup must receive the same groups and parameters, because the second
			// call relies on the first call's matrix set.
			AffineGapMatrixSet matrixSet = profileAlignment.group(match, mismatch, gopProfileAligner,
					gepProfileAligner, substitutionMatrixProfileAligner, group1, group2, weight);

			newAlignment = AlignmentsGroup.getGroup(match, mismatch, substitutionMatrixProfileAligner,
					gopProfileAligner, gepProfileAligner, group1, group2, weight, matrixSet);

			newScore=scoreAlignment(newAlignment,substitutionMatrix,match,mismatch,gop,gep);
			double newScore2 = scoreAlignment(newAlignment,substitutionMatrix,match,mismatch,gap);

			// All four scores, the current and new affine and linear values, are printed to
			// standard error on every cycle.
			System.err.println(curScore +" " +newScore+" "+curScore2+" "+newScore2);



			// Both scores must rise strictly. For example, affine 100→105 with linear 50→50 is
			// rejected, and only a candidate such as 101 and 51 is accepted.
			if(newScore>curScore && newScore2 > curScore2){
				curAlignment = newAlignment;
				curScore=newScore;
				// Both baselines move together, so the scores of the current alignment never
				// decrease under either measure.
				curScore2 = newScore2;
				unchangedCycles=0;
			}else{
				unchangedCycles++;
				// The count of consecutive rejections decides when the search stops; this is the
				// only exit from the loop.
				if(unchangedCycles>=maxUnchagedCycles)
					break;
			}
		}

		return curAlignment;
	}



}
