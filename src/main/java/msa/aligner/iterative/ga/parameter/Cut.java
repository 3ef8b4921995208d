/*
 * Reduces a combined population, as Breeding does after adding offspring.
 */
package msa.aligner.iterative.ga.parameter;

import java.util.List;

import msa.aligner.iterative.ga.Chromosome;

public interface Cut{
    List<Chromosome> cut(List<Chromosome> population);
}
