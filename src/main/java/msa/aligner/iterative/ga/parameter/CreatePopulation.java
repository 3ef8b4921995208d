/*
 * Builds a starting list of chromosomes from a grid of sequence strings and a count.
 */
package msa.aligner.iterative.ga.parameter;

import java.util.List;

import msa.aligner.iterative.ga.Chromosome;

public interface CreatePopulation {
    List<Chromosome> createInitialPopulation(String[][] sequences, int number);
}
