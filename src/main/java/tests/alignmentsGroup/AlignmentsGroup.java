package tests.alignmentsGroup;

import java.util.ArrayList;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.ProteinTools;
import org.biojava.bio.symbol.Symbol;

/**
 * Aligns two alignments column by column. Each alignment is String[rows][2] with the name in
 * column 0 and aligned residues in column 1. Only row 0's length is read, so all rows must be that
 * long.
 */
public abstract class AlignmentsGroup {
	
	/**
	 * score compares symbols by identity (==), so this shared instance must stay the alphabet's
	 * gap symbol.
	 */
	protected static Symbol GAP_SYMBOL = ProteinTools.getAlphabet().getGapSymbol();
	
	/**
	 * Scoring function for comparing two alignment columns (sum of pairs)
	 * 
	 * @param bases1
	 *            symbols of a column of the first alignment
	 * @param bases2
	 *            symbols of a column of the second alignment
	 * @return score for the matching between bases1 and bases2
	 */
	protected static double score(double match, double mismatch, SubstitutionMatrix substitutionMatrix, double gap,
			ArrayList<Symbol> bases1, ArrayList<Symbol> bases2) {
		// Sum of pairs: every symbol of bases1 is scored against every symbol of bases2, and
		// gap-gap pairs add nothing. Without a matrix, {A, -} against {C} with mismatch -1 and gap
		// -8 gives -9.
		double columnScore = 0;
		double pairScore = 0;
		for (int i=0; i< bases1.size(); i++) {
			for (int j=0; j< bases2.size(); j++) {
				Symbol base1 = bases1.get(i);
				Symbol base2 = bases2.get(j);
				if (base1 == GAP_SYMBOL && base2 == GAP_SYMBOL) {
					continue;
				}
				// Any exception from the lookup, including a NullPointerException when
				// substitutionMatrix is null, falls back to match, mismatch or gap.
				try {
					pairScore = substitutionMatrix.getValueAt(base1, base2);
				} catch (Exception e) {
					if (base1 == base2) {
						pairScore = match;
					} else {
						if (base1 == GAP_SYMBOL || base2 == GAP_SYMBOL) {
							pairScore = gap;
						} else {
							pairScore = mismatch;
						}
					}
				}
				columnScore += pairScore;
			}			
		}
		return columnScore;
	}
	
	/**
	 * Returns the symbols of the given 1-based column of an alignment
	 */
	public static ArrayList<Symbol> getColumnSymbols(String[][] alignment, int position) throws Exception {
		ArrayList<Symbol> returnArray = new ArrayList<Symbol>();
		
        for (int k=0; k < alignment.length; k++) {
        	// Position is 1-based and is checked against row 0's length only. If it is past the
        	// end the list is empty and scores 0; position 0 makes substring throw.
        	if (alignment[0][1].length() >= position) {
                String sSymbol = alignment[k][1].substring((position-1),position);
                // Characters the protein token parser rejects make this method throw.
                Symbol symbol = ProteinTools.getAlphabet().getTokenization("token").parseToken(sSymbol);  
                returnArray.add(symbol);
        	}
        }
                
		
		return returnArray;
	}
	
	public static ArrayList<Symbol> createGapList(int count) {
		ArrayList<Symbol> returnList = new ArrayList<Symbol>();

		for (int i=0; i < count; i++) {
			returnList.add(GAP_SYMBOL);
		}
		
		return returnList;
	}
	
	
	/**
	 * Appends 1-based column of every source row to the buffers starting at index shift:
	 * alignment1 uses 0, alignment2 uses alignment1.length.
	 */
	public static void copySymbols(String [][] source, int column, int shift, ArrayList<StringBuffer> alignedSequences) {
		for (int k=0; k < source.length; k++) {
			String symbol = source[k][1].substring((column-1),column);
			alignedSequences.get(shift+k).append(symbol);
		}
	}
	
	public static void copyGaps(int shift, int count, ArrayList<StringBuffer> alignedSequences) {
		for (int k=0; k < count; k++) {
			alignedSequences.get(shift+k).append("-");
		}

	}
	
	/**
	 * Traces back through a groupMatrix of size (length1+1) x (length2+1) built with the same
	 * scores. Cells are matched by exact double equality, so different scores send every step to
	 * the last branch. Output rows hold alignment1 first, then alignment2.
	 */
	public static String [][] getGroup(double match, double mismatch, SubstitutionMatrix substitutionMatrix, double gap,
							String [][] alignment1, String [][] alignment2, double[][] groupMatrix) throws Exception {

		ProteinTools.getAlphabet().getTokenization("token");
		int length1 = alignment1[0][1].length();
		int length2 = alignment2[0][1].length();

		ArrayList<StringBuffer> alignedSequences = new ArrayList<StringBuffer>(); 
		
		for (int i=0; i < alignment1.length + alignment2.length; i++) {
			alignedSequences.add(new StringBuffer());
		}
		
		int i=length1;
		int j=length2;
		
		// Trace back through the grouping matrix; sequences are built reversed
		while (i>0 && j>0) {
			ArrayList<Symbol> aSymbols1 = getColumnSymbols(alignment1, i);
			ArrayList<Symbol> aSymbols2 = getColumnSymbols(alignment2, j);
			double scoreAlign = score(match, mismatch, substitutionMatrix, gap, aSymbols1, aSymbols2); 		
			double scoreAlign1WithGaps = score(match, mismatch, substitutionMatrix, gap, aSymbols1, createGapList(alignment2.length));		
			
			// Checks the up move first, then the diagonal; the left move is taken without
			// checking.
			if (groupMatrix[i][j] == groupMatrix[i-1][j] + scoreAlign1WithGaps) {
		    	//column of alignment1 against gaps
				copySymbols(alignment1, i, 0, alignedSequences);
				copyGaps(alignment1.length, alignment2.length, alignedSequences);
				i--;
		    } else {
				if (groupMatrix[i][j] == groupMatrix[i-1][j-1] + scoreAlign) {
			    	//columns of both alignments aligned
			    	copySymbols(alignment1, i, 0, alignedSequences);					
			    	copySymbols(alignment2, j, alignment1.length, alignedSequences);					
					i--;
					j--;					
				} else {
					//gaps against column of alignment2
					copyGaps(0, alignment1.length, alignedSequences);					
					copySymbols(alignment2, j, alignment1.length, alignedSequences);					
					j--;
				}
		    	
		    }			
		}
		
		// Once one alignment is used up, each remaining column of the other is paired with gaps.
		while (i>0 || j>0) {
			if (i>0) {
				//column of alignment1 against gaps
				copySymbols(alignment1, i, 0, alignedSequences);
				copyGaps(alignment1.length, alignment2.length, alignedSequences);
				i--;
			} else {
				//gaps against column of alignment2
				copyGaps(0, alignment1.length, alignedSequences);					
				copySymbols(alignment2, j, alignment1.length, alignedSequences);
				j--;					
			}
		}
		
		String [][] group = new String [alignment1.length + alignment2.length][2];
		
		for (int k=0; k < alignedSequences.size(); k++) {
			// Columns were appended from last to first, so each buffer is reversed exactly once
			// here.
			group[k][1] = alignedSequences.get(k).reverse().toString();
		}

		for (int k=0; k < alignment1.length; k++) {
			group[k][0] = alignment1[k][0];
		}

		for (int k=0; k < alignment2.length; k++) {
			group[alignment1.length + k][0] = alignment2[k][0];
		}

		
		return group;
	}
	
	/**
	 * Interface of all alignment grouping algorithms
	 * 
	 * @param alignment1, one of the input alignments
	 * @param alignment2, the other input alignment
	 * @throws Exception 
	 * @return grouped matrix of the two input alignments
	 */
	public abstract double[][] group(double match, double mismatch, double gap, SubstitutionMatrix substitutionMatrix, 
									String [][] alignment1, String [][] alignment2) throws Exception;


}
