/*
 * Computes Kimura's protein distance from a two-row alignment. Positions with equal symbols are
 * counted and divided by the shorter ungapped length to give S. Then D = 1 - S is fed into -ln(1 -
 * D - 0.2 D²). Both getInstance overloads share one singleton slot, so the aligner type passed
 * first fixes the instance.
 */
package msa.methods.distance;

import java.util.List;

import msa.definitions.ProteinDistance;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.pairwiseAlignment.ProteinSW1981;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.alignment.Alignment;
import org.biojava.bio.symbol.Symbol;

/**
 * Distancia de Kimura: -ln(1 - D - 0.2*D^2), siendo D la proporcion de
 * posiciones distintas respecto a la longitud de la secuencia mas corta.
 */
public class Kimura1983 extends ProteinDistance
{
	private static Kimura1983  inst = null;

	private Kimura1983(SubstitutionMatrix matrix, ProteinNW1970 aligner)
	{
		this.matrix = matrix;
		this.pairwiseAligner = aligner;
	}
	
	public static Kimura1983 getInstance(SubstitutionMatrix matrix, ProteinNW1970 aligner)
	{
		if (inst==null)
			inst = new Kimura1983(matrix, aligner);
		return inst;
	}

	/**
	 * This constructor sets the local aligner field instead of the global one.
	 */
	private Kimura1983(SubstitutionMatrix matrix, ProteinSW1981 aligner)
	{
		this.matrix = matrix;
		this.pairwiseAlignerLocal = aligner;
	}

	public static Kimura1983 getInstance(SubstitutionMatrix matrix, ProteinSW1981 aligner)
	{
		if (inst==null)
			inst = new Kimura1983(matrix, aligner);
		return inst;
	}

	protected double getDistance(Alignment alignment)
	throws Exception {
		List<String> labels = alignment.getLabels();
		int length1 = alignment.symbolListForLabel(labels.get(0)).seqString().replace("-", "").length();
		int length2 = alignment.symbolListForLabel(labels.get(1)).seqString().replace("-", "").length();

		int scoredPositions = Math.min(length1, length2);
		int matches = 0;
		// Alignment positions are 1-based and run from 1 to alignment.length().
		for (int i=1; i<=alignment.length(); i++) {
			Symbol residue1 = alignment.symbolAt(labels.get(0), i);
			Symbol residue2 = alignment.symbolAt(labels.get(1), i);

			if (residue1.equals(residue2)) {
				matches++;
			}
			
		}
		
		// Example: 8 equal positions over a shorter length of 10 give S 0.8 and D 0.2, so the
		// distance is -ln(1-0.2-0.008) = -ln 0.792 ≈ 0.233.
		double S = (double) matches / (double) scoredPositions;
		double D = 1 - S;
		double distance = -Math.log(1-D-0.2*Math.pow(D,2));

		return distance;
	}


}
