package msa.methods.pairwiseAlignment;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.ProteinTools;
import org.biojava.bio.symbol.SymbolList;

/**
 * Basic semi global pairwise alignment.
 *
 * It consists on constructing a matrix of possible combination of residues
 * between two sequences and find the alignment with the maximum similarity, the
 * minimum number of gaps and a fixed size, without prejudice to the end gaps.
 * It uses a dynamic programming algorithm.
 *
 * This alignment is computed with a linear gap penalty. The gap score is
 * applied when a gaplet is open, increasing in quantities for each extension.
 *
 */
public class BasicSemiGlobalPairwiseAlignment extends PairwiseAlignment {

    /**
     * Private so instances come only through getInstance; one shared instance serves every caller.
     */
    private BasicSemiGlobalPairwiseAlignment() {

        // Nothing to be done here.

    }

    /** The singleton instance. */
    private static BasicSemiGlobalPairwiseAlignment instance = null;

    /**
     * Returns the singleton instance of this class.
     *
     * @return the singleton instance.
     */
    public static BasicSemiGlobalPairwiseAlignment getInstance() {
        // The instance is created on the first call, and later calls return the same object.
        if(instance == null) {
            instance = new BasicSemiGlobalPairwiseAlignment();
        }
        return instance;
    }

    /**
     * This methods computes the semi global pairwise of sequence1 and sequence2
     *
     * @param match value of match
     * @param mismatch value of mismatch
     * @param gap value of gap
     * @param substitutionMatrix is the substitution matrix to use
     * @param sequence1 first sequence
     * @param sequence2 second sequence
     * @throws java.lang.Exception
     * @return the matrix with all alignments
     */
    @Override
    public double[][] getAlignment(double match, double mismatch, double gap, SubstitutionMatrix substitutionMatrix, String sequence1, String sequence2) throws Exception {

        // Create a new alignment matrix.
        double[][] matrix = new double[sequence1.length() + 1][sequence2.length() + 1];

        // Transform the sequence in a SymbolList which contains a sequence of symbols.
        SymbolList symbolList1 = ProteinTools.createProtein(sequence1);
        // symbolAt is 1-based, so symbolAt(i) is the character at string index i - 1, matching
        // matrix row i.
        SymbolList symbolList2 = ProteinTools.createProtein(sequence2);

        // Initialize the first row and column of the matrix.
        for(int i = 0; i <= sequence1.length(); i++) {
            // Zero borders let either sequence start at any offset in the other, so leading end
            // gaps cost nothing, unlike the i * gap border of the global version.
            matrix[i][0] = 0;
        }
        for(int j = 0; j <= sequence2.length(); j++) {
            matrix[0][j] = 0;
        }
        // Calculate the alignment score.
        for(int i = 1; i <= sequence1.length(); i++) {
            for(int j = 1; j <= sequence2.length(); j++) {

                // Calculate the score of each cell.
                double score = score(match, mismatch, substitutionMatrix, symbolList1.symbolAt(i), symbolList2.symbolAt(j));

                // Assign the value to the correspondent cell of the matrix.
                if((matrix[i-1][j-1] + score > matrix[i][j-1] + gap)) {
                    // With the outer test, this stores the largest of the three moves. Ties go to
                    // up, then left, then diagonal.
                    if(matrix[i-1][j-1] + score > matrix[i-1][j] + gap) {
                        matrix[i][j] = matrix[i-1][j-1] + score;
                    }
                    else {
                        matrix[i][j] = matrix[i-1][j] + gap;
                    }
                }
                else {
                    // gap is added on both sides, so only the left and upper cells are compared.
                    if(matrix[i][j-1] + gap > matrix[i-1][j] + gap) {
                        matrix[i][j] = matrix[i][j-1] + gap;
                    }
                    else {
                        matrix[i][j] = matrix[i-1][j] + gap;
                    }
                }
            }
        }

        // Return the matrix with the best semi global alignments.
        return matrix;

    }

    /**
     * This methods computes the distance between two sequences.
     *
     * @param match value of match
     * @param mismatch value of mismatch
     * @param gap value of gap
     * @param substitutionMatrix is the substitution matrix to use
     * @param sequence1 first sequence
     * @param sequence2 second sequence
     * @throws java.lang.Exception
     * @return score from the alignment of sequence1 and sequence2
     */
    @Override
    public double getDistance(double match, double mismatch, double gap, SubstitutionMatrix substitutionMatrix, String sequence1, String sequence2) throws Exception {

        // Create a new alignment matrix.
        double[][] matrix = new double[sequence1.length() + 1][sequence2.length() + 1];

        // Transform the sequence in a SymbolList which contains a sequence of symbols.
        SymbolList symbolList1 = ProteinTools.createProtein(sequence1);
        SymbolList symbolList2 = ProteinTools.createProtein(sequence2);

        // Initialize the first row and column of the matrix.
        for(int i = 0; i <= sequence1.length(); i++) {
            // The initialisation and recurrence must match getAlignment, or this score will not
            // describe that matrix.
            matrix[i][0] = 0;
        }
        for(int j = 0; j <= sequence2.length(); j++) {
            matrix[0][j] = 0;
        }
        // Calculate the alignment score.
        for(int i = 1; i <= sequence1.length(); i++) {
            for(int j = 1; j <= sequence2.length(); j++) {

                // Calculate the score of each cell.
                double score = score(match, mismatch, substitutionMatrix, symbolList1.symbolAt(i), symbolList2.symbolAt(j));

                // Assign the value to the correspondent cell of the matrix.
                if((matrix[i-1][j-1] + score > matrix[i][j-1] + gap)) {
                    if(matrix[i-1][j-1] + score > matrix[i-1][j] + gap) {
                        matrix[i][j] = matrix[i-1][j-1] + score;
                    }
                    else {
                        matrix[i][j] = matrix[i-1][j] + gap;
                    }
                }
                else {
                    if(matrix[i][j-1] + gap > matrix[i-1][j] + gap) {
                        matrix[i][j] = matrix[i][j-1] + gap;
                    }
                    else {
                        matrix[i][j] = matrix[i-1][j] + gap;
                    }
                }
            }
        }

        // Find the maximum value in the last row and column of the matrix.
        double max = matrix[sequence1.length()][sequence2.length()];
        // Trailing end gaps are free as well, so the best score may end anywhere in the last row
        // or last column. The loops stop one short because max already holds the corner. Row 0 is
        // included, and its cell is 0, so the result is never below 0.
        for(int i = 0; i < sequence1.length(); i++) {
            if(matrix[i][sequence2.length()] > max) {
                max = matrix[i][sequence2.length()];
            }
        }
        // Scans the last row; index sequence2.length() is skipped because that cell is the corner
        // already read.
        for(int j = 0; j < sequence2.length(); j++) {
            if(matrix[sequence1.length()][j] > max) {
                max = matrix[sequence1.length()][j];
            }
        }

        // Return the maximum score of the semi pairwise alignments.
        return max;

    }

}
