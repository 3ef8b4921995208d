/*
 * Produces the next generation in three steps: the Selection keeps members of the current
 * population, the subclass's executeOperators adds offspring made from that same current
 * population, and the Cut trims the combined list.
 */
package msa.aligner.iterative.ga.parameter;

import java.util.ArrayList;
import java.util.List;

import msa.aligner.iterative.ga.Chromosome;

public abstract class Breeding {

    private Selection selector;
    private List<Operator> operators = new ArrayList<Operator>();
    private Cut cut;

    public Cut getCut() {
        return cut;
    }

    public void setCut(Cut cut) {
        this.cut = cut;
    }


    protected List<Operator> getOperators() {
        return operators;
    }

    public Selection getSelector() {
        return selector;
    }

    public void setSelector(Selection selector) {
        this.selector = selector;
    }

    protected abstract List<Chromosome> executeOperators(List<Chromosome> p);

    private void printInfo(List<Chromosome> population){

        double total = 0;
        for(int i=0; i< population.size(); i++)
            total += population.get(i).getScore();

        System.out.println(":: " + total/(double)population.size() + " " + population.size());
    }

    /**
     * Both selector and cut must be set beforehand, and the list returned by selection must accept
     * addAll, since offspring are appended to it in place.
     */
    public List<Chromosome> generateNewPopulation(List<Chromosome> population) {

            List<Chromosome> newPopulation = selector.selection(population);
            newPopulation.addAll(executeOperators(population));
            List<Chromosome> cuttedPopulation = cut.cut(newPopulation);
        return cuttedPopulation;
    }

}
