/*
 * Builds an initial genetic-algorithm population in which each chromosome is a star alignment of
 * the input sequences, with a center chosen at random and then padded with random gaps.
 * createInitialPopulation calls newCromossomo once per member, so each member gets its own random
 * center and gap count. newCromossomo uses addRandomGaps to change the rows in place before
 * wrapping them with the shared fitness calculator. After each member is built, its canonical form
 * is checked against the input through AlignmentUtil.
 */
package msa.aligner.iterative.ga.parameter.initialize;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import msa.aligner.iterative.ga.Chromosome;
import msa.aligner.iterative.ga.StringArrayChromosome;
import msa.aligner.iterative.ga.parameter.CreatePopulation;
import msa.aligner.iterative.ga.parameter.FitnessCalculator;
import msa.util.AlignmentUtil;
import msa.util.IO;
import msa.util.StarAlignment;

import org.biojava.bio.seq.Sequence;
import org.biojava.bio.seq.db.SequenceDB;

public class MultipleStarAlignments implements CreatePopulation {

    /**
     * Passed unchanged to every chromosome built here.
     */
    private FitnessCalculator fitnessCalculator;

    public MultipleStarAlignments(FitnessCalculator fitnessCalculator) {
        this.fitnessCalculator = fitnessCalculator;
    }

    /**
     * Inserts totalNewGaps dashes into every row, so rows of equal length stay equal. Each
     * position comes from nextInt(current length), so a dash never lands after the last character.
     * Every row must be non-empty, because nextInt(0) throws.
     */
    private void addRandomGaps(String[][] initialAlignment, int totalNewGaps) {
        Random r = new Random();
        for (int i = 0; i < initialAlignment.length; i++) {
            StringBuffer buffer = new StringBuffer(initialAlignment[i][1]);
            for (int j = 0; j < totalNewGaps; j++) {
                buffer.insert(r.nextInt(buffer.toString().length()), '-');
            }
            initialAlignment[i][1] = buffer.toString();
        }
    }

    /**
     * Create a new Chromossomo with initial population using a star alignment
     * and random gaps
     * 
     * @param sequences
     * @return a new chromossomo
     */
    private Chromosome newCromossomo(String[][] sequences) {
        StarAlignment star = new StarAlignment();
        // The star center index is drawn uniformly from 0 to sequences.length - 1.
        String[][] alignment = star.doStarAlignment(sequences, new Random().nextInt(sequences.length));
        // The extra gap budget comes from the shortest raw sequence, not from the aligned width.
        int minLength = sequences[0][1].length();
        for (int i = 1; i < sequences.length; i++) {
            if (sequences[i][1].length() < minLength)
                minLength = sequences[i][1].length();
        }
        // Truncated to 20 percent: minLength 21 gives 4.2, so 4, and then nextInt(4) adds 0 to 3
        // gaps per row.
        int maxGaps = (int) (minLength * 0.2);
        // short sequences allow no extra gaps
        int gaps = maxGaps > 0 ? new Random().nextInt(maxGaps) : 0;
        addRandomGaps(alignment, gaps);
        // The chromosome keeps the gapped alignment and also the original sequences.
        return new StringArrayChromosome(alignment, fitnessCalculator, sequences);
    }

    /**
     * Create an initial population using a star alignment and random gaps for
     * used other alignment methods.
     * 
     * @param sequences
     * @param populationSize
     * @return a new list with the initial population
     */
    @Override
    public List<Chromosome> createInitialPopulation(String[][] sequences, int populationSize) {
        List<Chromosome> result = new ArrayList<Chromosome>();
        for (int i = 0; i < populationSize; i++) {
            result.add(newCromossomo(sequences));
            // An exception thrown by this check stops creation of the whole population.
            AlignmentUtil.equalAlignmentsOrThrowException(sequences, result.get(i).getCanonicalForm());
        }
        return result;
    }

    /**
     * Demo with four sample protein rows and a null fitness calculator, which prints one generated
     * alignment.
     */
    public static void main(String[] args) throws Exception {
        String[][] alignment = new String[4][2];
        alignment[0][0] = "1";
        alignment[0][1] = "MKKLKKHPDFPKKPLTPYFRFFM";
        alignment[1][0] = "2";
        alignment[1][1] = "MLKKHPDFPKKPLTPYFRFFM";
        alignment[2][0] = "3";
        alignment[2][1] = "MKKLKKHPDFPPPPLTPYFRFFM";
        alignment[3][0] = "4";
        alignment[3][1] = "MKKLKKHPDFPKKPLTPYFFFM";
        MultipleStarAlignments multiple = new MultipleStarAlignments(null);
        Chromosome c = multiple.newCromossomo(alignment);
        AlignmentUtil.printAlignment(c.getCanonicalForm());
    }

    /**
     * Reads a multi-FASTA protein file into name/residue rows in the order of the database's id
     * iterator.
     */
    private static String[][] read(String filename) throws Exception {
        String[][] sequences = null;
        SequenceDB sequencesDB = null;
        String[][] msa1 = null;
        String fastaFilename = filename;

        // LE AS SEQUENCIAS
        sequencesDB = IO.readMultiFastaProtein(fastaFilename);
        sequences = new String[sequencesDB.ids().size()][2];
        int curSeq = 0;
        for (Iterator<String> itIds = sequencesDB.ids().iterator(); itIds
                .hasNext();) {
            Sequence sequence = sequencesDB.getSequence(itIds.next());
            sequences[curSeq][0] = sequence.getName();
            sequences[curSeq][1] = sequence.seqString();
            curSeq++;
        }
        return sequences;
    }

}
