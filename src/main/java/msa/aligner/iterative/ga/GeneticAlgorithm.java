/*
 * Contract for evolving a starting population of chromosomes into one result chromosome.
 */
package msa.aligner.iterative.ga;

import java.util.List;

public interface GeneticAlgorithm {
    public Chromosome run(List<Chromosome> population);
}
