package msa.methods.pairwiseAlignment;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.ProteinTools;
import org.biojava.bio.symbol.SymbolList;

/**
 * Local pairwise alignment.
 *
 * It consists on constructing a matrix of possible combination of residues
 * between two sequences and find an interval with the maximum similarity
 * and a regular number of gaps. It uses a dynamic programming algorithm.
 *
 * This alignment is computed with a linear gap penalty. The gap score is
 * applied when a gaplet is open, increasing in quantities for each extension.
 *
 */
public class LocalPairwiseAlignment extends PairwiseAlignment {

    /** The singleton instance. */
    private static LocalPairwiseAlignment instance = null;

    /**
     * Returns the singleton instance of this class.
     *
     * @return the singleton instance.
     */
    public static LocalPairwiseAlignment getInstance() {
        // The instance is created on the first call, and later calls return the same object.
        if(instance == null) {
            instance = new LocalPairwiseAlignment();
        }
        return instance;
    }

    /**
     * This methods computes the local pairwise of sequence1 and sequence2
     *
     * @param match value of match
     * @param mismatch value of mismatch
     * @param gap value of gap
     * @param substitutionMatrix is the substitutionMatrix to use
     * @param sequence1 first sequence
     * @param sequence2 second sequence
     * @return alignmentMatrix the matrix with all alignments
     * @throws java.lang.Exception
     */
    @Override
    public double[][] getAlignment(double match, double mismatch, double gap, SubstitutionMatrix substitutionMatrix,
                                   String sequence1, String sequence2) throws Exception {

        // Create the new alignment matrix.
        double[][] matrix = new double[sequence1.length() + 1][sequence2.length() + 1];

        // Transform the sequence in a SymbolList which contains a sequence of symbols.
        SymbolList symbolList1 = ProteinTools.createProtein(sequence1);
        // symbolAt is 1-based, so symbolAt(i) is the character at string index i - 1.
        SymbolList symbolList2 = ProteinTools.createProtein(sequence2);

        // Initialize the first row and column of the matrix.
        for(int i = 0; i <= sequence1.length(); i++) {
            // Zero borders together with the clamp below let a local alignment start at any cell.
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
                    // up, then left, then diagonal, and the traceback tests moves by exact
                    // equality.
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

                // Check if the alignment has a negative score.
                if(matrix[i][j] < 0) {
                    // Clamping to zero lets an alignment restart at any cell. Both tracebacks stop
                    // at the first zero.
                    matrix[i][j] = 0;
                }
            }
        }

        // Return the matrix with the best local alignments.
        return matrix;

    }

    /**
     * These fields are static, so for every caller they hold the result of the most recent static
     * getAlignment call. The instance getters read them.
     */
    private static int initialI;
    private static int initialJ;
    private static int finalI;
    private static int finalJ;


    /**
     * This methods computes the arrays of strings of pairwise sequences
     * alignment.
     *
     * @param match value of match
     * @param mismatch value of mismatch
     * @param gap value of gap
     * @param substitutionMatrix is the substitutionMatrix to use
     * @param sequence1 first sequence
     * @param sequence2 second sequence
     * @param alignmentMatrix the alignment matrix with maximum similarity and
     * regular number of gaps
     * @return arrays of strings of pairwise sequences alignment
     * @throws java.lang.Exception
     */
    public static String[][] getAlignment(double match, double mismatch, double gap,
                                          SubstitutionMatrix substitutionMatrix, String sequence1, String sequence2, double[][] alignmentMatrix) throws Exception {

        // Transform the sequence in a SymbolList which contains a sequence of symbols.
        SymbolList symbolList1 = ProteinTools.createProtein(sequence1);
        SymbolList symbolList2 = ProteinTools.createProtein(sequence2);

        // Reset here, so a call that finds no qualifying interval leaves all four positions at 0.
        finalI = finalJ = initialI = initialJ = 0;

        // Row 0 is sequence1 and row 1 is sequence2. Column 0 holds the label and column 1 the
        // aligned text.
        String[][] alignment = new String[2][2];
        alignment[0][0] = "0";  // sequence1
        alignment[1][0] = "1";  // sequence2

        // Create two strings to save the aligned sequences.
        StringBuffer alignedSequence1 = new StringBuffer();
        StringBuffer alignedSequence2 = new StringBuffer();

        // Measure the length of the alignment ending in each cell.
        int iniI = 0;
        int iniJ = 0;
        // matrixLength[i][j] counts the steps of the traceback that starts at cell (i, j). Only
        // these start cells are ever written.
        double[][] matrixLength = new double[sequence1.length() + 1][sequence2.length() + 1];
        for(int i = 0; i <= sequence1.length(); i++) {
            for(int j = 0; j <= sequence2.length(); j++) {
                matrixLength[i][j] = 0;
            }
        }

        int i = sequence1.length();
        int j = sequence2.length();
        for(int posI = sequence1.length(); posI > 0; posI--) {
            for(int posJ = sequence2.length(); posJ > 0; posJ--) {
                if(matrixLength[posI][posJ] == 0) {
                    i = posI;
                    j = posJ;
                    iniI = posI;
                    iniJ = posJ;
                }
                // Border cells are 0, so the walk stops before any index can reach -1.
                while(alignmentMatrix[i][j] != 0) {
                    // Predecessors are tried in the order up, diagonal, left, each by exact
                    // equality with the stored value.
                    if(alignmentMatrix[i][j] == alignmentMatrix[i - 1][j] + gap) {
                        matrixLength[iniI][iniJ]++;
                        i--;
                    }
                    else {
                        double score = score(match, mismatch, substitutionMatrix, symbolList1.symbolAt(i), symbolList2.symbolAt(j));
                        if(alignmentMatrix[i][j] == alignmentMatrix[i - 1][j - 1] + score) {
                            matrixLength[iniI][iniJ]++;
                            i--;
                            j--;
                        }
                        else {
                            if(alignmentMatrix[i][j] == alignmentMatrix[i][j - 1] + gap) {
                                matrixLength[iniI][iniJ]++;
                                j--;
                            }
                            else {
                                // When no predecessor matches exactly, the step goes up if that
                                // move would have been clamped to zero, otherwise diagonal if that
                                // one would, otherwise left. Each of these steps still counts
                                // toward the length.
                                if(alignmentMatrix[i - 1][j] + gap <= 0) {
                                    matrixLength[iniI][iniJ]++;
                                    i--;
                                }
                                else {
                                    if (alignmentMatrix[i - 1][j - 1] + score <= 0) {
                                        matrixLength[iniI][iniJ]++;
                                        i--;
                                        j--;
                                    }
                                    else {
                                        matrixLength[iniI][iniJ]++;
                                        j--;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Find the final intervals of alignment.
        double max = 0;
        // Only end cells whose traceback is longer than 10 steps qualify. If none does, finalI and
        // finalJ stay 0, and both aligned strings come back empty because cell (0, 0) is 0.
        int sizeMin = 10;
        for(i = 0; i <= sequence1.length(); i++) {
            for(j = 0; j <= sequence2.length(); j++) {
                // Because the test is strict and max starts at 0, only positive scores count, and
                // the first maximum in row order wins.
                if(alignmentMatrix[i][j] > max && matrixLength[i][j] > sizeMin) {
                    max = alignmentMatrix[i][j];
                    finalI = i;
                    finalJ = j;
                }
            }
        }

        // Trace back to the initial intervals of alignment.
        i = finalI;
        j = finalJ;
        // Characters are appended while walking backwards and reversed at the end. Any step that
        // is neither up nor diagonal is taken as a left step.
        while (alignmentMatrix[i][j] > 0) {
            if(alignmentMatrix[i][j] == alignmentMatrix[i - 1][j] + gap) {
                alignedSequence1.append(sequence1.charAt(i - 1));
                alignedSequence2.append('-');
                i--;
            }
            else {
                double score = score(match, mismatch, substitutionMatrix, symbolList1.symbolAt(i), symbolList2.symbolAt(j));
                if(alignmentMatrix[i][j] == alignmentMatrix[i - 1][j - 1] + score) {
                    alignedSequence1.append(sequence1.charAt(i - 1));
                    alignedSequence2.append(sequence2.charAt(j - 1));
                    i--;
                    j--;
                }
                else {
                    alignedSequence1.append('-');
                    alignedSequence2.append(sequence2.charAt(j - 1));
                    j--;
                }
            }
        }
        // The stop cell marks where the interval begins: sequence1 characters initialI to finalI -
        // 1 are used. For example, initialI 3 and finalI 15 cover characters 3 to 14.
        initialI = i;
        initialJ = j;

        // The reverse puts the aligned text back into the left-to-right order of the sequences.
        alignment[0][1] = alignedSequence1.reverse().toString();
        alignment[1][1] = alignedSequence2.reverse().toString();
        return alignment;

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
    public double getDistance(double match, double mismatch, double gap, SubstitutionMatrix substitutionMatrix,
                              String sequence1, String sequence2) throws Exception {

        // Create the new alignment matrix.
        double[][] matrix = new double[sequence1.length() + 1][sequence2.length() + 1];

        // Transform the sequence in a SymbolList which contains a sequence of symbols.
        SymbolList symbolList1 = ProteinTools.createProtein(sequence1);
        SymbolList symbolList2 = ProteinTools.createProtein(sequence2);

        // Initialize the first row and column of the matrix.
        for(int i = 0; i <= sequence1.length(); i++) {
            // The zero borders and the clamp must match getAlignment, so this score belongs to the
            // same matrix.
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

                // Check if the alignment has a negative score.
                if(matrix[i][j] < 0) {
                    matrix[i][j] = 0;
                }
            }
        }

        // Find the maximum value in the matrix.
        double max = matrix[sequence1.length()][sequence2.length()];
        // The best local alignment may end at any cell, so the whole matrix is scanned. Every cell
        // is at least 0 after clamping, so the result is never negative, and it is 0 when either
        // sequence is empty.
        for(int i = 1; i <= sequence1.length(); i++) {
            for(int j = 1; j <= sequence2.length(); j++) {
                if(matrix[i][j] > max) {
                    max = matrix[i][j];
                }
            }
        }
        return max;

    }

    /**
     * Returns the row where the last computed local alignment starts.
     *
     * @return initial position of the intervals
     */
    public int getInitialI() {

        // Reads the static field, so the value comes from the last static getAlignment call made
        // by any caller.
        return initialI;

    }

    /**
     * Returns the column where the last computed local alignment starts.
     *
     * @return initial position of the intervals
     */
    public int getInitialJ() {

        return initialJ;

    }

    /**
     * Returns the row where the last computed local alignment ends.
     *
     * @return final position of the intervals
     */
    public int getFinalI() {

        return finalI;

    }

    /**
     * Returns the column where the last computed local alignment ends.
     *
     * @return final position of the intervals
     */
    public int getFinalJ() {

        return finalJ;

    }

}
