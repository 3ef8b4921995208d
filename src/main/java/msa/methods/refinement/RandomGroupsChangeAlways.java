/*
 * Repeatedly splits the current alignment into two groups using the flags from selectGroups,
 * removes gap columns from each group and realigns the two groups as profiles with BLOSUM45. Each
 * cycle's result always becomes the next starting alignment. The best one is tracked separately,
 * scored by the linear scoreAlignment overload (gap) with BLOSUM80. The loop stops after
 * maxUnchagedCycles consecutive cycles without a strict improvement.
 */
package msa.methods.refinement;

import java.util.Vector;

import msa.datatypes.AffineGapMatrixSet;
import msa.methods.alignmentsGroup.AlignmentsGroup;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.io.MSFAlignmentFormat;

public class RandomGroupsChangeAlways extends AbstractImprover{
	
	private ProfileAlignmentSemiGlobalWithAffineGapModel profileAlignment;
	
	private static double match=0;
	private static double mismatch=-3;
	private static double gap=-1;
	
	/**
	 * This field is static and reloaded with BLOSUM80 by each constructor call. It is used only to
	 * score candidates.
	 */
	private static SubstitutionMatrix substitutionMatrix;
	
	private static double gopProfileAligner=-10;
	private static double gepProfileAligner=-1;
	
	private static SubstitutionMatrix substitutionMatrixProfileAligner;
	
	/**
	 * This is the count of consecutive non-improving cycles that ends the search, and it is the
	 * only way out of the loop.
	 */
	private int maxUnchagedCycles=5;
	
	 
	public RandomGroupsChangeAlways() throws Exception{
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
	public String[][] refine(String origAl,String[][]alignment,String[][] sequences, double[] weight) throws Exception{
		int unchangedCycles=0;
		int cycles=0;
		String[][]curAlignment=alignment.clone();
		String[][]newAlignment;
		String[][]maxAlignment=alignment.clone();
		// The score of the input is the baseline, so a result has to beat the input to be
		// returned.
		double newScore,maxScore=scoreAlignment(maxAlignment,substitutionMatrix,match,mismatch,gap);
		MSFAlignmentFormat ali=new MSFAlignmentFormat();
		while(true){
			cycles++;
			
			Vector<Boolean>groups=selectGroups(curAlignment);
			
			// extractGroup splits the rows by their flags: true rows go to group1 and false rows
			// go to group2.
			String[][] group1 = extractGroup(curAlignment, groups, true);
			String[][] group2 = extractGroup(curAlignment, groups, false);			
			
			group1 = removeGapColumns(group1);
			group2 = removeGapColumns(group2);
			
			AffineGapMatrixSet matrixSet = profileAlignment.group( 
					match, mismatch, gopProfileAligner, gepProfileAligner,
					substitutionMatrixProfileAligner, 
					group1, group2, weight);
			
			// The matrix set from the call above is only valid for these same groups and
			// parameters.
			newAlignment = AlignmentsGroup.getGroup(match,mismatch, substitutionMatrixProfileAligner,
					gopProfileAligner, gepProfileAligner,
					group1, group2,weight,matrixSet);
			
			double newScore2=scoreAlignment(newAlignment,substitutionMatrix,match,mismatch,gap);
			
			// Every cycle is accepted as the next starting point, even one that scores lower. The
			// best alignment is held apart in maxAlignment.
			curAlignment=newAlignment;
			// Equal scores count as unchanged. For example, the scores 10 (input), 12, 11, 11, 11,
			// 11, 11 reset the counter at 12 and then break after five cycles, returning the
			// alignment that scored 12.
			if(newScore2>maxScore){
				maxAlignment=newAlignment;
				maxScore=newScore2;
				unchangedCycles=0;
			}else{
				unchangedCycles++;
				if(unchangedCycles>=maxUnchagedCycles)
					break;
			}
		}
		return maxAlignment;
	}

}
