/*
 * Fitness calculator that reads the chromosome's alignment rows and scores every chromosome as -1.
 */
package msa.aligner.iterative.ga;

import msa.aligner.iterative.ga.parameter.FitnessCalculator;

public class SPScoreStringArray implements FitnessCalculator {

    @Override
    public double getFitness(Chromosome c) {
        c.getAlignment();
        return -1;
    }
}
