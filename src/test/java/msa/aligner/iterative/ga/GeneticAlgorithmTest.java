/*
 * Checks the genetic-algorithm aligner three ways: through RunParametrizedAligner with name=value
 * parameters, through the TesteGA program whose last printed rows are read back, and by driving
 * SimpleMutation and SimpleBreeding directly on small chromosomes built from {name, row} pairs and
 * scored by SPScoreStringArray.
 */
package msa.aligner.iterative.ga;

import static msa.ChildJvm.assertAlignmentOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import msa.ChildJvm;
import msa.aligner.iterative.ga.parameter.SimpleBreeding;
import msa.aligner.iterative.ga.parameter.cut.CutWorst;
import msa.aligner.iterative.ga.parameter.operator.ChangeGapBlockMutation;
import msa.aligner.iterative.ga.parameter.operator.SimpleMutation;
import msa.aligner.iterative.ga.parameter.selection.NotCompetitiveSelection;

import org.junit.Test;

public class GeneticAlgorithmTest {

    private static final String[] INPUT = {"a", "MKTAYIAKQR", "b", "MKTAYAKQR", "c", "MKSAYIAKR"};

    /**
     * Gives each row an empty name, since these tests read only the rows.
     */
    private static String[][] rows(String... rows) {
        String[][] alignment = new String[rows.length][];
        for (int i = 0; i < rows.length; i++) {
            alignment[i] = new String[] {"", rows[i]};
        }
        return alignment;
    }

    @Test
    public void runParametrizedAlignerRunsTheGaWithItsPopulationSize() throws Exception {
        ChildJvm run = ChildJvm.run("msa.aligner.RunParametrizedAligner", "msa.aligner.iterative.ga.GAAligner",
                ChildJvm.fasta(INPUT), "-", "maxPopulationSize=5");

        assertAlignmentOf(run.msfRows(), INPUT);
    }

    @Test
    public void runParametrizedAlignerRunsAnAlignerWithoutParameters() throws Exception {
        ChildJvm run = ChildJvm.run("msa.aligner.RunParametrizedAligner", "msa.aligner.progressive.PA_AA_1",
                ChildJvm.fasta(INPUT));

        assertAlignmentOf(run.msfRows(), INPUT);
    }

    @Test
    public void anUnknownParameterIsRefused() throws Exception {
        ChildJvm run = ChildJvm.run("msa.aligner.RunParametrizedAligner", "msa.aligner.iterative.ga.GAAligner",
                ChildJvm.fasta(INPUT), "-", "populationSize=5");

        // An unknown parameter name fails the run with exit code 1 instead of being ignored.
        assertEquals(1, run.exitCode);
        assertTrue(run.err.contains("ERRO NOS PARAMETROS"));
    }

    @Test
    public void testeGaRunsWithGapBlockMutationAlone() throws Exception {
        ChildJvm run = ChildJvm.run("msa.aligner.iterative.ga.TesteGA");

        assertEquals(run.err, 0, run.exitCode);
        String[] lines = run.out.trim().split("\n");
        // The last five output lines are the final-distance line and then the four aligned rows.
        String[] result = Arrays.copyOfRange(lines, lines.length - 4, lines.length);
        assertTrue(lines[lines.length - 5].startsWith("distancia final "));
        // The rows of home/msa/bb3/RVS1/BB11001.tfa, in its order.
        String[] expected = {"MSDKPLTVEELAKRLGISRQTVYRHLKEG", "MSEKPLSVEELAKRLGVSRQTIYRWLKEGK",
            "MTDRPLTIEELSKRLGISRQTVYRHL", "MSDKPLTVDELAKKLGISRSTVYRHLKEGT"};
        for (int i = 0; i < 4; i++) {
            // With gaps removed, each row must be its input sequence, and all rows must have the
            // first row's length.
            assertEquals(expected[i], result[i].replace("-", ""));
            assertEquals(result[0].length(), result[i].length());
        }
    }

    @Test
    public void simpleMutationChangesTheChromosomeItReturns() {
        Chromosome parent = new StringArrayChromosome(rows("-A-C-D-E-F", "-G-H-I-K-L"), new SPScoreStringArray());

        // The single parent goes in as a list, and its child comes back at index 0.
        Chromosome child = new SimpleMutation().executeOperator(new ArrayList<Chromosome>(Arrays.asList(parent))).get(0);

        String[][] mutated = child.getCanonicalForm();
        // The child must differ from the parent yet keep each row's residues in order.
        assertFalse(Arrays.deepEquals(parent.getCanonicalForm(), mutated));
        assertEquals("ACDEF", mutated[0][1].replace("-", ""));
        assertEquals("GHIKL", mutated[1][1].replace("-", ""));
    }

    @Test
    public void breedingWithAMutationAloneKeepsAPopulation() {
        SimpleBreeding breeding = new SimpleBreeding();
        // Only a mutation operator is set, so new members come from mutation alone.
        breeding.setMutation(new ChangeGapBlockMutation());
        breeding.setSelector(new NotCompetitiveSelection());
        breeding.setCut(new CutWorst(10));
        List<Chromosome> population = new ArrayList<Chromosome>();
        population.add(new StringArrayChromosome(rows("MK-TA", "M-KTA"), new SPScoreStringArray()));

        // Over fifty generations from one chromosome, the population must never become empty.
        for (int n = 0; n < 50; n++) {
            population = breeding.generateNewPopulation(population);
            assertFalse(population.isEmpty());
        }
    }
}
