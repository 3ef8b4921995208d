/*
 * Generational loop of the genetic aligner. Starting from a given population, it asks the Breeding
 * strategy for a new population each generation, validates it, and tracks the best chromosome seen
 * so far. Snapshots of the current best are written as MSF protein files during the run and once
 * at the end. A Breeding must be set, by constructor or setter, before run is called; the default
 * run is 100 generations.
 */
package msa.aligner.iterative.ga;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import msa.aligner.iterative.ga.parameter.Breeding;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.seq.io.MSFAlignmentFormat;
import org.biojava.bio.alignment.Alignment;

public class SimpleGeneticAlgorithm implements GeneticAlgorithm {

    private static int DEFAULT_GENERATION_NUMBER = 100;
    private int generationNumber = DEFAULT_GENERATION_NUMBER;
    private List<Chromosome> population;
    private Chromosome best;
    private Breeding breeding;

    public SimpleGeneticAlgorithm() {
    }

    public SimpleGeneticAlgorithm(Breeding cruzamiento) {
        this.breeding = cruzamiento;
    }

    public SimpleGeneticAlgorithm(Breeding cruzamiento, int iterations) {
        this.breeding = cruzamiento;
        this.generationNumber = iterations;
    }

    public void setBreeding(Breeding breeding) {
        this.breeding = breeding;
    }

    private void updateBest() {
        for (Chromosome c : population) {
            // Only a strictly higher score replaces best. A clone is kept rather than the
            // population member, which later breeding may replace or change.
            if (c.getScore() > best.getScore()) {
                best = c.clone();
            }

        }
    }

    private void printTmpFile(int n) {
        // The file name holds the generation and the best score, as resultado50_<score> .msf under
        // results in the home directory. Write failures are logged, not thrown, so the run
        // continues.
        try (FileOutputStream out = new FileOutputStream(new File(Constants.HOME_DIR + "/results/resultado" + n + "_" + best.getScore() + " .msf"))) {
            String[][] msa1 = this.best.getResultAlignment();
            MSFAlignmentFormat msfAlignmentFormat = new MSFAlignmentFormat();
            Alignment msaFormatted = AlignmentUtil.convertMSA(msa1, this.best.getSequences());
            msfAlignmentFormat.writeProtein(out, msaFormatted);
        } catch (Exception ex) {
            Logger.getLogger(SimpleGeneticAlgorithm.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public Chromosome run(List<Chromosome> initialPopulation) {
        this.population = initialPopulation;
        AlignmentUtil.validatePopulation(population);
        // Best starts as a copy of the first member, not the best of the initial population;
        // updateBest first runs after generation 0.
        best = population.get(0).clone();
        for (int n = 0; n < generationNumber; n++) {
            population = breeding.generateNewPopulation(population);
            AlignmentUtil.validatePopulation(population);
            updateBest();
            // With 200 generations this writes snapshots after generations 0, 50, 100 and 150,
            // plus the final one written after the loop.
            if (n % 50 == 0) {
                printTmpFile(n);
            }
        }
        printTmpFile(generationNumber);
        return best;
    }
}
