/*
 * Runs the same split-and-realign refinement loop as RandomGroupsS2, except that the matrix used
 * to score candidates is chosen by the name given to the constructor. Realignment still uses
 * BLOSUM45 with its own gap open and extend penalties. A candidate replaces the current alignment
 * only when its linear-gap score is strictly higher, and refine returns after maxUnchagedCycles
 * consecutive rounds with no gain.
 */
package msa.methods.refinement;

import java.util.Vector;

import msa.datatypes.AffineGapMatrixSet;
import msa.methods.alignmentsGroup.AlignmentsGroup;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class RandomGroupsS2Param extends AbstractImprover {

	/**
	 * The penalties and the profile-aligner matrix are static; the scoring matrix passed to the
	 * constructor belongs to each instance.
	 */
	private ProfileAlignmentSemiGlobalWithAffineGapModel profileAlignment;
	private static double match = 0;
	private static double mismatch = -3;
	private static double gap = -1;
	private static double gop = -11;
	private static double gep = -1;
	private SubstitutionMatrix substitutionMatrix;

	private static double gopProfileAligner = -10;
	private static double gepProfileAligner = -1;
	private static SubstitutionMatrix substitutionMatrixProfileAligner;

	private int maxUnchagedCycles = 5;

	public RandomGroupsS2Param(String matrixName) throws Exception{
		substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, matrixName);
		// Assigned to a static field, so each new instance reloads the profile-aligner matrix that
		// all instances share.
		substitutionMatrixProfileAligner = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, Constants.PROTEIN_COST_MATRIX_BLOSUM45);
		profileAlignment = ProfileAlignmentSemiGlobalWithAffineGapModel.getInstance();
	}
	
	@Override
	public String[][] refine(String originalInputFilename, String[][] alignment, String[][] sequences, double weight[]) throws Exception {

		int unchangedCycles = 0;
		int cycles = 0;
		
		// Shallow copy: only the outer array is new, and the row arrays stay shared with the
		// input.
		String[][] curAlignment = alignment.clone();
		double curScore = scoreAlignment(curAlignment, substitutionMatrix, match, mismatch, gap);
		
		while(true){
			cycles ++;
			
			Vector<Boolean> groups = selectGroups(curAlignment);
			String[][] group1 = extractGroup(curAlignment, groups, true);
			String[][] group2 = extractGroup(curAlignment, groups, false);
			
			group1 = removeGapColumns(group1);
			group2 = removeGapColumns(group2);
			
			AffineGapMatrixSet matrixSet =  profileAlignment.group(
					match, 
					mismatch, 
					gopProfileAligner, 
					gepProfileAligner, 
					substitutionMatrixProfileAligner, 
					group1, 
					group2, 
					weight);
			
			String[][] newAlignment = AlignmentsGroup.getGroup(
					match, 
					mismatch, 
					substitutionMatrixProfileAligner, 
					gopProfileAligner, 
					gepProfileAligner, 
					group1, 
					group2, 
					weight, 
					matrixSet);
			double newScore = scoreAlignment(newAlignment, substitutionMatrix, match, mismatch, gop, gep);
			// Scored with the instance matrix and linear gap cost, the same terms as the starting
			// curScore, so the two values are comparable.
			double newScore2 = scoreAlignment(newAlignment, substitutionMatrix, match, mismatch, gap);
			
			if(newScore2 > curScore){
				curAlignment = newAlignment;
				curScore = newScore2;
				unchangedCycles = 0;
			}
			else{
				// Ties also count here. For example, with maxUnchagedCycles at 5, the fifth
				// non-improving round in a row returns curAlignment.
				unchangedCycles ++;
				if(unchangedCycles >= maxUnchagedCycles){
					return curAlignment;
				}
			}
		}
	}

}
