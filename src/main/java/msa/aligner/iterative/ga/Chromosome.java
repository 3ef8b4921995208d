/*
 * Base for one candidate alignment in the genetic search. It holds the alignment as id/row pairs
 * (the canonical form), the input sequences, and a fitness calculator that scores it. The score is
 * computed on the first getScore call and cached until the canonical form is replaced, so a
 * fitness calculator must be set before scoring. Subclasses supply the row view, value updates and
 * copying. Ordering puts higher scores first, and getResultAlignment strips columns that are gaps
 * in every row.
 */
package msa.aligner.iterative.ga;

import msa.aligner.iterative.ga.parameter.FitnessCalculator;

public abstract class Chromosome implements Comparable<Chromosome> {

    private FitnessCalculator fitnessCalculator;
    private String[][] canonicalForm;
    private Double score;
    private String[][] sequences;

    
    public String[][] getSequences() {
        return sequences;
    }

    public void setSequences(String[][] sequences) {
        this.sequences = sequences;
    }
    
    
    

    protected void setScore(Double d) {
        this.score = d;
    }

    public void setFitnessCalculator(FitnessCalculator fitnessCalculator) {
        this.fitnessCalculator = fitnessCalculator;
    }

    protected FitnessCalculator getFitnessCalculator() {
        return fitnessCalculator;
    }

    /**
     * Throws NullPointerException if no fitness calculator was set and no score is cached.
     */
    public double getScore() {
        if (score == null) {
            score = fitnessCalculator.getFitness(this);
        }
        return score;
    }

    public abstract void setValue(String[] valor);

    public abstract String[] getAlignment();

    @Override
    public abstract Chromosome clone();

    public void setCanonicalForm(String[][] canonicalForm) {
        this.canonicalForm = canonicalForm;
        // Replacing the alignment invalidates the cached score, so the next getScore recomputes
        // it.
        score = null;
    }

    public String[][] getCanonicalForm() {
        return canonicalForm;
    }

    @Override
    public int compareTo(Chromosome o) {
        // Returns 1 when this chromosome scores lower, so a sort orders chromosomes from highest
        // to lowest score.
        if (this.getScore() < o.getScore()) {
            return 1;
        } else if (this.getScore() > o.getScore()) {
            return -1;
        } else {
            return 0;
        }
    }

    public String[][] getResultAlignment() {
        // The width comes from the first row, so all rows are expected to share one length. A
        // column is kept if any row has a non-gap there. Example: rows A-C and G-- keep columns 0
        // and 2, giving AC and G-.
        boolean[] valid = new boolean[canonicalForm[0][1].length()];
        for (String[] seq : canonicalForm) {
            for (int i = 0; i < seq[1].length(); i++) {
                valid[i] = valid[i] || seq[1].charAt(i) != '-';
            }
        }
        String[][] result = new String[canonicalForm.length][2];
        int seqNumber = 0;
        for (String[] seq : canonicalForm) {
            // Identifiers are replaced by the row index as a string.
            result[seqNumber][0] = "" + seqNumber;
            String seqAlignment = "";
            for (int j = 0; j < seq[1].length(); j++) {
                if (valid[j]) {
                    seqAlignment += seq[1].charAt(j);
                }
            }
            result[seqNumber][1] = seqAlignment;
            seqNumber++;
        }
        return result;
    }
}
