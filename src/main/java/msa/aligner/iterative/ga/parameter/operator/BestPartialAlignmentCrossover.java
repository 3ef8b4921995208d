/*
 * A crossover that merges two parent alignments row by row. For each parent, it first scores every
 * pair of rows and sums each row's scores. Starting with parent1, the parents then take turns
 * claiming the unclaimed row index with the smallest sum. The claims go into the shared
 * cromossomoSequencia map, which splitSequences and calculateSplittedSize read afterwards, so
 * fillCromossomosSequencia must run first on every call. The two row groups are aligned against
 * each other by ConsensusAlignment. The result is reordered to match parent1's row names and
 * returned as a single child cloned from parent1.
 */
package msa.aligner.iterative.ga.parameter.operator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import msa.aligner.iterative.ga.Chromosome;
import msa.aligner.iterative.ga.SPScoreStringArray;
import msa.aligner.iterative.ga.StringArrayChromosome;
import msa.aligner.iterative.ga.parameter.fitness.DefaultFitnessCalculator;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.refinement.AbstractImprover;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * Best Partial Alignment Crossover Operator
 * 
 */
public class BestPartialAlignmentCrossover extends Crossover {

	/**
	 * Gap costs handed to scoreAlignment when scoring each pair of rows.
	 */
	private static double GOP = 10;
	private static double GEP = 10;
	/**
	 * Maps a row index to the parent (0 or 1) whose version of that row is used. As a TreeMap it
	 * is iterated in ascending row order, and it is rebuilt on every crossover.
	 */
	private Map<Integer, Integer> cromossomoSequencia;
	/**
	 * BLOSUM80 protein matrix; if loading fails, the error is logged and the field stays null.
	 */
	private SubstitutionMatrix matrix;

	public BestPartialAlignmentCrossover() {
		try {
			matrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN,
					Constants.PROTEIN_COST_MATRIX_BLOSUM80);
		} catch (Exception ex) {
			Logger.getLogger(DefaultFitnessCalculator.class.getName()).log(
					Level.SEVERE, null, ex);
		}
	}

	/**
	 * Returns the first unmarked sequente with lower soma
	 * 
	 * @param alignment
	 * @param somaDistancias
	 * @return the index of the chosen sequence
	 */
	private Integer getNearestNextSequence(String[] alignment,
			double[] somaDistancias) {
		// First skips indices already claimed by either parent, then scans the rest for the
		// smallest sum. Ties keep the earlier index: with sums [-5, -8, -8] and index 0 claimed,
		// it returns 1.
		int i = 0;
		// find the first free sequence
		while (cromossomoSequencia.get(i) != null && i < alignment.length)
			i++;
		int best = i;
		for (; i < alignment.length; i++) {
			if (cromossomoSequencia.get(i) == null
					&& somaDistancias[i] < somaDistancias[best]) {
				best = i;
			}
		}
		return best;
	}

	/**
	 * Calculate distances among sequences.
	 * 
	 * @param alignment
	 * @return the summed pairwise score of each sequence
	 */
	private double[] distanciasSequencia(String[][] alignment) {
		// A reusable two-row buffer, so each pair is scored as a two-row alignment.
		String[][] distance = new String[2][2];
		double[] result = new double[alignment.length];
		for (int i = 0; i < alignment.length; i++) {
			for (int j = i + 1; j < alignment.length; j++) {
				try {
					distance[0][0] = alignment[i][0];
					distance[0][1] = alignment[i][1];
					distance[1][0] = alignment[j][0];
					distance[1][1] = alignment[j][1];
					double dist = AbstractImprover.scoreAlignment(distance,
							matrix, 0, 0, GOP, GEP);

					// Each pair score is added to both rows, so a row's total is its score against
					// all others: pair scores s01=5, s02=2, s12=1 give [7, 6, 3].
					result[i] += dist;
					result[j] += dist;
				} catch (Exception ex) {
					// A pair that fails to score adds nothing, and the loop goes on.
					ex.printStackTrace();
					Logger.getLogger(
							BestPartialAlignmentCrossover.class.getName())
							.log(Level.SEVERE, null, ex);
				}
			}
		}
		return result;
	}

	/**
	 * Folds a square matrix read from its lower triangle: each entry d[j][i] is added to rows i
	 * and j. At j == i the diagonal entry is added twice to row i.
	 */
	private double[] somaDistanciasSequencia(double[][] distancias) {
		double[] result = new double[distancias.length];
		for (int i = 0; i < distancias.length; i++) {
			for (int j = i; j < distancias.length; j++) {
				result[i] += distancias[j][i];
				result[j] += distancias[j][i];
			}
		}
		return result;
	}

	/**
	 * Calculate the order of the sequences and the parent's alignment of each
	 * one.
	 * 
	 * @param parent1
	 * @param parent2
	 * @throws Exception
	 */
	private void fillCromossomosSequencia(Chromosome parent1, Chromosome parent2)
			throws Exception {
		String[][] alinhamentos = new String[2][];
		alinhamentos[0] = parent1.getAlignment();
		alinhamentos[1] = parent2.getAlignment();

		// A fresh map drops the assignment from any earlier crossover on this instance.
		cromossomoSequencia = new TreeMap<Integer, Integer>();
		double[][] distancias = new double[2][];
		distancias[0] = distanciasSequencia(parent1.getCanonicalForm());
		distancias[1] = distanciasSequencia(parent2.getCanonicalForm());
		// the first parent starts, then they alternate
		int alignment = 0;
		// Makes one claim per row of parent1, alternating parents. With 4 rows, parent1 claims
		// twice and parent2 claims twice. Because claimed indices are shared, each row index is
		// assigned exactly once, which assumes both parents have the same row count and order.
		for (int i = 0; i < parent1.getAlignment().length; i++) {
			int seq = getNearestNextSequence(alinhamentos[alignment],
					distancias[alignment]);
			cromossomoSequencia.put(seq, alignment);
			alignment = (alignment + 1) % 2;
		}
	}

	@Override
	public List<Chromosome> crossover(Chromosome parent1, Chromosome parent2) {
		try {
			// avalia o primeiro alinhamento
			fillCromossomosSequencia(parent1, parent2);
			// Splits the rows into parent1's group and parent2's group.
			String[][][] splittedSequences = splitSequences(parent1, parent2);
			// realiza o alinhamento
			String[][] disorderedAlignment = ConsensusAlignment.getInstance()
					.groupAlignments(splittedSequences[0],
							splittedSequences[1], null);
			// Puts the aligned rows back into parent1's row order, matched by name.
			String[][] newAlignment = reorderSequences(disorderedAlignment,
					parent1.getCanonicalForm());
			// The child is a clone of parent1 with only its canonical form replaced.
			Chromosome child = parent1.clone();
			child.setCanonicalForm(newAlignment);
			List<Chromosome> children = new ArrayList<Chromosome>();
			children.add(child);
			return children;
		} catch (Exception ex) {
			Logger.getLogger(BestPartialAlignmentCrossover.class.getName())
					.log(Level.SEVERE, null, ex);
		}
		// Reached only after an exception is logged, so callers then get null instead of a list.
		return null;
	}

	/**
	 * Copies each row's name and gapped text from the parent that claimed it, in ascending row
	 * index within each group.
	 */
	private String[][][] splitSequences(Chromosome parent1, Chromosome parent2) {
		String[][][] alignments = new String[2][][];
		alignments[0] = parent1.getCanonicalForm();
		alignments[1] = parent2.getCanonicalForm();
		String[][][] result = calculateSplittedSize();
		int[] indices = { 0, 0 };
		// iterate over the map to get the parent sequence and set the sequence
		// in the correct parent
		for (Integer s : cromossomoSequencia.keySet()) {
			// parent index
			Integer a = cromossomoSequencia.get(s);
			result[a][indices[a]][0] = alignments[a][s][0];
			result[a][indices[a]][1] = alignments[a][s][1];
			indices[a]++;
		}
		return result;
	}

	/**
	 * Reorder the sequences of a new aligment based the parent's alignment.
	 * 
	 * @param newAlignment
	 * @param oneOriginalAlignment
	 * @return the reordered alignment
	 */
	private String[][] reorderSequences(String[][] newAlignment,
			String[][] oneOriginalAlignment) {
		// Row names must be unique and present in parent1. A duplicate name keeps its last index,
		// and an unknown name yields null, whose unboxing throws and is caught in crossover.
		Map<String, Integer> positionSequences = new HashMap<String, Integer>();
		for (int i = 0; i < oneOriginalAlignment.length; i++) {
			positionSequences.put(oneOriginalAlignment[i][0], i);
		}
		String[][] orderedAlignment = new String[oneOriginalAlignment.length][2];
		for (int i = 0; i < oneOriginalAlignment.length; i++) {
			int position = positionSequences.get(newAlignment[i][0]);
			orderedAlignment[position][0] = newAlignment[i][0];
			orderedAlignment[position][1] = newAlignment[i][1];
		}
		return orderedAlignment;
	}

	/**
	 * Calculates the size of each subset of sequences
	 * 
	 * @return empty subsets sized for each parent
	 */
	private String[][][] calculateSplittedSize() {
		// Counts the rows claimed by each parent: alternating picks over 5 rows give 3 for parent1
		// and 2 for parent2.
		int[] total = { 0, 0 };
		for (Integer s : cromossomoSequencia.keySet()) {
			Integer a = cromossomoSequencia.get(s);
			total[a]++;
		}
		String[][][] result = new String[2][][];
		for (int i = 0; i < 2; i++) {
			result[i] = new String[total[i]][2];
		}
		return result;
	}

	/**
	 * Demo that crosses two four-row parents sharing names a to d but gapped differently, and
	 * prints the child.
	 */
	public static void main(String[] args) {

		String[][] parent1 = { { "a", "MKK--LKKHPDF--PKKPLTPYF-RFFM" },
				{ "b", "MLKKHPDFPKKPLTPYFRFFM-------" },
				{ "c", "-----MKKLKKHPDFPPPPLTPYFRFFM" },
				{ "d", "MKKLKKHP------DFPKKPLTPYFFFM" } };
		String[][] parent2 = { { "a", "MKKLKKHPDF--PKKPLTPYFRFFM" },
				{ "b", "MLK--KHPDF--PKKPLTPYFRFFM" },
				{ "c", "MKKLKKHPDFPPP--PLTPYFRFFM" },
				{ "d", "MKKLKKHPDF--PKKPLTPYFFF-M" } };

		List<Chromosome> parents = new ArrayList<Chromosome>();

		parents.add(new StringArrayChromosome(parent1, new SPScoreStringArray()));
		parents.add(new StringArrayChromosome(parent2, new SPScoreStringArray()));
		BestPartialAlignmentCrossover opc = new BestPartialAlignmentCrossover();
		List<Chromosome> result = opc.executeOperator(parents);
		AlignmentUtil.printCromossomo(result.get(0));
	}

}
