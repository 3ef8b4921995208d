/*
 * Scores a single chromosome as a double.
 */
package msa.aligner.iterative.ga.parameter;

import msa.aligner.iterative.ga.Chromosome;

public interface FitnessCalculator {
    double getFitness(Chromosome c);
}
