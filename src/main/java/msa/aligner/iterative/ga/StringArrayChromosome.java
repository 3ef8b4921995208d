/*
 * Chromosome stored as an array of aligned rows alongside the inherited id/row canonical form. The
 * two views are kept in step. Setting a new canonical form drops the row array, which getAlignment
 * rebuilds on demand. setValue writes new rows into the existing canonical matrix and clears the
 * score. Clones copy the matrix row by row but share the fitness calculator and the input
 * sequences.
 */
package msa.aligner.iterative.ga;

import msa.aligner.iterative.ga.parameter.FitnessCalculator;

public class StringArrayChromosome extends Chromosome {

    private String[] alignment;

    public StringArrayChromosome() {
    }

    /**
     * 
     * @param value the value of the allignment. Each entry will be a sequence
     */
    public StringArrayChromosome(String[][] value, FitnessCalculator parametro) {
        this.setFitnessCalculator(parametro);
        this.setCanonicalForm(value);
        this.setScore(null);
    }

    /**
     * 
     * @param value the value of the allignment. Each entry will be a sequence
     */
    public StringArrayChromosome(String[][] value, FitnessCalculator parametro, String[][]sequences) {
        this.setFitnessCalculator(parametro);
        this.setCanonicalForm(value);
        this.setSequences(sequences);
        this.setScore(null);
    }

    @Override
    public void setValue(String[] valor) {
        // The caller's array is kept as is. It must have no more entries than the canonical form
        // has rows, or updateCanonicalForm indexes past the matrix.
        this.alignment = valor;
        this.setScore(null);
        updateCanonicalForm();
    }

    private void updateAlignment() {
        String[][] canonical = this.getCanonicalForm();
        // Example: the canonical form {s1, A-C}, {s2, AGC} yields rows A-C and AGC.
        alignment = new String[canonical.length];
        for (int i = 0; i < alignment.length; i++) {
            alignment[i] = canonical[i][1];
        }
    }

    private void updateCanonicalForm() {
        String[][] canonical = this.getCanonicalForm();
        for (int i = 0; i < alignment.length; i++) {
            // Rows are written into the current canonical matrix in place, so the identifiers stay
            // unchanged.
            canonical[i][1] = alignment[i];
        }
    }

    @Override
    public String[] getAlignment() {
        if (alignment == null) {
            updateAlignment();
        }
        return this.alignment;
    }

    private String[][] cloneMatrix(String[][] original) {
        String[][] result = new String[original.length][];
        for (int i = 0; i < original.length; i++) {
            // Copying each inner array lets the clone's rows be replaced without touching this
            // chromosome; the strings themselves are immutable and shared.
            result[i] = original[i].clone();
        }
        return result;
    }

    @Override
    public Chromosome clone() {
        return new StringArrayChromosome(cloneMatrix(this.getCanonicalForm()), this.getFitnessCalculator(), this.getSequences());
    }

    @Override
    public String toString() {
        StringBuffer total = new StringBuffer();
        for (String s : this.getAlignment()) {
            total.append(s).append('\n');
        }
        return total.toString();
    }

    @Override
    public void setCanonicalForm(String[][] canonicalForm) {
        super.setCanonicalForm(canonicalForm);
        // Clearing the row cache here keeps getAlignment from returning rows of an older matrix.
        this.alignment = null;
    }
}
