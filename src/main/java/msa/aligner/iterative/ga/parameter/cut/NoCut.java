/*
 * Keeps every candidate for the next generation, returning the same list unchanged.
 */
package msa.aligner.iterative.ga.parameter.cut;

import java.util.List;

import msa.aligner.iterative.ga.Chromosome;
import msa.aligner.iterative.ga.parameter.Cut;

/**
 * Não remove cromossomos da próxima geração
 */
public class NoCut implements Cut {

    @Override
    public List<Chromosome> cut(List<Chromosome> newPopulationCandidates) {

        // Same list object, so caller changes show through.
        return newPopulationCandidates;
    }
}
