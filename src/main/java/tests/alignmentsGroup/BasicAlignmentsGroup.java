/*
 * Fills a sum-of-pairs dynamic-programming matrix for aligning two existing alignments column by
 * column, using the score, column and gap-list helpers of AlignmentsGroup.
 * AlignmentsGroup.getGroup traces this matrix back to build the merged alignment. Each cell takes
 * the best of three moves: both columns aligned, a column of alignment1 against all gaps, or a
 * column of alignment2 against all gaps. One lazily created instance is handed out.
 */
package tests.alignmentsGroup;

import java.util.ArrayList;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.ProteinTools;
import org.biojava.bio.symbol.Symbol;

public class BasicAlignmentsGroup extends AlignmentsGroup {
	
	/**
	 * Singleton
	 */
	private static BasicAlignmentsGroup instance = null;
	
	private BasicAlignmentsGroup(){};
	
	/**
	 * Instance
	 */
	public static BasicAlignmentsGroup getInstance(){
		// The instance has no fields, so sharing it carries no state between calls.
		if (instance == null){
			instance = new BasicAlignmentsGroup();
		}
		return instance;
	}
	
	
	@Override
	public double[][] group(double match, double mismatch, double gap, SubstitutionMatrix substitutionMatrix,
						String [][] alignment1, String [][] alignment2) throws Exception {
		ProteinTools.getAlphabet().getTokenization("token");
		// Lengths come from row 0, so all rows of an alignment are taken to be equally long; with
		// length1 = 3 and length2 = 2 the matrix is 4 by 3, with row 0 and column 0 standing for
		// empty prefixes.
		int length1 = alignment1[0][1].length();
		int length2 = alignment2[0][1].length();

		// matrix[i][j] is the best score of the first i columns of alignment1 against the first j
		// of alignment2. The edges charge each column against gaps as the inner cells do.
		double[][] matrix = new double[length1+1][length2+1];
		
		for (int i = 1; i <= length1; i++) {
			matrix[i][0] = matrix[i-1][0] + score(match, mismatch, substitutionMatrix, gap, getColumnSymbols(alignment1, i), createGapList(alignment2.length));
		}
		for (int j = 1; j <= length2; j++) {
			matrix[0][j] = matrix[0][j-1] + score(match, mismatch, substitutionMatrix, gap, createGapList(alignment1.length), getColumnSymbols(alignment2, j));
		}
		// Fill the rest of the matrix 
		for ( int i = 1; i <= length1; i++) {
			
			for ( int j = 1; j <= length2; j++) {
				// getColumnSymbols uses 1-based positions, which is why i and j start at 1 and
				// column i sits at matrix row i.
				ArrayList<Symbol> aSymbols1 = getColumnSymbols(alignment1, i);
				ArrayList<Symbol> aSymbols2 = getColumnSymbols(alignment2, j);
				double scoreAlign = score(match, mismatch, substitutionMatrix, gap, aSymbols1, aSymbols2); 
				
				double scoreAlign1WithGaps = score(match, mismatch, substitutionMatrix, gap, aSymbols1, createGapList(alignment2.length));		
				double scoreAlign2WithGaps = score(match, mismatch, substitutionMatrix, gap, createGapList(alignment1.length), aSymbols2);		
				
				// Strict comparisons push ties away from the diagonal: with diagonal 5, left 5 and
				// up 4 the cell takes the left move, and when left and up tie the move from
				// matrix[i-1][j] wins.
				if (matrix[i-1][j-1] + scoreAlign > matrix[i][j-1] + scoreAlign2WithGaps) {
					if (matrix[i-1][j-1] + scoreAlign > matrix[i-1][j] + scoreAlign1WithGaps) {
						matrix[i][j] = matrix[i-1][j-1] + scoreAlign;
					} else {
						matrix[i][j] = matrix[i-1][j] + scoreAlign1WithGaps;
					}
				} else {
					if (matrix[i][j-1] + scoreAlign2WithGaps > matrix[i-1][j] + scoreAlign1WithGaps) {
						matrix[i][j] = matrix[i][j-1] + scoreAlign2WithGaps;
					} else {
						matrix[i][j] = matrix[i-1][j] + scoreAlign1WithGaps;
					}
				}		
			}
		}
		// Only scores are returned; getGroup recovers the path by comparing cells with neighbours
		// plus the same column scores, so it needs the same match, mismatch, gap and matrix.
		return matrix;
	}

}
