package msa.aligner.iterative.ga.parameter.fitness;

import java.util.logging.Level;
import java.util.logging.Logger;

import msa.aligner.iterative.ga.Chromosome;
import msa.aligner.iterative.ga.StringArrayChromosome;
import msa.aligner.iterative.ga.parameter.FitnessCalculator;
import msa.methods.refinement.AbstractImprover;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * Calculate the sum of pairs for the alignment presented by a chromosome
 * 
 */
public class DefaultFitnessCalculator implements FitnessCalculator {

	/**
	 * Gap open and gap extend costs for scoreAlignment; the two zeros passed before them stay
	 * fixed.
	 */
	private static double GOP = -10;
	private static double GEP = -1;
	private SubstitutionMatrix matrix;

	public DefaultFitnessCalculator() {
		// If the matrix cannot be loaded, the error is only logged and matrix stays null.
		try {
			matrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN,
					Constants.PROTEIN_COST_MATRIX_BLOSUM80);
		} catch (Exception ex) {
			Logger.getLogger(DefaultFitnessCalculator.class.getName()).log(
					Level.SEVERE, null, ex);
		}
	}

	/**
	 * Uses the given substitution matrix when calculating the cost of an
	 * alignment.
	 * 
	 * @param matrix
	 */
	public DefaultFitnessCalculator(SubstitutionMatrix matrix) {
		this.matrix = matrix;
	}

	/**
	 * Calculates the cost of the alignment presented by the chromosome using a
	 * substitution matrix
	 * 
	 * @param c
	 * @return the alignment score, or -1 if it could not be calculated
	 */
	@Override
	public double getFitness(Chromosome c) {
		try {
			double fitness = AbstractImprover.scoreAlignment(
					c.getCanonicalForm(), matrix, 0, 0, GOP, GEP);
			return fitness;
		} catch (Exception ex) {
			Logger.getLogger(DefaultFitnessCalculator.class.getName()).log(
					Level.SEVERE, null, ex);
		}
		// -1 is also what a failed scoring returns, so it cannot be told apart from a real score
		// of -1.
		return -1;
	}

	public static void main(String[] args) throws Exception {
		String[][] alignment = new String[4][2];
		int i = 0;
		alignment[i][0] = "1";
		alignment[i++][1] = "MKKLKKHPDF--PKKPLTPYFRFFM";
		alignment[i][0] = "2";
		alignment[i++][1] = "M--LKKHPDF--PKKPLTPYFRFFM";
		alignment[i][0] = "3";
		alignment[i++][1] = "MKKLKKHPDFPPP--PLTPYFRFFM";
		alignment[i][0] = "4";
		alignment[i++][1] = "MKKLKKHPDF--PKKPLTPYF-FFM";

		FitnessCalculator fc = new DefaultFitnessCalculator();
		Chromosome c = new StringArrayChromosome(alignment, fc, (String[][]) null);
		System.out.println(fc.getFitness(c));

	}

}
