package msa.methods.pairwiseAlignment;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.ProteinTools;
import org.biojava.bio.symbol.Symbol;
import org.biojava.bio.symbol.SymbolList;

public abstract class PairwiseAlignment {

    /**
     * @param match - if symbol1 ==symbol2 returns match
     * @param mismatch - use if symbol1 !=symbol2
     * @param substitutionMatrix - in use first return substitutionMatrix.getValueAt(base1, base2)
     * @param base1 - Symbol from sequence1
     * @param base2 - Symbol from sequence2
     * @return Align Value
     */
    protected static double score(double match, double mismatch, SubstitutionMatrix substitutionMatrix, Symbol base1, Symbol base2) {
        // Any exception from the lookup is swallowed, and the flat match or mismatch score is
        // used. The equality test compares Symbol references.
        Short s = null;

        if (substitutionMatrix != null) {
            try {
                s = substitutionMatrix.getValueAt(base1, base2);
            } catch (Exception e) {
            }
        }

        if (s != null) {
            return s;
        } else {
            if (base1 == base2) {
                return match;
            } else {
                return mismatch;
            }
        }
    }

    /**
     * Returns the double-presentation of pairwise alignment
     *
     * Semi-Global = false
     *
     * @return The alignment in double-presentation
     */
    public static String[][] getAlignment(double match, double mismatch, double gap, SubstitutionMatrix substitutionMatrix, String sequence1, String sequence2, double[][] alignmentMatrix) throws Exception {
        return getAlignment(match, mismatch, gap, substitutionMatrix, sequence1, sequence2, alignmentMatrix, false);
    }

    /**
     * Returns the double-presentation of pairwise alignment
     *
     * isSemiGlobal
     *
     * @return The alignment in double-presentation
     */
    public static String[][] getAlignment(double match, double mismatch, double gap, SubstitutionMatrix substitutionMatrix, String sequence1, String sequence2, double[][] alignmentMatrix, boolean semiGlobal) throws Exception {
        // Traceback for a matrix filled with a linear gap cost. Moves are found by exact double
        // equality, so match, mismatch, gap and substitutionMatrix must be the ones used for the
        // fill.
        SymbolList symbolList1 = ProteinTools.createProtein(sequence1);
        SymbolList symbolList2 = ProteinTools.createProtein(sequence2);

        String[][] alignment = new String[2][2];
        alignment[0][0] = "0";
        alignment[1][0] = "1";

        StringBuffer alignedSequence1 = new StringBuffer();
        StringBuffer alignedSequence2 = new StringBuffer();

        // Number of rows and columns in the global alignment matrix
        int i = sequence1.length();
        int j = sequence2.length();

        // Starts at the strictly best cell of the last column or the last row, with ties keeping
        // the corner, and ties between the two going to the last row. Residues past the start
        // become the trailing end gap.
        if (semiGlobal) {
            // puts '-' in one of seqs to represent gap
            int posI = sequence1.length();
            double maxI = alignmentMatrix[sequence1.length()][sequence2.length()];
            for (int k = 0; k < sequence1.length(); k++) {
                if (alignmentMatrix[k][sequence2.length()] > maxI) {
                    maxI = alignmentMatrix[k][sequence2.length()];
                    posI = k;
                }
            }
            int posJ = sequence2.length();
            double maxJ = alignmentMatrix[sequence1.length()][sequence2.length()];
            for (int k = 0; k < sequence2.length(); k++) {
                if (alignmentMatrix[sequence1.length()][k] > maxJ) {
                    maxJ = alignmentMatrix[sequence1.length()][k];
                    posJ = k;
                }
            }

            if (maxI > maxJ) {
                i = posI;
                for (int k = sequence1.length(); k > posI; k--) {
                    alignedSequence1.append(sequence1.charAt(k - 1));
                    alignedSequence2.append('-');
                }
            } else {
                j = posJ;
                for (int k = sequence2.length(); k > posJ; k--) {
                    alignedSequence1.append('-');
                    alignedSequence2.append(sequence2.charAt(k - 1));
                }
            }
        }
        // End SEMI-GLOBAL

        // Finds best alignment of seqNumberI and seqNumberJ from the matrix
        while (i > 0 && j > 0) {
            // Gap in sequence2
            if (alignmentMatrix[i][j] == alignmentMatrix[i - 1][j] + gap) {
                // This move is tested first, so on ties a gap in sequence2 wins over the diagonal.
                alignedSequence1.append(sequence1.charAt(i - 1));
                alignedSequence2.append('-');
                i--;
            } else {
                double score = score(match, mismatch, substitutionMatrix, symbolList1.symbolAt(i), symbolList2.symbolAt(j));

                // Aligment or mismatch
                if (alignmentMatrix[i][j] == (alignmentMatrix[i - 1][j - 1] + score)) {
                    // appends chars to alignedSquence1 and 2
                    alignedSequence1.append(sequence1.charAt(i - 1));
                    alignedSequence2.append(sequence2.charAt(j - 1));

                    i--;
                    j--;

                    // Otherwise, there was a gap in sequence1
                } else {
                    // Taken without checking its value: anything failing both tests is treated as
                    // a gap in sequence1.
                    alignedSequence1.append('-');
                    alignedSequence2.append(sequence2.charAt(j - 1));
                    j--;
                }
            }
        }

        // Ends sequence without previous gaps
        while (i > 0 || j > 0) {
            // Leftover residues of either sequence are emitted against gaps.
            if (i > 0) {
                alignedSequence1.append(sequence1.charAt(i - 1));
                alignedSequence2.append('-');
                i--;
            } else {
                alignedSequence1.append('-');
                alignedSequence2.append(sequence2.charAt(j - 1));
                j--;
            }
        }

        // Both buffers were built from the end backwards.
        alignment[0][1] = alignedSequence1.reverse().toString();
        alignment[1][1] = alignedSequence2.reverse().toString();

        return alignment;
    }

    public static int getEditDistance(double match, double mismatch, double gap, SubstitutionMatrix substitutionMatrix, String sequence1, String sequence2, double[][] alignmentMatrix, boolean semiGlobal, int mismatch_cost, int gap_cost) throws Exception {
        // Walks the same path as getAlignment. It adds mismatch_cost per unequal pair and gap_cost
        // per gap position. Mismatches compare raw characters, so a case difference counts.
        SymbolList symbolList1 = ProteinTools.createProtein(sequence1);
        SymbolList symbolList2 = ProteinTools.createProtein(sequence2);

        int distance = 0;

        // Number of rows and columns in the global alignment matrix
        int i = sequence1.length();
        int j = sequence2.length();

        if (semiGlobal) {
            int posI = sequence1.length();
            double maxI = alignmentMatrix[sequence1.length()][sequence2.length()];
            for (int k = 0; k < sequence1.length(); k++) {
                if (alignmentMatrix[k][sequence2.length()] > maxI) {
                    maxI = alignmentMatrix[k][sequence2.length()];
                    posI = k;
                }
            }
            int posJ = sequence2.length();
            double maxJ = alignmentMatrix[sequence1.length()][sequence2.length()];
            for (int k = 0; k < sequence2.length(); k++) {
                if (alignmentMatrix[sequence1.length()][k] > maxJ) {
                    maxJ = alignmentMatrix[sequence1.length()][k];
                    posJ = k;
                }
            }

            // the highest value of the last row / column
            if (maxI > maxJ) {
                // Residues past the chosen start form the free end gap and add no distance.
                i = posI;
            } else {
                j = posJ;
            }
        }
        // End SEMI-GLOBAL

        // Finds best alignment of seqNumberI and seqNumberJ from the matrix
        while (i > 0 && j > 0) {
            // Gap in sequence2
            if (alignmentMatrix[i][j] == alignmentMatrix[i - 1][j] + gap) {
                distance += gap_cost;
                i--;
            } else {
                double score = score(match, mismatch, substitutionMatrix, symbolList1.symbolAt(i), symbolList2.symbolAt(j));

                // Aligment or mismatch
                if (alignmentMatrix[i][j] == (alignmentMatrix[i - 1][j - 1] + score)) {
                    if (sequence1.charAt(i - 1) != sequence2.charAt(j - 1)) {
                        distance += mismatch_cost;
                    }

                    i--;
                    j--;

                    // Otherwise, there was a gap in sequence1
                } else {
                    distance += gap_cost;
                    j--;
                }
            }
        }


        // Ends sequence without previous gaps
        if (!semiGlobal && (i > 0 || j > 0)) {
            // Only global alignment charges the remainder. The loop stopped with i or j at 0, so
            // at most one term applies. Example: i 3 and gap_cost 2 add 6.
            if (i > 0) {
                distance += i * gap_cost;
            } else {
                distance += j * gap_cost;
            }
        }

        return distance;
    }

    /**
     * Returns the double-presentation of pairwise alignment
     *
     * @param match
     * @param mismatch
     * @param gap
     * @param substitutionMatrix - use substitutionMatrix == null if don’t have
     * a substitutionMatrix
     * @param sequence1
     * @param sequence2
     * @return double[][] - progressiveMatrixAlignment - m,n
     */
    public abstract double[][] getAlignment(double match, double mismatch, double gap, SubstitutionMatrix substitutionMatrix, String sequence1, String sequence2) throws Exception;

    /**
     * Returns the distance between sequence1 and sequence2.
     *
     * @param match
     * @param mismatch
     * @param gap
     * @param substitutionMatrix - use substitutionMatrix == null if don’t have
     * a substitutionMatrix
     * @param sequence1
     * @param sequence2
     * @return double - distance
     */
    public abstract double getDistance(double match, double mismatch, double gap, SubstitutionMatrix substitutionMatrix, String sequence1, String sequence2) throws Exception;
}
