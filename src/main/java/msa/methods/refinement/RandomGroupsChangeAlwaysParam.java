/*
 * Works like the fixed-parameter change-always refinement, but the scoring matrix and the gop and
 * gep values come from the constructor. Each cycle splits the current alignment by the flags from
 * selectGroups, removes gap columns and realigns the two groups with BLOSUM45 and fixed profile
 * parameters. The result always becomes the next start, and the best result under the affine
 * scoreAlignment overload is kept. The search ends after maxUnchagedCycles consecutive cycles
 * without a strict improvement.
 */
package msa.methods.refinement;

import java.util.Vector;

import msa.datatypes.AffineGapMatrixSet;
import msa.methods.alignmentsGroup.AlignmentsGroup;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class RandomGroupsChangeAlwaysParam extends AbstractImprover{
	
	private ProfileAlignmentSemiGlobalWithAffineGapModel profileAlignment;
	
	private static double match=0;
	private static double mismatch=-3;
	
	/**
	 * gop and gep are used only by the affine score that judges candidates. The profile aligner
	 * uses gopProfileAligner and gepProfileAligner.
	 */
	private double gop = -10;
	private double gep=-1;
	
	private SubstitutionMatrix substitutionMatrix;
	
	private double gopProfileAligner=-10;
	private double gepProfileAligner=-1;
	
	private SubstitutionMatrix substitutionMatrixProfileAligner;
	
	private int maxUnchagedCycles=5;
	
	 
	/**
	 * gOp and gEp are unboxed into double fields, so passing null throws a NullPointerException.
	 * sMatrix is stored as given and is used only for scoring.
	 */
	public RandomGroupsChangeAlwaysParam(SubstitutionMatrix sMatrix, Double gOp, Double gEp) throws Exception{
		substitutionMatrix = sMatrix;
		gop = gOp;
		gep = gEp;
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
		// The input's own score is the baseline that any candidate must beat.
		double newScore,maxScore=scoreAlignment(maxAlignment,substitutionMatrix,match,mismatch,gop,gep);
		
		while(true){
			cycles++;
			
			Vector<Boolean> groups=selectGroups(curAlignment);
			
			// Rows flagged true go to group1 and the rest go to group2.
			String[][] group1 = extractGroup(curAlignment, groups, true);
			String[][] group2 = extractGroup(curAlignment, groups, false);			
			
			group1 = removeGapColumns(group1);
			group2 = removeGapColumns(group2);
			
		    // group builds the matrix set that getGroup uses to produce the merged alignment. Both
		    // calls must get identical groups and parameters.
		    AffineGapMatrixSet matrixSet = profileAlignment.group( 
				match,mismatch,gopProfileAligner,gepProfileAligner,substitutionMatrixProfileAligner, 
				group1, group2, weight);
			newAlignment = AlignmentsGroup.getGroup(match,mismatch, substitutionMatrixProfileAligner, 
					gopProfileAligner, gepProfileAligner,group1, group2,weight,matrixSet);
			
			double newScore2=scoreAlignment(newAlignment,substitutionMatrix,match,mismatch,gop,gep);
			
			// The best score so far and the cycle's score are printed to standard error on every
			// cycle.
			System.err.println(maxScore+" "+newScore2);
			// The new alignment always becomes the starting point, even when it scores lower. For
			// example, with the scores 20, 18, 19, 17, 20, 19, the search breaks on the fifth
			// cycle and returns the input, because 20 is not strictly greater than 20.
			curAlignment=newAlignment;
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
