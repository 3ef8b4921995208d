/*
 * Semi-global alignment with an affine gap model. The int-based getAlignment methods build a
 * CompleteWeightTable from the gap values, match values and an optional substitution matrix, then
 * delegate to the linear-space AffineLinearSpaceAlignment routine. The matrix-filling override
 * returns null, and getDistance reads the largest of the M, Ix and Iy entries at the given
 * lengths. One shared object is handed out by getInstance.
 */
package msa.methods.pairwiseAlignment;

import solrirex.alignment.linearspace.AffineLinearSpaceAlignment;
import solrirex.datatypes.AlignmentResult;
import solrirex.datatypes.Sequence;
import solrirex.exceptions.AlignmentException;

import msa.datatypes.AffineGapMatrixSet;
import msa.definitions.CompleteWeightTable;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * Esta classe define um aligner de sequencias com algoritmo de penalizacao de
 * gaps com modelo afim semi-global
 */
public class SemiGlobalPairwiseAlignmentWithAffineGapModel extends PairwiseAlignmentWithAffineGapModel {
	/* Define a instância como Singleton */
	private static SemiGlobalPairwiseAlignmentWithAffineGapModel instance = null;

	/**
	 * Instância SemiGlobalPairwiseAlignmentWithAffineGapModel
	 * 
	 * @return SemiGlobalPairwiseAlignmentWithAffineGapModel
	 */
	public static SemiGlobalPairwiseAlignmentWithAffineGapModel getInstance() {
		// The object is created on the first call, and later calls return that same object.
		if (instance == null) {
			instance = new SemiGlobalPairwiseAlignmentWithAffineGapModel();
		}

		return instance;
	}

	public AlignmentResult getAlignment(int qCID, int qCNI, int qGOP, int qGEP, Sequence sequence1, Sequence sequence2)
			throws AlignmentException {
		// Passes no substitution matrix, leaving only the match and mismatch values in the weight
		// table.
		return getAlignment(qCID, qCNI, qGOP, qGEP, null, sequence1, sequence2);
	}

	public AlignmentResult getAlignment(int qCID, int qCNI, int qGOP, int qGEP,
			SubstitutionMatrix substitutionMatrix, Sequence sequence1, Sequence sequence2) throws AlignmentException {
		// The weight table takes the gap values first and the match values after, the reverse of
		// this method's parameter order.
		AlignmentResult result = null;

		// Cria uma tabela de peso para calcular o alinhamento
		CompleteWeightTable weightTable = new CompleteWeightTable(qGOP, qGEP, qCID, qCNI, substitutionMatrix);

		result = AffineLinearSpaceAlignment.getSemiGlobalAlignment(sequence1, sequence2, weightTable);

		return result;
	}

	@Override
	public AffineGapMatrixSet getAlignment(final double qCID, final double qCNI, final double qGOP, final double qGEP,
			final SubstitutionMatrix substitutionMatrix, final String sequence1, final String sequence2)
			throws Exception {
		return null;
	}

	@Override
	public double getDistance(AffineGapMatrixSet matrixSet, int sequence1Length, int sequence2Length)
			throws Exception {
		// Indices are the sequence lengths, so each matrix needs length + 1 rows and columns. With
		// M 4, Ix 6 and Iy 5, the result is 6.
		double maxValue = matrixSet.getAlignmentMatrixM()[sequence1Length][sequence2Length];
		if (matrixSet.getAlignmentMatrixIx()[sequence1Length][sequence2Length] > maxValue) {
			maxValue = matrixSet.getAlignmentMatrixIx()[sequence1Length][sequence2Length];
		}
		if (matrixSet.getAlignmentMatrixIy()[sequence1Length][sequence2Length] > maxValue) {
			maxValue = matrixSet.getAlignmentMatrixIy()[sequence1Length][sequence2Length];
		}

		return maxValue;
	}
}
