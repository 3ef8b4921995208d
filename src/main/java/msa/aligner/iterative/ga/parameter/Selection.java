/*
 * Picks the survivors that Breeding extends with offspring before cutting.
 */
package msa.aligner.iterative.ga.parameter;

import java.util.List;

import msa.aligner.iterative.ga.Chromosome;

public interface Selection{
    List<Chromosome> selection(List<Chromosome> population);
}
