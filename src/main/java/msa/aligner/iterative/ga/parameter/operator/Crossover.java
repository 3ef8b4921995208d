/*
 * Base for two-parent operators: executeOperator checks that exactly two parents are given and
 * passes them, in list order, to the subclass's crossover.
 */
package msa.aligner.iterative.ga.parameter.operator;

import java.util.List;

import msa.aligner.iterative.ga.Chromosome;
import msa.aligner.iterative.ga.parameter.Operator;

public abstract class Crossover implements Operator {

	public abstract List<Chromosome> crossover(Chromosome parent1,
			Chromosome parent2);

	@Override
	public List<Chromosome> executeOperator(List<Chromosome> parents) {
		// Any other count, including zero or three, throws instead of producing children.
		if (parents.size() != 2) {
			throw new IllegalArgumentException(
					"Cruzamente necessita de 2 e somento 2 pais");
		}
		return crossover(parents.get(0), parents.get(1));
	}
}
