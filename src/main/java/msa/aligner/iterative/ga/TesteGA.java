/*
 * Command-line run of the genetic aligner on one protein multi-FASTA file. The file is read into
 * id/sequence pairs. A population of 100 randomly gapped alignments is then evolved for 100
 * generations with a single gap-block mutation. The resulting alignment is rescored and printed.
 * Fitness uses the BLOSUM80 protein cost matrix.
 */
package msa.aligner.iterative.ga;

import java.util.Iterator;

import msa.aligner.iterative.ga.parameter.FitnessCalculator;
import msa.aligner.iterative.ga.parameter.SimpleBreeding;
import msa.aligner.iterative.ga.parameter.cut.CutWorst;
import msa.aligner.iterative.ga.parameter.fitness.DefaultFitnessCalculator;
import msa.aligner.iterative.ga.parameter.initialize.RandomGapsInsertion;
import msa.aligner.iterative.ga.parameter.operator.ChangeGapBlockMutation;
import msa.aligner.iterative.ga.parameter.selection.NotCompetitiveSelection;
import msa.util.AlignmentUtil;
import msa.util.Constants;
import msa.util.IO;

import org.biojava.bio.seq.Sequence;
import org.biojava.bio.seq.db.SequenceDB;

public class TesteGA {

    private static String[][] read(String filename) throws Exception {
        String[][] sequences = (String[][]) null;
        SequenceDB sequencesDB = null;
        String[][] msa1 = (String[][]) null;
        String fastaFilename = filename;
        sequencesDB = IO.readMultiFastaProtein(fastaFilename);
        // Rows follow the order of the database id iterator. Column 0 holds the sequence name and
        // column 1 its residues.
        sequences = new String[sequencesDB.ids().size()][2];
        int curSeq = 0;
        Iterator<String> itIds = sequencesDB.ids().iterator();
        while (itIds.hasNext()) {
            Sequence sequence = sequencesDB.getSequence(itIds.next());
            sequences[curSeq][0] = sequence.getName();
            sequences[curSeq][1] = sequence.seqString();
            curSeq++;
        }
        return sequences;
    }

    public static void main(String[] args) throws Exception {
        SimpleBreeding b = new SimpleBreeding();
        b.setMutation(new ChangeGapBlockMutation());
        b.setSelector(new NotCompetitiveSelection());
        b.setCut(new CutWorst(100));
        GeneticAlgorithm ag = new SimpleGeneticAlgorithm(b, 100);

        FitnessCalculator distance = new DefaultFitnessCalculator(
                AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, Constants.PROTEIN_COST_MATRIX_BLOSUM80));
        GAAligner aligner = new GAAligner(ag, new RandomGapsInsertion(distance), 100);
        String[][] alignment = aligner.align(read(Constants.HOME_DIR + "/msa/bb3/RVS1/BB11001.tfa"));
        // Wrapping the output in a fresh chromosome makes getScore recompute fitness for the final
        // rows, which carry row indexes as identifiers.
        Chromosome c = new StringArrayChromosome(alignment, distance);
        System.out.println("distancia final " + c.getScore());
        AlignmentUtil.printAlignment(alignment);

    }
}
