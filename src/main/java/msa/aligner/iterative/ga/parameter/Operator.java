/*
 * Used by SimpleBreeding for both mutation and crossover: takes input chromosomes and returns
 * those produced.
 */
package msa.aligner.iterative.ga.parameter;

import java.util.List;

import msa.aligner.iterative.ga.Chromosome;

public interface Operator {

    List<Chromosome> executeOperator(List<Chromosome> p);
}
