/*
 * Scores sequence pairs with a ProteinSW1981 aligner built over the BLOSUM62 protein matrix, with
 * match 0, mismatch 3 and gap 12. getDistance(String, String) returns that aligner's recursive
 * alignment score. distanceMatrixComputation stores the raw scores for each pair, and the instance
 * is built lazily as a singleton.
 */
package msa.methods.distance;

import msa.definitions.ProteinDistance;
import msa.methods.pairwiseAlignment.ProteinSW1981;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.Alignment;

public class LDistance extends ProteinDistance {

	
	private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
	private static short DEFAULT_MATCH = 0;
	private static short DEFAULT_MISMATCH = 3;
	private static short GAP = 12;
		
		
	private static LDistance instance = null;
	

	private LDistance() throws Exception {

		// Obtemos a matriz de substitucion
		this.matrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
		// GAP is passed for both of the last two parameters.
		this.pairwiseAlignerLocal = new ProteinSW1981(this.matrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GAP, GAP);
	}

	public static LDistance getInstance() throws Exception
	{
		if(instance == null)
			instance = new LDistance();
		return instance;
	}


	/**
	 * Only the string overload computes a score; this one returns -1.
	 */
	protected double getDistance(Alignment alignment) throws Exception {
		return -1;
	}

	

	public double getDistance(String sequence1, String sequence2) throws Exception {
		
		return this.pairwiseAlignerLocal.getAlignmentScoreRecursivo(sequence1, sequence2);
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

		// Only the lower triangle is filled and no normalization is applied; the diagonal and
		// upper triangle stay 0.
		for (int i=0; i<numberOfSequences-1; i++) {
			for (int j=i+1; j<numberOfSequences; j++) {
				String sequence1 = sequences[i][1];
				String sequence2 = sequences[j][1];
				dMatrix[j][i] = getDistance(sequence1, sequence2);
			}
		}
		
		return dMatrix;
	}
}
