/*
 * Builds a symmetric protein distance matrix by scoring every pair of sequences with
 * LogarithmPairwiseAlignment under the BLOSUM62 matrix, which is loaded once into the single
 * shared instance. For each pair it fills an alignment score matrix, traces the best alignment
 * from that matrix, and turns the alignment into a distance. These three calls must run in that
 * order because each one consumes the previous result. Once all pairs are scored, every
 * off-diagonal entry is divided by the largest distance found.
 */
package msa.methods.distance;

import msa.definitions.ProteinDistance;
import msa.methods.pairwiseAlignment.LogarithmPairwiseAlignment;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.Alignment;

public class LogDistance extends ProteinDistance {
	/**
	 * Created lazily by getInstance. The private constructor means every caller shares one loaded
	 * substitution matrix.
	 */
	private static LogDistance instance = null;
	private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
	private static short DEFAULT_MATCH = 6;
	private static short DEFAULT_MISMATCH = -1;
	private static short GAP = -8;
	private static short LOG = -2;

	
	
	
	private LogDistance() throws Exception {
		matrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN,MATRIX_FILENAME);

	}

	public static LogDistance getInstance() throws Exception {
		if (instance == null) {
			instance = new LogDistance();
		}

		return instance;
	}

	
	protected double getDistance(Alignment alignment) throws Exception {
		return -1;
	}
	
	/**
	 * Expects each row as {label, sequence}; only column 1 is aligned. Diagonal entries stay 0.
	 */
	public double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		int numberOfSequences = sequences.length;
		double[][] dMatrix = new double[numberOfSequences][numberOfSequences];
		for (int i = 0; i < numberOfSequences; i++) {
			for (int j = 0; j < numberOfSequences; j++) {
				dMatrix[i][j] = 0;
			}
		}
		
		/* weight of the sequences */
		double[] weight = new double[2];
		// Both aligned sequences carry equal weight 1.0 when
		// LogarithmPairwiseAlignment.getDistance scores the pair.
		weight[1] = (double)1.0;
		weight[0] = (double)1.0;		
		
		// Starts at 0, so only positive distances can raise it.
		double max = 0.0;
		for(int i=0;i<numberOfSequences;i++){

			// Starting j at i+1 aligns each unordered pair once, and the result is written to both
			// [i][j] and [j][i].
			for(int j=i+1; j<numberOfSequences;j++){
				
				/* Calculate matrix of their symbols*/
				LogarithmPairwiseAlignment aligner = new LogarithmPairwiseAlignment();
				
				double[][] alignmentMatrix = aligner.getAlignment(
						DEFAULT_MATCH, DEFAULT_MISMATCH, GAP,LOG,
						matrix,
						sequences[i][1],
						sequences[j][1]);
				
				/* Calculate the best alignment */
				String[][] ConsensusAligned = LogarithmPairwiseAlignment.getAlignment(
						DEFAULT_MATCH, DEFAULT_MISMATCH, GAP,LOG,
						matrix,
						sequences[i][1],
						sequences[j][1],
						alignmentMatrix);
				dMatrix[i][j] = dMatrix[j][i] = LogarithmPairwiseAlignment.getDistance(DEFAULT_MATCH,DEFAULT_MISMATCH,GAP,LOG,ConsensusAligned,weight,matrix);

				/* Get the maximun distance */
				if(dMatrix[i][j] > max){
					max = dMatrix[i][j];
				}				
			}			
		}

		/* Normalize the distances */
		for(int i = 0; i < numberOfSequences - 1; i++) {
			// Example: raw distances 2, 4 and 8 become 0.25, 0.5 and 1.0. When the largest raw
			// distance is positive, that pair maps to exactly 1.0.
			for(int j = i+1;j<numberOfSequences;j++){
				dMatrix[i][j] = dMatrix[j][i] = dMatrix[i][j] / max;
			} 
		}
		
		return dMatrix;
		
				
		
	}

}
