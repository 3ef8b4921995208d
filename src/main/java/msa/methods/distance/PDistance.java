/*
 * Computes a protein p-distance. The two rows of an alignment built with ProteinNW1970 and
 * BLOSUM62 are compared column by column. The distance is one minus the fraction of columns that
 * hold identical residues, and gap columns are counted in the denominator. A lazily created
 * singleton owns the matrix and the aligner.
 */
package msa.methods.distance;

import java.util.List;

import msa.definitions.ProteinDistance;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.Alignment;

public class PDistance extends ProteinDistance {
	private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
	private static short DEFAULT_MATCH = 0;
	private static short DEFAULT_MISMATCH = 3;
	private static short GOP = 12;
	private static short GEP = 3;
	/**
	 * Weight of each gap column in the denominator. At 1.0 a gap column counts the same as a
	 * mismatch.
	 */
	private static double GAP_PENALTY = (double) 1.0;
	private static PDistance instance = null;

	private PDistance() throws Exception {
		matrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN,MATRIX_FILENAME);

		pairwiseAligner = new ProteinNW1970(
				matrix,
				DEFAULT_MATCH,
				DEFAULT_MISMATCH,
				GOP,
				GEP);
	}

	public static PDistance getInstance() throws Exception {
		if (instance == null) {
			instance = new PDistance();
		}

		return instance;
	}
	
	protected double getDistance(Alignment alignment) throws Exception {
		List<String> labels = alignment.getLabels();
		String gappedSequence1 = alignment.symbolListForLabel(labels.get(0)).seqString();
		String gappedSequence2 = alignment.symbolListForLabel(labels.get(1)).seqString();
		
		// Assumes both gapped rows have equal length, as rows of one alignment do.
		int len = Math.max(gappedSequence1.length(), gappedSequence2.length());
		double matches = (double)0.0;
		double mismatches = (double)0.0;
		double gaps = (double)0.0;
		for (int i = 0; i < len; i++) {
			char char1 = gappedSequence1.charAt(i);
			char char2 = gappedSequence2.charAt(i);
			// A column counts as a gap when either side is '-', including columns where both sides
			// are gaps.
			if (char1 == '-' || char2 == '-') {
				gaps += 1.0;
			} else if (char1 == char2) {
				matches += 1.0;
			} else {
				mismatches += 1.0;
			}
		}
		// Example: 10 columns with 6 matches, 2 mismatches and 2 gaps give S = 6/10 = 0.6 and D =
		// 0.4. With zero columns this is 0/0, which gives NaN.
		double S = matches / (matches + mismatches + gaps * GAP_PENALTY);
		double D = (double)1.0 - S;
		return D;
	}
}
