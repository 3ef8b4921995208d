package msa.aligner.iterative.ga.parameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import msa.aligner.iterative.ga.Chromosome;
import msa.aligner.iterative.ga.parameter.operator.Crossover;
import msa.aligner.iterative.ga.parameter.operator.Mutation;
import msa.util.AlignmentUtil;

/**
 * Breeds offspring by drawing, for each member independently, whether it joins the crossover pool
 * (probability 0.6) and the mutation pool (0.05); a member may land in both. Crossover candidates
 * are paired in drawing order, and each pair, like each mutation candidate, goes to an operator
 * picked at random from the registered lists, with every result passed to
 * AlignmentUtil.validatePopulation.
 */
public class DivisionOperatorsBreeding extends Breeding{

    private double mutationProbability = 0.05;
    private double crossoverProbability = 0.6;

    List<Mutation> mutations = new ArrayList<Mutation>();
    List<Crossover> crossovers = new ArrayList<Crossover>();

    public void addMutation(Mutation o){
        mutations.add(o);
    }

    public void addCrossover(Crossover o){
        crossovers.add(o);
    }

    private List<Chromosome> callCrossover(Chromosome c1, Chromosome c2){
        // Random.nextInt throws on zero, so at least one crossover must be registered whenever a
        // pair forms; callMutation has the same need for mutations.
        Crossover selected = crossovers.get(new Random().nextInt(crossovers.size()));

        List<Chromosome> cromossomos = new ArrayList<Chromosome>();
        cromossomos.add(c1);
        cromossomos.add(c2);
        List<Chromosome> result = selected.executeOperator(cromossomos);
        AlignmentUtil.validatePopulation(result);
        return result;
    }    

    private List<Chromosome> callMutation(Chromosome c1){
        Mutation selected = mutations.get(new Random().nextInt(mutations.size()));

        List<Chromosome> cromossomos = new ArrayList<Chromosome>();
        cromossomos.add(c1);
        List<Chromosome> result = selected.executeOperator(cromossomos);
        AlignmentUtil.validatePopulation(result);
        return result;
    }

        @Override
    protected List<Chromosome> executeOperators(List<Chromosome> p){
        List<Chromosome> newElements = new ArrayList<Chromosome>();
        List<Chromosome> crossoverElements = new ArrayList<Chromosome>();
        List<Chromosome> mutationElements = new ArrayList<Chromosome>();

        for (Chromosome c: p) {
            double crossover = Math.random();
            if(crossover < crossoverProbability)
                crossoverElements.add(c);
            
            double mutation  = Math.random();
            if(mutation < mutationProbability)
                mutationElements.add(c);
        }

        // Candidates are taken two at a time, so an odd last one is left out; for example, five
        // candidates give the pairs (0,1) and (2,3).
        for(int i=0; i+1 < crossoverElements.size(); i+=2)
            newElements.addAll(callCrossover(crossoverElements.get(i), crossoverElements.get(i+1)));

        // Mutation works on the original members, not on crossover offspring.
        for(int i=0; i < mutationElements.size(); i++){
            newElements.addAll(callMutation(mutationElements.get(i)));
        }
        
        return newElements;
    }
}
