package msa.aligner.iterative.ga.parameter.initialize;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import msa.aligner.iterative.ga.Chromosome;
import msa.aligner.iterative.ga.SPScoreStringArray;
import msa.aligner.iterative.ga.StringArrayChromosome;
import msa.aligner.iterative.ga.parameter.CreatePopulation;
import msa.aligner.iterative.ga.parameter.FitnessCalculator;
import msa.util.AlignmentUtil;

/**
 * Create a random population by inserting gaps in each sequence
 */
public class RandomGapsInsertion implements CreatePopulation {

	private FitnessCalculator fitnessCalculator;

	public RandomGapsInsertion(FitnessCalculator fitnessCalculator) {
		this.fitnessCalculator = fitnessCalculator;
	}

	/**
	 * Insert a gap in a random place from a string in the C-Form
	 * 
	 * @param s
	 * @return the string with one more gap
	 */
	private String addGap(String s) {
		// The bound is length + 1, so a gap may also go after the last character, and an empty
		// string still works.
		int i = new Random().nextInt(s.length() + 1);
		if (i == s.length())
			return s + '-';
		return s.substring(0, i) + '-' + s.substring(i);
	}

	/**
	 * Create a new Chromossomo with initial population using the maximum
	 * sequence
	 * 
	 * @param sequences
	 * @return a new chromossomo
	 */
	private Chromosome newCromossomo(String[][] sequences) {
		String[][] alignment = (String[][]) null;
		int maxLength = -1;
		for (int i = 0; i < sequences.length; i++) {
			String s = sequences[i][1];
			if (maxLength < s.length())
				maxLength = s.length();
		}
		// target length: the longest sequence plus at least 4 gaps
		int size = maxLength + Math.max(4, maxLength / 100);
		// For example, a longest sequence of 9 gives size 13, and 1000 gives 1010. Every row is
		// padded to exactly size, so all rows end up the same length.
		alignment = new String[sequences.length][2];
		for (int i = 0; i < sequences.length; i++) {
			alignment[i][0] = sequences[i][0];
			alignment[i][1] = sequences[i][1];
			// add gaps until the target length is reached
			while (alignment[i][1].length() < size)
				alignment[i][1] = addGap(alignment[i][1]);
		}
		return new StringArrayChromosome(alignment, fitnessCalculator, sequences);
	}

	/**
	 * Create an initial population of randomly gapped alignments
	 * 
	 * @param sequences
	 * @param populationSize
	 * @return a new list with the initial population
	 */
	@Override
	public List<Chromosome> createInitialPopulation(String[][] sequences,
			int populationSize) {
		List<Chromosome> result = new ArrayList<Chromosome>();
		for (int i = 0; i < populationSize; i++) {
			result.add(newCromossomo(sequences));
		}
		return result;
	}

	public static void main(String[] args) {
		String[][] parent1 = { { "", "AGCCTGAC" }, { "", "CTAGGCCAT" },
				{ "", "GGAAT" }, { "", "CCGTACTT" } };
		RandomGapsInsertion rgi = new RandomGapsInsertion(
				new SPScoreStringArray());
		List<Chromosome> parents = rgi.createInitialPopulation(parent1, 5);
		for (Chromosome c : parents) {
			AlignmentUtil.printCromossomo(c);
		}
	}

}
