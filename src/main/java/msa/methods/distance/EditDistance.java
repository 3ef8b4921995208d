/*
 * Gives pairwise distances from a global alignment. getDistance(String, String) fills a matrix
 * with the shared BasicGlobalPairwiseAlignment instance and passes it to
 * PairwiseAlignment.getEditDistance, using match 1, mismatch -1 and gap -0.5.
 * distanceMatrixComputation scores every pair and divides each score by the pair's combined
 * length. The substitution matrix is the inherited field that setMatrix replaces.
 */
package msa.methods.distance;

import java.util.Date;

import msa.definitions.ProteinDistance;
import msa.methods.pairwiseAlignment.BasicGlobalPairwiseAlignment;
import msa.methods.pairwiseAlignment.PairwiseAlignment;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.alignment.Alignment;

public class EditDistance extends ProteinDistance {

	private static double MATCH = 1;
	private static double MISMATCH = -1;
	private static double GAP_PENALTY = -0.5;


	private static EditDistance instance = null;
	private static PairwiseAlignment aligner = null;
	private static boolean SEMI_GLOBAL = false;


	private EditDistance ()	throws Exception {
		this.aligner = BasicGlobalPairwiseAlignment.getInstance();
	}


	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static EditDistance getInstance() throws Exception
	{
		if(instance == null)
			instance = new EditDistance();
		return instance;
	}



	protected double getDistance(Alignment alignment) throws Exception {
		return -1;
	}

	public void setMatrix(SubstitutionMatrix matrix) {
		this.matrix = matrix;
	}

	public double getDistance(String sequence1, String sequence2) throws Exception {
		
		// Start and end timestamps go to standard output around the matrix fill.
		System.out.println("Inicio calculo " + new Date());
		double[][] alignMatrix = aligner.getAlignment(MATCH, MISMATCH, GAP_PENALTY, matrix, sequence1, sequence2);
		System.out.println("Fim calculo " + new Date());
		
		// Calculo valor de la distancia
		return PairwiseAlignment.getEditDistance( MATCH, MISMATCH, GAP_PENALTY, matrix, sequence1,  sequence2, alignMatrix, SEMI_GLOBAL, 2, 1);
	}

	public double[][] distanceMatrixComputation(String[][] sequences)
	throws Exception {

		// Calculamos la matriz de distancias
		int numberOfSequences = sequences.length;

		double[][] dMatrix = new double[numberOfSequences][numberOfSequences];

		for (int i=0; i<numberOfSequences; i++) {
			for (int j=0; j<numberOfSequences; j++) {
				dMatrix[i][j] = 0;
			}
		}

		// Only the lower triangle, where row j is greater than column i, is filled; the diagonal
		// and upper triangle stay 0.
		for (int i=0; i<numberOfSequences-1; i++) {
			for (int j=i+1; j<numberOfSequences; j++) {
				String sequence1 = sequences[i][1];
				String sequence2 = sequences[j][1];
				dMatrix[j][i] = getDistance(sequence1, sequence2);
			}
		}

		// Normalizamos por la suma de las longitudes
		for (int i=0; i<numberOfSequences-1; i++) {
			for (int j=i+1; j<numberOfSequences; j++) {
				// For example, sequences of lengths 10 and 12 divide their raw distance by 22.
				int length = sequences[i][1].length() + sequences[j][1].length();
				dMatrix[j][i] /= length;
			}
		}


		return dMatrix;
	}
}
