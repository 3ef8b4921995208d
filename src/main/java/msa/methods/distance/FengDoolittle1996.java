/*
 * Computes a Feng-Doolittle distance for a two-row alignment. The ungapped sequences are rescored
 * by the pairwise aligner to get Sreal. An expected random score, Srand, comes from K, lambda and
 * the two lengths, and an identity score, Sident, comes from the matrix diagonal. The normalized S
 * = (Sreal-Srand)/(Sident-Srand) becomes D = -ln S. The singleton keeps the matrix and aligner
 * from the first getInstance call.
 */
package msa.methods.distance;

import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import msa.definitions.ProteinDistance;
import msa.methods.pairwiseAlignment.ProteinNW1970;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.alignment.Alignment;
import org.biojava.bio.symbol.Symbol;
import org.biojava.bio.symbol.SymbolList;

/**
 * Distancia de Feng y Doolittle.
 **/

public class FengDoolittle1996 extends ProteinDistance
{
	private static FengDoolittle1996  inst = null;



	private FengDoolittle1996(SubstitutionMatrix matrix, ProteinNW1970 aligner)
	{
		this.matrix = matrix;
		this.pairwiseAligner = aligner;
	}

	/**
	 * Once the instance exists, the arguments of later calls are ignored.
	 */
	public static FengDoolittle1996 getInstance(SubstitutionMatrix matrix, ProteinNW1970 aligner)
	{
		if (inst==null)
			inst = new FengDoolittle1996(matrix, aligner);
		return inst;
	}

	/**
	 * Pools the non-gap residues of both rows, counting symbols by name, then weights each
	 * symbol's self score by its share of the pool. The weighted mean is scaled by the shorter
	 * ungapped length. With rows "AC" and "A-", the counts are A=2 and C=1 out of 3, so the result
	 * is (2/3)s(A,A) + (1/3)s(C,C), multiplied by 1.
	 */
	private double calcSidentCalc(Alignment alignment) throws Exception {
		String label1 			= alignment.getLabels().get(0);
		String label2 			= alignment.getLabels().get(1);
		SymbolList gappedSequence1 	= alignment.symbolListForLabel(label1);
		SymbolList gappedSequence2 	= alignment.symbolListForLabel(label2);
		int length1 = gappedSequence1.seqString().replace("-", "").length();
		int length2 = gappedSequence2.seqString().replace("-", "").length();

		double minLength = Math.min(length1, length2);

		TreeMap<String,Integer> symbolCount = new TreeMap<String,Integer>();
		TreeMap<String,Symbol> symbolMap = new TreeMap<String,Symbol>();

		for (int i=1; i<=gappedSequence1.length(); ++i) {
			Symbol symbol = gappedSequence1.symbolAt(i);
			// Symbols named "[]" or "gap" are left out of the counts.
			if (!symbol.getName().equals("[]") &&
			    !symbol.getName().equals("gap"))
			{
				if (!symbolMap.keySet().contains(symbol.getName())) {
					symbolMap.put(symbol.getName(), symbol);
					symbolCount.put(symbol.getName(), 1);
				} else {
					int count = symbolCount.get(symbol.getName());
					count++;
					symbolCount.put(symbol.getName(), count);
				}
			}

		}

		for (int i=1; i<=gappedSequence2.length(); ++i) {
			Symbol symbol = gappedSequence2.symbolAt(i);
			if (!symbol.getName().equals("[]") &&
			    !symbol.getName().equals("gap"))
			{
				if (!symbolMap.keySet().contains(symbol.getName())) {
					symbolMap.put(symbol.getName(), symbol);
					symbolCount.put(symbol.getName(), 1);
				} else {
					int count = symbolCount.get(symbol.getName());
					count++;
					symbolCount.put(symbol.getName(), count);
				}
			}

		}

		// Calculamos la produccion total de residuos n
		double residuesTotal 		= 0;
		// residuesTotal ends as the number of counted residues from both rows.
		Iterator<String> itSymbols 	= symbolMap.keySet().iterator();
		while (itSymbols.hasNext()) {
			String symbolName = itSymbols.next();
			int count = symbolCount.get(symbolName);
			residuesTotal = count + residuesTotal;
		}

		// Calculamos los productos parciales
		double sumPartials 			= 0;
		itSymbols 			= symbolMap.keySet().iterator();
		while (itSymbols.hasNext()) {
			String symbolName = itSymbols.next();
			Symbol symbol 	  = symbolMap.get(symbolName);
			double score      = this.matrix.getValueAt(symbol, symbol);
			double count      = symbolCount.get(symbolName);
			double percent    = count / residuesTotal;
			double partial    = percent * score;
			sumPartials = sumPartials + partial;
		}


		return sumPartials * minLength;
	}

	/**
	 * Averages the two rows' sums of self scores over the counted positions; getDistance uses
	 * calcSidentCalc rather than this method.
	 */
	private double calcSident(Alignment alignment) throws Exception {
			String label1 		= alignment.getLabels().get(0);
			String label2 		= alignment.getLabels().get(1);
			SymbolList gappedSequence1 	= alignment.symbolListForLabel(label1);
			SymbolList gappedSequence2 	= alignment.symbolListForLabel(label2);


			// Calculamos la suma de los scores de la secuancia 1
			double sumSequence1 	= 0;
	 		for (int i=1; i<=gappedSequence1.length(); ++i) {
				Symbol symbol = gappedSequence1.symbolAt(i);
				if (!symbol.getName().equals("[]") &&
				    !symbol.getName().equals("gap"))
				{
					sumSequence1 += this.matrix.getValueAt(symbol, symbol);
				}
			}

			// Calculamos la suma de los scores de la secuancia 2
			double sumSequence2	= 0;
	 		for (int i=1; i<=gappedSequence2.length(); ++i) {
				Symbol symbol = gappedSequence2.symbolAt(i);
				if (!symbol.getName().equals("[]") &&
				    !symbol.getName().equals("gap"))
				{
					sumSequence2 += this.matrix.getValueAt(symbol, symbol);
				}
			}


			// Calculamos la media de las sumas de los scores de cada secuencia
			double Sident = (sumSequence1 + sumSequence2) / 2.0;

			return Sident;
	}

	protected double getDistance(Alignment alignment) throws Exception {
		List<String> labels 		= alignment.getLabels();
		String gappedSequence1 	= alignment.symbolListForLabel(labels.get(0)).seqString();
		String gappedSequence2 	= alignment.symbolListForLabel(labels.get(1)).seqString();
		String sequence1		= gappedSequence1.replace("-", ""); // Sen gaps
		String sequence2        = gappedSequence2.replace("-", ""); // Sen gaps
		int length1				=sequence1.length();
		int length2				=sequence2.length();

		// Inicializamos las constantes
		double K     = 0.012;
		double lambda  = 0.145;

		// Espectativa de la similitud
		// Sident
		double Sident = calcSidentCalc(alignment);


		// Calculamos la espectativa del score de dos secuencias al alzar
		// Srand.
		double Srand = (1.0/lambda)*(5 + Math.log(K*length1*length2));

		// Calculamos Sreal
		double Sreal  = this.pairwiseAligner.getAlignmentScore(sequence1, sequence2);

		// Calculamos S 
		double S  = (Sreal - Srand)/(Sident - Srand);

		// Calculamos la distancia
		double D = - Math.log(S);

		// S and D are written to standard error on every call.
		System.err.println(S);
		
		System.err.println(D);
		return D;

	}// end getDistance(Alignment alignment)

}
