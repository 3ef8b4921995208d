/*
 * Scores two sequences recursively. The shared LocalPairwiseAlignment finds a local alignment, and
 * the parts before its start and after its end are scored by recursion. scoreAlignment scores the
 * aligned core, while unaligned residues cost GAP each. distanceMatrixComputation fills a
 * symmetric matrix with these scores and divides each by the largest one found. The aligner keeps
 * the bounds of its last alignment, so the order of reads in getDistance matters.
 */
package msa.methods.distance;

import msa.definitions.ProteinDistance;
import msa.methods.pairwiseAlignment.LocalPairwiseAlignment;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.BioException;
import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.ProteinTools;
import org.biojava.bio.alignment.Alignment;
import org.biojava.bio.symbol.Symbol;

public class LDistanceNew extends ProteinDistance {

	
	private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
	private static short MATCH = 0;
	private static short MISMATCH = 3;
	private static short GAP = 12;
		
		
	private static LDistanceNew instance = null;
	

	private LDistanceNew() throws Exception {

		// Obtemos a matriz de substitucion
		this.matrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
		this.pairwiseAlignerL = new LocalPairwiseAlignment();
	}

	public static LDistanceNew getInstance() throws Exception
	{
		if(instance == null)
			instance = new LDistanceNew();
		return instance;
	}


	protected double getDistance(Alignment alignment) throws Exception {
		return -1;
	}

	

	/**
	 * Uses the matrix value when one is found. If the matrix is null or the lookup throws, it
	 * falls back to match when both arguments are the same symbol object by reference, and to
	 * mismatch otherwise.
	 */
	protected static double score(double match, double mismatch, SubstitutionMatrix matrix, Symbol base1, Symbol base2) {
		Short s = null;
		if(matrix != null) {
			try {
				s = matrix.getValueAt(base1, base2);
			} catch (Exception e) {}
		}
		if(s != null) {
			return s.shortValue();
		}
		else {
			if(base1 == base2) {
				return match;
			}
			else {
				return mismatch;
			}
		}
	} // end score

	/**
	 * Sums score over every pair of positions, not only aligned columns, so strings of lengths 3
	 * and 4 add 12 terms. Each character is parsed as a protein token, and a parse failure
	 * surfaces as BioException.
	 */
	public double scoreAlignment(String sequence1, String sequence2)
	throws BioException {
		double score = 0;
		for (int i=0; i< sequence1.length(); i++)
			for (int j=0; j<sequence2.length(); j++) {
				score += score(MATCH, MISMATCH, matrix,
						ProteinTools.getAlphabet().getTokenization("token").parseToken(sequence1.substring(i, i+1)),
						ProteinTools.getAlphabet().getTokenization("token").parseToken(sequence2.substring(j, j+1))
						);
			}
			
		return score;
	}
	
	public double getDistance(String sequence1, String sequence2) throws Exception {

		double[][] alignMatrix = null;
		String[][] ConsensusAligned = null;
		double score = 0;
		
		if (sequence1.length() >0 && sequence2.length() >0) {
			alignMatrix = this.pairwiseAlignerL.getAlignment(MATCH, MISMATCH, GAP, matrix, sequence1, sequence2);
					
			ConsensusAligned = LocalPairwiseAlignment.getAlignment(MATCH, MISMATCH, GAP, matrix, sequence1, sequence2, alignMatrix);

			// An empty aligned row means no local match, so every residue costs GAP; lengths 3 and
			// 5 with GAP 12 give 96.
			if (ConsensusAligned[0][1].length()==0)
				score = GAP*sequence1.length() +  GAP*sequence2.length();
			else {
				// Left
				System.out.println("Left");
				
				// The flank bounds come from the shared aligner's state, read before the left
				// recursion runs another alignment.
				int finalI = this.pairwiseAlignerL.getFinalI();
				int finalJ = this.pairwiseAlignerL.getFinalJ();
				// The left flank is each sequence's prefix before the alignment's initial index.
				double scoreLeft = getDistance(sequence1.substring(0, this.pairwiseAlignerL.getInitialI() ), sequence2.substring(0, this.pairwiseAlignerL.getInitialJ()) );

				// Right
				System.out.println("Right");
				// The right flank starts at index finalI-1 of sequence1 and finalJ-1 of sequence2
				// and runs to each end.
				double scoreRight = getDistance(sequence1.substring(finalI -1, sequence1.length()), sequence2.substring(finalJ -1, sequence2.length()));

				score = scoreLeft + scoreAlignment(ConsensusAligned[0][1], ConsensusAligned[1][1]) + scoreRight;
			}
			
			return score;
			
		} else {
			// Alguna de las secuencias esta vacia
			if (sequence1.length() >0)
				score = GAP*sequence1.length();
			else 
				score = GAP*sequence2.length();			
			return score;
		}
	}

	public double[][] distanceMatrixComputation(String[][] sequences)
	throws Exception {

		int numberOfSequences = sequences.length;

		double[][] dMatrix = new double[numberOfSequences][numberOfSequences];

		for (int i=0; i<numberOfSequences; i++) {
			for (int j=0; j<numberOfSequences; j++) {
				dMatrix[i][j] = 0;
			}
		}
		
		// Obtemos el maximo
		double max = 0;
		for (int i=0; i<numberOfSequences-1; i++) {
			for (int j=i+1; j<numberOfSequences; j++) {
				String sequence1 = sequences[i][1];
				String sequence2 = sequences[j][1];
				
				// Both triangles get the same value, and max tracks the largest pairwise score.
				dMatrix[i][j] = dMatrix[j][i] = getDistance(sequence1, sequence2);
				if (dMatrix[i][j] > max)
					max = dMatrix[i][j];
			}
		}

		// Normalizamos
		for (int i=0; i<numberOfSequences-1; i++) {
			for (int j=i+1; j<numberOfSequences; j++) {
				// Each entry is divided by max, so scores 24 and 48 with max 48 become 0.5 and 1.
				dMatrix[i][j] = dMatrix[j][i] = dMatrix[i][j] / max;
			}
		}		
		
		return dMatrix;
	}
}
