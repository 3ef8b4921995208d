/*
 * Refines a protein alignment by repeated split-and-realign rounds. Each round splits the current
 * rows into two groups with selectGroups and extractGroup, passes each group through
 * removeGapColumns, and realigns the two groups with the semi-global affine-gap profile aligner
 * under BLOSUM45. The candidate is then scored with BLOSUM80 and a linear gap cost, and it is kept
 * only if it beats the current score. The loop returns the current alignment after
 * maxUnchagedCycles rounds in a row without a strict gain.
 */
package msa.methods.refinement;

import java.util.Vector;

import msa.datatypes.AffineGapMatrixSet;
import msa.methods.alignmentsGroup.AlignmentsGroup;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * This refiner uses two different substitution matrixes with different gap penalties.
 * 
 * The refiner splits the alignment into two groups and realigns them against each other.
 * It stops after a number of cycles in a row without improvement.
 *
 */
public class RandomGroupsS2 extends AbstractImprover {

	private ProfileAlignmentSemiGlobalWithAffineGapModel profileAlignment;
	private static double match = 0;
	private static double mismatch = -3;
	private static double gap = -1;
	private static double gop = -11;
	private static double gep = -1;
	/**
	 * Static, so every construction of this class reloads it and all instances share the same
	 * matrix object.
	 */
	private static SubstitutionMatrix substitutionMatrix;

	private static double gopProfileAligner = -10;
	private static double gepProfileAligner = -1;
	private static SubstitutionMatrix substitutionMatrixProfileAligner;

	private int maxUnchagedCycles = 5;

	public RandomGroupsS2() throws Exception{
		substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, Constants.PROTEIN_COST_MATRIX_BLOSUM80);
		substitutionMatrixProfileAligner = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, Constants.PROTEIN_COST_MATRIX_BLOSUM45);
		profileAlignment = ProfileAlignmentSemiGlobalWithAffineGapModel.getInstance();
	}
	
	@Override
	public String[][] refine(String originalInputFilename, String[][] alignment, String[][] sequences, double weight[]) throws Exception {

		int unchangedCycles = 0;
		int cycles = 0;
		
		// clone copies only the outer array; the row arrays stay shared with the caller's
		// alignment.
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
			// Acceptance uses this linear-gap score so that it is compared on the same terms as
			// the initial curScore.
			double newScore2 = scoreAlignment(newAlignment, substitutionMatrix, match, mismatch, gap);
			
			System.err.println( curScore + " " + newScore2);
			
			// Strict comparison, so an equal score counts as no gain. With the limit of 5, five
			// rejected rounds in a row return, and any accepted round resets the count to 0.
			if(newScore2 > curScore){
				curAlignment = newAlignment;
				curScore = newScore2;
				unchangedCycles = 0;
			}
			else{
				unchangedCycles ++;
				if(unchangedCycles >= maxUnchagedCycles){
					return curAlignment;
				}
			}
		}
	}

}
