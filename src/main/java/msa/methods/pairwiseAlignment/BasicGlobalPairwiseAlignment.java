package msa.methods.pairwiseAlignment;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.ProteinTools;
import org.biojava.bio.symbol.SymbolList;

/**
 * Basic global pairwise alignment.
 *
 * It consists on constructing a matrix of possible combination of residues
 * between two sequences and find the alignment with the maximum similarity
 * and the minimum number of gaps. It uses a dynamic programming algorithm.
 * 
 * This alignment is computed with a linear gap penalty. The gap score is
 * applied when a gaplet is open, increasing in quantities for each extension.
 *
 */
public class BasicGlobalPairwiseAlignment extends PairwiseAlignment {

    /**
     * Private so instances come only through getInstance; no per-call state is kept in fields, so
     * one shared instance serves every caller.
     */
    private BasicGlobalPairwiseAlignment() {

        // Nothing to be done here.

    }

    /** The singleton instance. */
    private static BasicGlobalPairwiseAlignment instance = null;

    /**
     * Returns the singleton instance of this class.
     *
     * @return the singleton instance.
     */
    public static BasicGlobalPairwiseAlignment getInstance() {
        // The instance is created on the first call, and later calls return the same object.
        if(instance == null) {
            instance = new BasicGlobalPairwiseAlignment();
        }
        return instance;
    }

    /**
     * This methods computes the global pairwise of sequence1 and sequence2
     *
     * @param match value of match
     * @param mismatch value of mismatch
     * @param gap value of gap
     * @param substitutionMatrix is the substitution matrix to use
     * @param sequence1 first sequence
     * @param sequence2 second sequence
     * @return alignmentMatrix the matrix with all alignments
     * @throws java.lang.Exception
     */
    @Override
    public double[][] getAlignment(double match, double mismatch, double gap, SubstitutionMatrix substitutionMatrix,
                                   String sequence1, String sequence2) throws Exception {

        // Create a new alignment matrix.
        double[][] matrix = new double[sequence1.length() + 1][sequence2.length() + 1];

        // Transform the sequence in a SymbolList which contains a sequence of symbols.
        SymbolList symbolList1 = ProteinTools.createProtein(sequence1);
        // BioJava SymbolList positions are 1-based, so symbolAt(i) is the character at string
        // index i - 1, which lines up with matrix row i. Creation throws if a character is not in
        // the protein alphabet.
        SymbolList symbolList2 = ProteinTools.createProtein(sequence2);

        // Initialize the first row and column of the matrix.
        for(int i = 0; i <= sequence1.length(); i++) {
            // Column 0 charges one gap for each residue of sequence1 placed before any residue of
            // sequence2; with gap -2 it reads 0, -2, -4, -6.
            matrix[i][0] = i * gap;
        }
        for(int j = 0; j <= sequence2.length(); j++) {
            matrix[0][j] = j * gap;
        }
        // Calculate the alignment score.
        for(int i = 1; i <= sequence1.length(); i++) {
            // Row and column 0 must be filled before this loop, because each cell reads its upper,
            // left and upper-left neighbours.
            for(int j = 1; j <= sequence2.length(); j++) {

                // Calculate the score of each cell.
                double score = score(match, mismatch, substitutionMatrix, symbolList1.symbolAt(i), symbolList2.symbolAt(j));

                // Assign the value to the correspondent cell of the matrix.
                if((matrix[i-1][j-1] + score > matrix[i][j-1] + gap)) {
                    // With the outer test, this stores the largest of the diagonal, up and left
                    // moves. Ties go to up, then left, then diagonal.
                    if(matrix[i-1][j-1] + score > matrix[i-1][j] + gap) {
                        matrix[i][j] = matrix[i-1][j-1] + score;
                    }
                    else {
                        matrix[i][j] = matrix[i-1][j] + gap;
                    }
                }
                else {
                    // gap is added on both sides, so this only compares the left cell with the
                    // upper cell.
                    if(matrix[i][j-1] + gap > matrix[i-1][j] + gap) {
                        matrix[i][j] = matrix[i][j-1] + gap;
                    }
                    else {
                        matrix[i][j] = matrix[i-1][j] + gap;
                    }
                }
            }
        }

        // Return the matrix with the best global alignments.
        return matrix;

    }

    /**
     * This method computes the score between two sequences.
     *
     * @param match value of match
     * @param mismatch value of mismatch
     * @param gap value of gap
     * @param substitutionMatrix is the substitution matrix to use
     * @param sequence1 first sequence
     * @param sequence2 second sequence
     * @return the score of an alignmentMatrix
     * @throws java.lang.Exception
     */
    @Override
    public double getDistance(double match, double mismatch, double gap, SubstitutionMatrix substitutionMatrix,
                              String sequence1, String sequence2) throws Exception {

        // Create a new alignment matrix.
        double[][] matrix = new double[sequence1.length() + 1][sequence2.length() + 1];

        // Transform the sequence in a SymbolList which contains a sequence of symbols.
        SymbolList symbolList1 = ProteinTools.createProtein(sequence1);
        SymbolList symbolList2 = ProteinTools.createProtein(sequence2);

        // Initialize the first row and column of the matrix.
        for(int i = 0; i <= sequence1.length(); i++) {
            // This is the same recurrence as getAlignment and must stay identical to it. If
            // sequence1 is empty, the result is sequence2.length() * gap, and 0 when both are
            // empty.
            matrix[i][0] = i * gap;
        }
        for(int j = 0; j <= sequence2.length(); j++) {
            matrix[0][j] = j * gap;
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

        // Return the score of the pairwise alignment.
        return matrix[sequence1.length()][sequence2.length()];

    }

}
