/*
 * Breeds offspring with one fixed mutation operator and an optional crossover operator, kept in
 * the inherited operator list at positions 0 and 1. Each member independently enters the crossover
 * pool with probability 0.6 and the mutation pool with 0.05; pooled members are paired for
 * crossover and mutated one by one.
 */
package msa.aligner.iterative.ga.parameter;

import java.util.ArrayList;
import java.util.List;

import msa.aligner.iterative.ga.Chromosome;

public class SimpleBreeding extends Breeding{

    private double mutationProbability = 0.05;
    private double crossoverProbability = 0.6;

    public void setMutation(Operator o){
        // Pads with null so slot 0 exists; calling setCrossover first also leaves slot 0 null
        // until setMutation fills it.
        while(getOperators().size() < 1)
            getOperators().add(null);
        getOperators().set(0,o);
    }

    public void setCrossover(Operator o){
        while(getOperators().size() < 2)
            getOperators().add(null);
        getOperators().set(1,o);
    }

    /**
     * Null when no crossover is set: breeding then uses the mutation alone.
     */
    private Operator getCrossover(){
        return getOperators().size() > 1 ? getOperators().get(1) : null;
    }

    private Operator getMutation(){
        // If setMutation was never called this fails, so a mutation must be set before breeding
        // selects any member for mutation.
        return getOperators().get(0);
    }

    private List<Chromosome> callCrossover(Chromosome c1, Chromosome c2){

        List<Chromosome> cromossomos = new ArrayList<Chromosome>();
        cromossomos.add(c1);
        cromossomos.add(c2);
        return getCrossover().executeOperator(cromossomos);
    }

    private List<Chromosome> callMutation(Chromosome c1){
        List<Chromosome> cromossomos = new ArrayList<Chromosome>();
        cromossomos.add(c1);
        return getMutation().executeOperator(cromossomos);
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

        // Checking getCrossover in the loop condition skips crossover entirely when none is set;
        // an odd last candidate is left unpaired.
        for(int i=0; getCrossover() != null && i+1 < crossoverElements.size(); i+=2)
            newElements.addAll(callCrossover(crossoverElements.get(i), crossoverElements.get(i+1)));

        for(int i=0; i < mutationElements.size(); i++)
            newElements.addAll(callMutation(mutationElements.get(i)));
        
        return newElements;
    }
}
