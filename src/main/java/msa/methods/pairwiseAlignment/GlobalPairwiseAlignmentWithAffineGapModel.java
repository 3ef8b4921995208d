package msa.methods.pairwiseAlignment;

import msa.datatypes.AffineGapMatrixSet;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.ProteinTools;
import org.biojava.bio.symbol.SymbolList;

/**
 * Global pairwise alignment.
 *
 * It consists on constructing a matrix of possible combination of residues
 * between two sequences and find the alignment with the maximum similarity
 * and the minimum number of gaps. It uses a dynamic programming algorithm.
 *
 * This alignment is computed with an affine gap model. The gap score is
 * applied when a gaplet is open, increasing in quantities for each extension.
 *
 */
public class GlobalPairwiseAlignmentWithAffineGapModel extends PairwiseAlignmentWithAffineGapModel {

    /** The singleton instance. */
    private static GlobalPairwiseAlignmentWithAffineGapModel instance = null;

    /**
     * Returns the singleton instance of this class.
     *
     * @return the singleton instance.
     */
    public static GlobalPairwiseAlignmentWithAffineGapModel getInstance() {
        // The instance is created on the first call, and later calls return the same object.
        if(instance == null) {
            instance = new GlobalPairwiseAlignmentWithAffineGapModel();
        }
        return instance;
    }

    /**
     * This methods computes the global pairwise of sequence1 and sequence2
     *
     * @param match value of match
     * @param mismatch value of mismatch
     * @param gop value of gop
     * @param gep value of gep
     * @param substitutionMatrix is the substitutionMatrix to use
     * @param sequence1 first sequence
     * @param sequence2 second sequence
     * @return alignmentMatrix the matrix with all alignments
     * @throws java.lang.Exception
     */
    @Override
    public AffineGapMatrixSet getAlignment(double match, double mismatch, double gop, double gep, SubstitutionMatrix substitutionMatrix,
                                           String sequence1, String sequence2) throws Exception {

        // Create the new alignment matrices.
        Double[][] matrixM = new Double[sequence1.length() + 1][sequence2.length() + 1];
        // Boxed Double cells start as null. Every cell is assigned below, which matters because
        // the comparisons unbox and would throw on a null.
        Double[][] matrixIx = new Double[sequence1.length() + 1][sequence2.length() + 1];
        Double[][] matrixIy = new Double[sequence1.length() + 1][sequence2.length() + 1];

        // Transform the sequence in a SymbolList which contains a sequence of symbols.
        SymbolList symbolList1 = ProteinTools.createProtein(sequence1);
        SymbolList symbolList2 = ProteinTools.createProtein(sequence2);

        // Initialize the first cell of each matrix.
        matrixM[0][0] = 0.0;
        // Negative infinity marks states that cannot occur. Adding a finite score or penalty keeps
        // it at negative infinity, so such a cell never wins a maximum.
        matrixIx[0][0] = Double.NEGATIVE_INFINITY;
        matrixIy[0][0] = Double.NEGATIVE_INFINITY;
        // Initialize the rest cells in the first column of each matrix.
        for(int i = 1; i <= sequence1.length(); i++) {
            matrixM[i][0] = Double.NEGATIVE_INFINITY;
            matrixIx[i][0] = Double.NEGATIVE_INFINITY;
            // A prefix of sequence1 set against nothing is a single vertical gap run: one opening
            // plus one extension per residue. With gop -10, gep -1 and i = 3 this gives -13.
            matrixIy[i][0] = gop + gep * i;
        }
        // Initialize the rest cells in the first row of each matrix.
        for(int j = 1; j <= sequence2.length(); j++) {
            matrixM[0][j] = Double.NEGATIVE_INFINITY;
            // The first row holds the matching horizontal gap run in Ix, built the same way along
            // sequence2.
            matrixIx[0][j] = gop + gep * j;
            matrixIy[0][j] = Double.NEGATIVE_INFINITY;
        }
        // Calculate the alignment score.
        for(int i = 1; i <= sequence1.length(); i++) {
            for(int j = 1; j <= sequence2.length(); j++) {

                // Calculate the score of each cell.
                double score = score(match, mismatch, substitutionMatrix, symbolList1.symbolAt(i), symbolList2.symbolAt(j));

                // Assign the value for M to the correspondent cell of the matrix.
                Double M = matrixM[i-1][j-1] + score;
                Double Ix = matrixIx[i-1][j-1] + score;
                Double Iy = matrixIy[i-1][j-1] + score;
                // M takes the best of the three states at the diagonal, plus the residue score.
                // Ties go to Iy, then Ix, then M.
                if(M > Ix) {
                    if(M > Iy) {
                        matrixM[i][j] = M;
                    }
                    else {
                        matrixM[i][j] = Iy;
                    }
                }
                else {
                    if(Ix > Iy) {
                        matrixM[i][j] = Ix;
                    }
                    else {
                        matrixM[i][j] = Iy;
                    }
                }

                // Assign the value for Ix to the correspondent cell of the matrix.
                Double XM = matrixM[i][j-1] + gop + gep;
                // Ix extends a horizontal gap from the left cell at cost gep only. Starting a new
                // gap from M or Iy costs gop + gep.
                Double XIx = matrixIx[i][j-1] + gep;
                Double XIy = matrixIy[i][j-1] + gop + gep;
                // Ties go to Iy, then Ix, then M, the same order used for M.
                if(XM > XIx) {
                    if(XM > XIy) {
                        matrixIx[i][j] = XM;
                    }
                    else {
                        matrixIx[i][j] = XIy;
                    }
                }
                else {
                    if(XIx > XIy) {
                        matrixIx[i][j] = XIx;
                    }
                    else {
                        matrixIx[i][j] = XIy;
                    }
                }

                // Assign the value for Iy to the correspondent cell of the matrix.
                Double YM = matrixM[i-1][j] + gop + gep;
                // Iy mirrors Ix vertically: it extends from the upper cell with gep and opens from
                // M or Ix with gop + gep.
                Double YIx = matrixIx[i-1][j] + gop + gep;
                Double YIy = matrixIy[i-1][j] + gep;
                if(YM > YIx) {
                    if(YM > YIy) {
                        matrixIy[i][j] = YM;
                    }
                    else {
                        matrixIy[i][j] = YIy;
                    }
                }
                else {
                    if(YIx > YIy) {
                        matrixIy[i][j] = YIx;
                    }
                    else {
                        matrixIy[i][j] = YIy;
                    }
                }
            }
        }
        
        // Pack the matrices in a AffineGapMatrixSet.
        AffineGapMatrixSet affineGapMatrixSet = new AffineGapMatrixSet(matrixM, matrixIx, matrixIy);

        // Return the matrix with the best global alignments.
        return affineGapMatrixSet;

    }

    /**
     * This methods computes the score between two sequences.
     *
     * @param matrixSet the three matrices with all alignments
     * @param length1 size of first sequence
     * @param length2 size of second sequence
     * @return the matrix score of an alignment matrix
     * @throws java.lang.Exception
     */
    @Override
    public double getDistance(AffineGapMatrixSet matrixSet, int length1, int length2) throws Exception {

        // Compute the maximum score.
        double maxValue = matrixSet.getAlignmentMatrixM()[length1][length2];
        // An alignment may end in any of the three states, so the score is the best of the three
        // corner cells. length1 and length2 must be the sequence lengths used to build matrixSet,
        // or the indices go out of range.
        if(matrixSet.getAlignmentMatrixIx()[length1][length2] > maxValue) {
            maxValue = matrixSet.getAlignmentMatrixIx()[length1][length2];
        }
        if(matrixSet.getAlignmentMatrixIy()[length1][length2] > maxValue) {
            maxValue = matrixSet.getAlignmentMatrixIy()[length1][length2];
        }

        // Return the score of the pairwise alignment.
        return maxValue;

    }

}
