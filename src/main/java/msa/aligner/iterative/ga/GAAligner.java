/*
 * Multiple sequence aligner that runs a genetic algorithm over candidate alignments. An initial
 * population is built from the input sequences and evolved by the configured algorithm. The best
 * chromosome is then turned back into rows with all-gap columns removed. The no-argument
 * constructor wires a default setup, while the other constructor lets callers supply the
 * algorithm, population creator and population size.
 */
package msa.aligner.iterative.ga;

import msa.aligner.iterative.ga.parameter.CreatePopulation;
import msa.aligner.iterative.ga.parameter.DivisionOperatorsBreeding;
import msa.aligner.iterative.ga.parameter.cut.CutWorst;
import msa.aligner.iterative.ga.parameter.fitness.DefaultFitnessCalculator;
import msa.aligner.iterative.ga.parameter.initialize.MultipleStarAlignments;
import msa.aligner.iterative.ga.parameter.operator.BestPartialAlignmentCrossover;
import msa.aligner.iterative.ga.parameter.operator.ChangeGapBlockMutation;
import msa.aligner.iterative.ga.parameter.operator.OnePointCrossover;
import msa.aligner.iterative.ga.parameter.operator.SimpleMutation;
import msa.aligner.iterative.ga.parameter.selection.NotCompetitiveSelection;
import msa.definitions.AlignerInterface;

public class GAAligner implements AlignerInterface {

    private static final int MAX_POPULATION_SIZE_DEFAULT = 100;
    private static final int ITERATION_NUMBER = 200;
    private GeneticAlgorithm geneticAlgorithm;
    private CreatePopulation populationCreator;
    private int maxPopulationSize = MAX_POPULATION_SIZE_DEFAULT;

    /**
     * The default setup uses non-competitive selection, two mutation and two crossover operators,
     * a CutWorst cut built with 100, a star-alignment initial population scored by the default
     * fitness calculator, and 200 generations.
     */
    public GAAligner() throws Exception {
        DivisionOperatorsBreeding breeding = new DivisionOperatorsBreeding();
        breeding.setSelector(new NotCompetitiveSelection());
        breeding.addMutation(new ChangeGapBlockMutation());
        breeding.addMutation(new SimpleMutation());
        breeding.addCrossover(new OnePointCrossover());
        breeding.addCrossover(new BestPartialAlignmentCrossover());
        breeding.setCut(new CutWorst(100));
        populationCreator = new MultipleStarAlignments(new DefaultFitnessCalculator());
        this.geneticAlgorithm = new SimpleGeneticAlgorithm(breeding, ITERATION_NUMBER);
    }

    public GAAligner(GeneticAlgorithm algoritmoGenetico, CreatePopulation creator, int maxPopulationSize) {
        this.geneticAlgorithm = algoritmoGenetico;
        this.populationCreator = creator;
        this.maxPopulationSize = maxPopulationSize;
    }

    /**
     * Parses the size from text; a non-numeric value makes Integer.parseInt throw
     * NumberFormatException.
     */
    public void setMaxPopulationSize(String maxPopulationSize) throws Exception {
        this.maxPopulationSize = Integer.parseInt(maxPopulationSize);
    }

    @Override
    public String[][] align(String[][] sequences) throws Exception {
        // The creator receives maxPopulationSize. The returned rows carry their row index as
        // identifier rather than the input ids.
        Chromosome c = this.geneticAlgorithm.run(populationCreator.createInitialPopulation(sequences, maxPopulationSize));
        return c.getResultAlignment();
    }
}
