/*
 * Trims a population candidate list to at most finalSize chromosomes by sorting it with
 * Chromosome's natural ordering and dropping entries from the tail.
 */
package msa.aligner.iterative.ga.parameter.cut;

import java.util.Collections;
import java.util.List;

import msa.aligner.iterative.ga.Chromosome;
import msa.aligner.iterative.ga.parameter.Cut;

/**
 * Remove os n piores indivíduos
 */
public class CutWorst implements Cut {

    /**
     * Target size; zero empties any non-empty list.
     */
    private int finalSize;

    public CutWorst(int finalSize) {
        this.finalSize = finalSize;
    }

    @Override
    public List<Chromosome> cut(List<Chromosome> newPopulationCandidates) {
        // Lists already at or under the target come back unsorted and untouched.
        if (finalSize >= newPopulationCandidates.size()) {
            return newPopulationCandidates;
        }
        Collections.sort(newPopulationCandidates);
        // Sorts and shrinks the caller's list in place, e.g. 10 candidates with finalSize 6 lose
        // their last four.
        while (newPopulationCandidates.size() > finalSize) {
            newPopulationCandidates.remove(newPopulationCandidates.size() - 1);
        }
        return newPopulationCandidates;
    }
}
