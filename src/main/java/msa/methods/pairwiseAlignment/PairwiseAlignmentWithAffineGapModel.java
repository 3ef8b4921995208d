package msa.methods.pairwiseAlignment;

import msa.datatypes.AffineGapMatrixSet;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.ProteinTools;
import org.biojava.bio.symbol.Symbol;
import org.biojava.bio.symbol.SymbolList;

/**
 * Esta classe abstrata define um aligner de sequencias com algoritmo de penalizacao de 
 * gaps com modelo afim.
 * Fornece o metodo de recuperacao do alinhamento a partir das matrizes M, Ix e Iy
 */
public abstract class PairwiseAlignmentWithAffineGapModel {
	/**
	 * Retorna o score do par de bases, usando a matriz de substituicao quando possivel
	 * e, caso contrario, o valor de match ou mismatch.
	 * 
	 * @param SubstitutionMatrix
	 * @param Symbol base1
	 * @param Symbol base2
	 * @return double
	 */	
	protected static double score(double qCID, double qCNI, 
			SubstitutionMatrix substitutionMatrix, Symbol base1, Symbol base2) {
		// s stays null when no matrix is given or the lookup throws, which sends scoring to qCID
		// or qCNI below.
		Short s = null;
		
		if(substitutionMatrix != null) {
			// A failed lookup, for example a symbol outside the matrix alphabet, is swallowed so
			// that the pair still gets a score.
			try {
				s = substitutionMatrix.getValueAt(base1, base2);
			} catch (Exception e) {
				// Tenta determinar o valor usando a proxima conferencia
			}
		}
		
		if(s != null) {
			return s.shortValue();
		} else {
			// Symbols are compared by reference, not with equals.
			if (base1 == base2) {
				return qCID;
			} else {
				return qCNI;
			}
		}
	}
	
	/**
	 * Pega o maior valor entre os da ultima linha ou coluna
	 * 
	 * @param Double[][]
	 * @return Double
	 */
	public static Double maxValueLastColumnOrRow(Double[][] matrix) {
		int i = 0;
		int j = 0;
		// Both loops start at index 1, so row 0 and column 0 are never read. A 1x1 matrix returns
		// negative infinity.
		int length1 = matrix.length - 1;
		int length2 = matrix[0].length - 1;
		double maxValue = Double.NEGATIVE_INFINITY;
		
		for (i = 1; i <= length1; ++i) {
			if(maxValue < matrix[i][length2]) {
				maxValue = matrix[i][length2];
			}
		}
		
		for (j = 1; j <= length2; ++j) {
			if (maxValue < matrix[length1][j]) {
				maxValue = matrix[length1][j];
			}
		}	
		
		return maxValue;
	}
	
	/**
	 * Pega a posicao do valor na ultima coluna ou na ultima linha
	 * 
	 * @param Double[][]
	 * @param Double
	 * @param boolean
	 * @return int
	 */
	public static int getPosition(Double[][] matrix, Double value, boolean searchInLastColumn) {
		int i = 0;
		int j = 0;
		int length1 = matrix.length - 1;
		int length2 = matrix[0].length - 1;
		
		// Returns the first matching index, starting from 1, or -1 when the value is absent from
		// the searched line.
		if (searchInLastColumn) {
			for (i = 1; i <= length1; ++i) {
				// Double.equals compares bit patterns, so 0.0 does not match -0.0, and NaN matches
				// NaN.
				if(matrix[i][length2].equals(value)) {
					return i;
				}
			}
		} else {
			for (j = 1; j <= length2; ++j) {	
				if(matrix[length1][j].equals(value)) {
					return j;
				}
			}
		}
		
		return -1;
	}
	
	/**
	 * @param qCID
	 * @param qCNI
	 * @param qGOP
	 * @param qGEP
	 * @param substitutionMatrix
	 * @param sequence1
	 * @param sequence2
	 * @param matrixSet
	 * @return
	 * @throws Exception
	 */
	public static String[][] getAlignment(double qCID, double qCNI, double qGOP, double qGEP,
			SubstitutionMatrix substitutionMatrix, 
			String sequence1, String sequence2, AffineGapMatrixSet matrixSet) throws Exception {
		// Global mode: the traceback starts at the bottom-right cell.
		return getAlignment(qCID, qCNI, qGOP, qGEP, substitutionMatrix, sequence1, sequence2, matrixSet, false);
	}
	
	/**
	 * Faz o alinhamento das sequencias recuperando as pontuacoes do conjunto de matrizes
	 * 
	 * @param qCID
	 * @param qCNI
	 * @param qGOP
	 * @param qGEP
	 * @param substitutionMatrix
	 * @param sequence1
	 * @param sequence2
	 * @param matrixSet
	 * @param bool isSemiglobal
	 * @return String[][]
	 * @throws Exception
	 */	
	public static String[][] getAlignment(double qCID, double qCNI, double qGOP, double qGEP,
			SubstitutionMatrix substitutionMatrix, 
			String sequence1, String sequence2, AffineGapMatrixSet matrixSet,
			boolean isSemiglobal) throws Exception {
		
		// The three matrices are indexed [i][j] with i over sequence1 and j over sequence2, and
		// each has one more row and column than its sequence.
		Double[][] matrixM = matrixSet.getAlignmentMatrixM();
		Double[][] matrixIx = matrixSet.getAlignmentMatrixIx();
		Double[][] matrixIy = matrixSet.getAlignmentMatrixIy();
		
		// SymbolList positions are 1-based, so symbolAt(i) is the same residue as
		// sequence1.charAt(i - 1).
		SymbolList symbolList1 = ProteinTools.createProtein(sequence1);
		SymbolList symbolList2 = ProteinTools.createProtein(sequence2);
		
		// Row 0 holds label "0" and the aligned sequence1; row 1 holds label "1" and the aligned
		// sequence2.
		String[][] alignment = new String[2][2];
		alignment[0][0] = "0";
		alignment[1][0] = "1";
		
		StringBuffer alignedSequence1 = new StringBuffer();
		StringBuffer alignedSequence2 = new StringBuffer();
		
		int i = sequence1.length();
		int j = sequence2.length();
		// 0 is M, 1 is Ix, 2 is Iy. Comparisons are strict, so on a tie the lower-numbered matrix
		// is kept.
		short curMatrix = -1; //Qual matriz esta sendo usada
		
		Double maxValue = Double.NEGATIVE_INFINITY;
		
		if(isSemiglobal) {
			maxValue = maxValueLastColumnOrRow(matrixSet.getAlignmentMatrixM());
			curMatrix = 0;
			double maxIx = maxValueLastColumnOrRow(matrixSet.getAlignmentMatrixIx());
			
			if (maxIx > maxValue) {
				maxValue = maxIx;
				curMatrix = 1;
			}
			
			double maxIy = maxValueLastColumnOrRow(matrixSet.getAlignmentMatrixIy()); 
			if (maxIy > maxValue) {
				maxValue = maxIy;
				curMatrix = 2;
			}
			
			int posI;
			int posJ;
			
			//Atualiza a posicao
			switch (curMatrix) {
				// The last column is searched first, and j moves only when the value is not found
				// there, so only one of i and j changes. Example: length 5 with the best value in
				// row 3 of the last column gives i = 3, while j stays at the full length.
				case 0:
					posI = getPosition(matrixSet.getAlignmentMatrixM(), maxValue, true);
					posJ = getPosition(matrixSet.getAlignmentMatrixM(), maxValue, false);
					
					if(posI != -1) {
						i = posI;
					} else {
						j = posJ;
					}
					break;
				case 1:
					posI = getPosition(matrixSet.getAlignmentMatrixIx(), maxValue, true);
					posJ = getPosition(matrixSet.getAlignmentMatrixIx(), maxValue, false);
					
					if(posI != -1) {
						i = posI;
					} else {
						j = posJ;
					}
					break;
				case 2:
					posI = getPosition(matrixSet.getAlignmentMatrixIy(), maxValue, true);
					posJ = getPosition(matrixSet.getAlignmentMatrixIy(), maxValue, false);
					
					if(posI != -1) {
						i = posI;
					} else {
						j = posJ;
					}
					break;
				default:
					break;
			}
			
			//Inclui os gaps ate i e j chegarem na posicao do melhor valor
			for (int k = sequence1.length(); k > i; --k) {
				alignedSequence1.append(sequence1.charAt(k - 1));
				alignedSequence2.append('-');
			}
			
			for (int k = sequence2.length(); k > j; --k) {
				alignedSequence1.append('-');
				alignedSequence2.append(sequence2.charAt(k - 1));
			}
		} else {
			// Global mode starts the traceback at the corner cell, in whichever matrix holds the
			// highest score there.
			maxValue = matrixSet.getAlignmentMatrixM()[sequence1.length()][sequence2.length()];
			curMatrix = 0;
			
			if (matrixSet.getAlignmentMatrixIx()[sequence1.length()][sequence2.length()] > maxValue) {
				maxValue = matrixSet.getAlignmentMatrixIx()[sequence1.length()][sequence2.length()];
				curMatrix = 1; 
			}
			
			if (matrixSet.getAlignmentMatrixIy()[sequence1.length()][sequence2.length()] > maxValue) {
				curMatrix = 2;
			}
		}
		
		// Columns are appended back to front as the traceback walks toward [0][0].
		while (i > 0 && j > 0) {
			if (curMatrix == 0){
				double score = score(qCID, qCNI, substitutionMatrix, symbolList1.symbolAt(i), 
						symbolList2.symbolAt(j));
				
				// These are the candidate predecessor scores. The stored cell is matched against
				// them to pick the matrix for the next step.
				double M = matrixM[i - 1][j - 1] + score;
				Double Ix = matrixIx[i - 1][j - 1] + score;
				
				alignedSequence1.append(sequence1.charAt(i - 1));
				alignedSequence2.append(sequence2.charAt(j - 1));
						
				//Escolhe a melhor matriz
				if (matrixM[i][j] == M) {
					curMatrix = 0;
				} else if (matrixM[i][j].equals(Ix)) {
					curMatrix = 1;
				} else {
					curMatrix = 2;
				}
				--i;
				--j;
			}	else if (curMatrix == 1) {
				// State 1 consumes a sequence2 residue against a gap and moves left. Coming from M
				// or Iy adds qGOP + qGEP, while staying in Ix adds only qGEP. Example: qGOP 2 and
				// qGEP 1 give 3 to open and 1 to extend.
				double M = matrixM[i][j - 1] + qGOP + qGEP;
				double Ix = matrixIx[i][j - 1] + qGEP;
				double Iy = matrixIy[i][j - 1] + qGOP + qGEP;
				
				alignedSequence1.append('-');
				alignedSequence2.append(sequence2.charAt(j - 1));
				
				//Escolhe a melhor matriz
				if (matrixIx[i][j] == M) {
					curMatrix = 0;
				} else if (matrixIx[i][j] == Ix) {
					curMatrix = 1;
				} else {
					curMatrix = 2;
				}
				
				--j;
			} else {
				// State 2 consumes a sequence1 residue against a gap and moves up, with the same
				// open and extend costs.
				double M = matrixM[i - 1][j] + qGOP + qGEP;
				double Ix = matrixIx[i - 1][j] + qGOP + qGEP;
				double Iy = matrixIy[i - 1][j] + qGEP;
				
				alignedSequence1.append(sequence1.charAt(i - 1));
				alignedSequence2.append('-');
				
				//Escolhe a melhor matriz
				if (matrixIy[i][j] == M) {
					curMatrix = 0;
				} else if (matrixIy[i][j] == Ix) {
					curMatrix = 1;
				} else {
					curMatrix = 2;
				}
				
				--i;
			}
		}
		
		//Inclui os gaps restantes
		while (i > 0 || j > 0) {
			if (i > 0){
				alignedSequence1.append(sequence1.charAt(i - 1));
				alignedSequence2.append('-');
				--i;
			} else {
				alignedSequence1.append('-');
				alignedSequence2.append(sequence2.charAt(j - 1));
		
				--j;
			}
		}
		
		//Inclui o alinhamento na tabela de alinhamentos revertendo a ordem
		alignment[0][1] = alignedSequence1.reverse().toString();
		alignment[1][1] = alignedSequence2.reverse().toString();
		
		return alignment;
	}
	
	/**
	 * Executa a parte principal do algoritmo de alinhamento preenchendo as matrizes de score
	 * 
	 * @param qCID
	 * @param qCNI
	 * @param qGOP
	 * @param qGEP
	 * @param substitutionMatrix
	 * @param sequence1
	 * @param sequence2
	 * @return AffineGapMatrixSet
	 * @throws Exception
	 */
	public abstract AffineGapMatrixSet getAlignment(
			final double qCID, final double qCNI, 
			final double qGOP, final double qGEP,
			final SubstitutionMatrix substitutionMatrix, 
			final String sequence1, final String sequence2) throws Exception;
	
	/**
	 * @param matrixSet
	 * @param sequence1Length
	 * @param sequence2Length
	 * @return
	 * @throws Exception
	 */
	public abstract double getDistance(AffineGapMatrixSet matrixSet, int sequence1Length,
			int sequence2Length) throws Exception;
}
