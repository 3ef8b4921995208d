/*
 * Merges two alignments into one by tracing back through a precomputed dynamic-programming matrix,
 * and scores columns, gap runs and finished alignments with weighted sum-of-pairs. Each alignment
 * is a String[][] whose rows hold a numeric sequence id in [k][0] and an aligned string in [k][1].
 * The id is used as an index into the weight array, and the string is read at 1-based positions
 * through getSymbol. The getGroup overloads start at the last cell, re-evaluate score, scoreGap or
 * scoreGapLog for candidate predecessor cells, and follow the first whose sum equals the stored
 * value exactly, so the caller's matrix must have been filled with the same scoring calls and
 * parameters. They append chosen columns in reverse through copySymbols and copyGaps, then reverse
 * the buffers and return alignment1's rows followed by alignment2's; scoreAlignmentFinal scores
 * one finished alignment over all of its row pairs.
 */
package msa.methods.alignmentsGroup;

import java.util.ArrayList;

import msa.datatypes.AffineGapMatrixSet;
import msa.datatypes.CostsLogarithmMM;
import msa.datatypes.ReferencedSymbol;
import msa.definitions.AlignmentsGroupInterface;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.ProteinTools;
import org.biojava.bio.symbol.Symbol;

/**
 * Classe implementada para agrupar alinhamentos
 */
public abstract class AlignmentsGroup implements AlignmentsGroupInterface {

    /**
     * Gap symbol of the protein alphabet; every gap test in this class compares a parsed symbol
     * with it using ==, not equals.
     */
    protected static Symbol GAP_SYMBOL = ProteinTools.getAlphabet().getGapSymbol();

    /**
     * Calcula o score de gap para uma coluna específica entre dois alinhamentos k e j 
     * @param gap
     * @param baseAlignment
     * @param secondAlignment
     * @param basePosition
     * @param weight sequences weights
     * @return
     * @throws java.lang.Exception
     */
    protected static double scoreGap(double gap, String[][] baseAlignment, String[][] secondAlignment, int basePosition, double[] weight) throws Exception {
        // Linear gap cost with a gap facing a gap scored 0; the linear and affine tracebacks use
        // it to price a column of baseAlignment set against an all-gap column.
        return scoreGap(gap, 0, baseAlignment, secondAlignment, basePosition, weight);
    }

    /**
     * For each pair of a baseAlignment row and a secondAlignment row, adds gap times both sequence
     * weights when the base row has a residue at basePosition, and gapgap times the weights when
     * it has a gap. Only the row ids of secondAlignment are read, since its side of the column is
     * taken to be gaps. Example: 2 base rows (one residue, one gap) and 3 second rows, weights 1,
     * gap -2, gapgap 0: the residue row gives 3 x -2 and the gap row gives 0, total -6.
     */
    protected static double scoreGap(double gap, double gapgap, String[][] baseAlignment, String[][] secondAlignment, int basePosition, double[] weight) throws Exception {
        double columnScore = 0, pairScore = 0;
        for (int i = 0; i < baseAlignment.length; i++) {
            for (int j = 0; j < secondAlignment.length; j++) {
                // Row ids must parse as integers within the bounds of weight, otherwise
                // NumberFormatException or ArrayIndexOutOfBoundsException is thrown.
                int seq1 = Integer.parseInt(baseAlignment[i][0]), seq2 = Integer.parseInt(secondAlignment[j][0]);
                Symbol base = getSymbol(baseAlignment, i, basePosition);
                if (base != GAP_SYMBOL) {
                    pairScore = gap * weight[seq1] * weight[seq2];
                    columnScore += pairScore;
                } else {
                    pairScore = gapgap * weight[seq1] * weight[seq2];
                    columnScore += pairScore;
                }
            }
        }
        return columnScore;
    }

    /**
     * Calculo do score de uma coluna baseado na métrica sum-of-pairs
     * @param match
     * @param mismatch
     * @param gap
     * @param alignment1
     * @param alignment2
     * @param position1
     * @param position2
     * @param weight sequences weight
     * @return
     * @throws java.lang.Exception
     */
    protected static double score(double match, double mismatch, SubstitutionMatrix substitutionMatrix, double gap, String[][] alignment1, String[][] alignment2, int position1, int position2, double[] weight) throws Exception {
        // Same column score with a gap facing a gap scored 0.
        return score(match, mismatch, substitutionMatrix, gap, 0, alignment1, alignment2, position1, position2, weight);
    }

    /**
     * Sum-of-pairs score of column position1 of alignment1 against column position2 of alignment2,
     * over every cross pair of rows, each pair scaled by the product of the two sequence weights;
     * both positions are 1-based.
     */
    protected static double score(double match, double mismatch, SubstitutionMatrix substitutionMatrix, double gap, double gapgap, String[][] alignment1, String[][] alignment2, int position1, int position2, double[] weight) throws Exception {
        double columnScore = 0;
        double pairScore = 0;
        for (int i = 0; i < alignment1.length; i++) {
            for (int j = 0; j < alignment2.length; j++) {
                int seq1 = Integer.parseInt(alignment1[i][0]), seq2 = Integer.parseInt(alignment2[j][0]);
                Symbol base1 = getSymbol(alignment1, i, position1);
                Symbol base2 = getSymbol(alignment2, j, position2);
                // A gap facing a gap is scored gapgap and never looked up in the matrix.
                if (base1 == GAP_SYMBOL && base2 == GAP_SYMBOL) {
                    pairScore = gapgap;
                    pairScore = pairScore * weight[seq1] * weight[seq2];
                    columnScore += pairScore;
                } else {
                    // Any exception from the lookup falls back to the flat scores, including the
                    // NullPointerException from a null substitutionMatrix: match when both are the
                    // same symbol instance, mismatch when both are residues, and gap when exactly
                    // one side is a gap.
                    try {
                        pairScore = substitutionMatrix.getValueAt(base1, base2);
                    } catch (Exception e) {
                        if (base1 == base2) {
                            pairScore = match;
                        } else if (base1 != GAP_SYMBOL && base2 != GAP_SYMBOL) {
                            pairScore = mismatch;
                        } else {
                            pairScore = gap;
                        }
                    }
                    // Weighting applies to the matrix value and to the fallback alike. Example:
                    // match 1, weights 0.5 and 2, null matrix, same residue on both rows gives 1 x
                    // 0.5 x 2 = 1.
                    pairScore = pairScore * weight[seq1] * weight[seq2];
                    columnScore += pairScore;
                }
            }
        }
        return columnScore;
    }

    /**
     * Calcula o score de gap para um intervalo de coluna entre dois alinhamentos k e j baseado em uma função de penalidade log2
     * @param gap
     * @param log
     * @param baseAlignment
     * @param secondAlignment
     * @param iniIntervaloPosition
     * @param fimIntervaloPosition
     * @param weight sequences weight
     * @return
     * @throws java.lang.Exception
     */
    public static double scoreGapLog(double gap, double log, String[][] baseAlignment, String[][] secondAlignment, int iniIntervaloPosition, int fimIntervaloPosition, double[] weight) throws Exception {
        // Log-gap cost with a gap facing a gap scored 0.
        return scoreGapLog(gap, log, 0, baseAlignment, secondAlignment, iniIntervaloPosition, fimIntervaloPosition, weight);
    }

    /**
     * Prices columns iniIntervaloPosition through fimIntervaloPosition (1-based, inclusive) of
     * baseAlignment set against gaps, separately for every cross pair of rows. Within a pair, a
     * maximal run of residues in the base row counts as one gap: the first residue adds gap, each
     * further residue lengthens the run, and closing the run adds log times log2 of the number of
     * extra residues. A run of n residues thus costs gap + log*log2(n-1) for n of 2 or more, and
     * only gap for n = 1, all scaled by the two weights.
     */
    public static double scoreGapLog(double gap, double log, double gapgap, String[][] baseAlignment, String[][] secondAlignment, int iniIntervaloPosition, int fimIntervaloPosition, double[] weight) throws Exception {
        double columnScore = 0, pairScore = 0;
        boolean open_gap = false;
        for (int i = 0; i < baseAlignment.length; i++) {
            for (int j = 0; j < secondAlignment.length; j++) {
                int seq1 = Integer.parseInt(baseAlignment[i][0]), seq2 = Integer.parseInt(secondAlignment[j][0]);
                // Run state is reset for every pair, so a run never carries over from one pair of
                // rows to the next.
                int sizeGop = 0;
                open_gap = false;
                pairScore = 0;
                for (int k = iniIntervaloPosition; k <= fimIntervaloPosition; k++) {

                    Symbol base = getSymbol(baseAlignment, i, k);
                    // A residue in the base row faces an inserted gap: it either opens a run,
                    // paying gap once, or extends the run already open.
                    if (base != GAP_SYMBOL) {
                        if (open_gap) {
                            sizeGop++;
                        } else {
                            pairScore += gap * weight[seq1] * weight[seq2];
                            open_gap = true;
                        }
                    } else {
                        // A gap in the base row ends the current run; the size check avoids taking
                        // log2 of 0 for a run of a single residue.
                        if (open_gap) {
                            if (sizeGop > 0) {
                                pairScore += (log * (Math.log(sizeGop) / Math.log(2)) * weight[seq1] * weight[seq2]);
                                sizeGop = 0;
                            }
                            open_gap = false;
                        }
                        // Gap against gap is charged gapgap per column, independent of any run.
                        pairScore += gapgap * weight[seq1] * weight[seq2];
                    }
                }
                // Closes a run still open at the end of the interval. Example: a base row of five
                // residues, gap -3, log -1, weights 1: the run opens with -3, sizeGop reaches 4,
                // and closing adds -1 x log2(4) = -2, giving -5.
                if (open_gap && sizeGop > 0) {
                    pairScore += (log * (Math.log(sizeGop) / Math.log(2)) * weight[seq1] * weight[seq2]);
                }
                // Each pair's run cost is added to the total only after the whole interval has
                // been walked for that pair.
                columnScore += pairScore;
            }
        }
        return columnScore;
    }

    /**
     * Obtem o Symbol a partir de um caracter
     * @param alignment
     * @param k
     * @param position
     * @return Symbol
     * @throws java.lang.Exception
     */
    public static Symbol getSymbol(String[][] alignment, int k, int position) throws Exception {
        // Positions are 1-based: position 1 reads the first character of row k's string. A
        // position of 0 or past the string's end throws StringIndexOutOfBoundsException.
        String sSymbol = alignment[k][1].substring(position - 1, position);
        // Each character is parsed through the protein alphabet's token tokenization, so a
        // character outside that alphabet makes parseToken throw, and the exception propagates
        // through every scoring and traceback method.
        return ProteinTools.getAlphabet().getTokenization("token").parseToken(sSymbol);
    }

    /**
     * Obtem um vetor de símbolos para uma coluna específica
     * @param alignment
     * @param position
     * @return
     * @throws java.lang.Exception
     */
    public static ArrayList<ReferencedSymbol> getColumnSymbols(String[][] alignment, int position) throws Exception {
        // Collects one symbol per row of the column, each tagged with that row's sequence id
        // string.
        ArrayList<ReferencedSymbol> returnArray = new ArrayList<ReferencedSymbol>();
        for (int k = 0; k < alignment.length; k++) {
            // The length test uses row 0 for every row and relies on all rows being the same
            // length; a position beyond it gives an empty list rather than an exception.
            if (alignment[0][1].length() >= position) {
                String sSymbol = alignment[k][1].substring(position - 1, position);
                Symbol symbol = ProteinTools.getAlphabet().getTokenization("token").parseToken(sSymbol);
                returnArray.add(new ReferencedSymbol(symbol, alignment[k][0]));
            }
        }
        return returnArray;
    }

    /**
     * Appends the character at 1-based column of each source row to the buffers starting at index
     * shift, one buffer per row; shift 0 targets alignment1's rows and shift alignment1.length
     * targets alignment2's.
     */
    public static void copySymbols(String[][] source, int column, int shift, ArrayList<StringBuffer> alignedSequences) {
        for (int k = 0; k < source.length; k++) {
            String symbol = source[k][1].substring(column - 1, column);
            (alignedSequences.get(shift + k)).append(symbol);
        }
    }

    /**
     * Appends one '-' to each of count buffers starting at shift. Each traceback step pairs this
     * with copySymbols, so every buffer grows by exactly one character and all output rows stay
     * the same length.
     */
    public static void copyGaps(int shift, int count, ArrayList<StringBuffer> alignedSequences) {
        for (int k = 0; k < count; k++) {
            (alignedSequences.get(shift + k)).append("-");
        }
    }

    /**
     * Obtem o alinhamento global (agrupamento) de acordo com a matriz de
     * agrupamento
     * @param match
     * @param mismatch
     * @param gap
     * @param alignment1
     * @param alignment2
     * @param weight sequences weight
     * @param groupMatrix matriz de agrupamento pre-calculada
     * @return
     * @throws java.lang.Exception
     */
    public static String[][] getGroup(double match, double mismatch, SubstitutionMatrix substitutionMatrix, double gap, String[][] alignment1, String[][] alignment2, double[] weight, double[][] groupMatrix) throws Exception {
        // Linear-gap traceback that ends at the bottom-right cell.
        return getGroup(match, mismatch, substitutionMatrix, gap, alignment1, alignment2, weight, groupMatrix, false);
    }

    /**
     *
     * @param match
     * @param mismatch
     * @param gap
     * @param alignment1
     * @param alignment2
     * @param weight sequences weight
     * @param groupMatrix matriz de agrupamento pre-calculada
     * @param semiGlobal flag de alinhamento semi-global
     * @return
     * @throws java.lang.Exception
     */
    public static String[][] getGroup(double match, double mismatch, SubstitutionMatrix substitutionMatrix, double gap, String[][] alignment1, String[][] alignment2, double[] weight, double[][] groupMatrix, boolean semiGlobal) throws Exception {

        // Lengths come from row 0 of each alignment. groupMatrix must be at least (length1+1) x
        // (length2+1), with row 0 and column 0 standing for the empty prefixes.
        int length1 = alignment1[0][1].length();
        int length2 = alignment2[0][1].length();
        // One buffer per output row: indices below alignment1.length hold alignment1's rows and
        // the rest hold alignment2's. Columns are appended from the end backwards and reversed at
        // the end.
        ArrayList<StringBuffer> alignedSequences = new ArrayList<StringBuffer>();
        for (int i = 0; i < (alignment1.length + alignment2.length); i++) {
            alignedSequences.add(new StringBuffer());
        }

        // By default the trace starts with both inputs fully consumed.
        int i = length1;
        int j = length2;
        // Semi-global mode lets the alignment end before the last column of one input. It finds
        // the best score in the matrix's last column and in its last row, starting each search
        // from the corner value; because the comparison is a strict >, ties keep the corner first
        // and then the earliest index.
        if (semiGlobal) {
            int posI = length1, posJ;
            double maxI = groupMatrix[length1][length2];
            for (int k = 0; k < length1; k++) {
                if (groupMatrix[k][length2] > maxI) {
                    maxI = groupMatrix[k][length2];
                    posI = k;
                }
            }

            posJ = length2;
            double maxJ = groupMatrix[length1][length2];
            for (int k = 0; k < length2; k++) {
                if (groupMatrix[length1][k] > maxJ) {
                    maxJ = groupMatrix[length1][k];
                    posJ = k;
                }
            }


            // Example: length1 6 and the best last-column value at row 4 beats the best last-row
            // value, so columns 6 and 5 of alignment1 are emitted against gaps and the trace
            // continues from (4, length2). When maxJ wins or ties and stays at the corner, posJ is
            // length2 and nothing is emitted.
            if (maxI > maxJ) {
                i = posI;
                //preenche o restante com gap
                for (int k = length1; k > posI; k--) {
                    copySymbols(alignment1, k, 0, alignedSequences);
                    copyGaps(alignment1.length, alignment2.length, alignedSequences);
                }
            } else {
                j = posJ;
                for (int k = length2; k > posJ; k--) {
                    copyGaps(0, alignment1.length, alignedSequences);
                    copySymbols(alignment2, k, alignment1.length, alignedSequences);
                }
            }
        }

        // Walks back while both inputs have columns left; each step picks one predecessor cell by
        // recomputing its transition score.
        while ((i > 0) && (j > 0)) {
            double scoreAlign = score(match, mismatch, substitutionMatrix, gap, alignment1, alignment2, i, j, weight);
            double scoreAlign1WithGaps = scoreGap(gap, alignment1, alignment2, i, weight);
            // Exact double equality is used, so the scores must be computed exactly as they were
            // when the matrix was filled. The order of tests sets tie-breaking: a gap opposite
            // alignment1's column first, then the diagonal, and the remaining case is taken as a
            // gap opposite alignment2's column without a check.
            if (groupMatrix[i][j] == (groupMatrix[i - 1][j] + scoreAlign1WithGaps)) {
                copySymbols(alignment1, i, 0, alignedSequences);
                copyGaps(alignment1.length, alignment2.length, alignedSequences);
                i--;
            } else if (groupMatrix[i][j] == (groupMatrix[i - 1][j - 1] + scoreAlign)) {
                copySymbols(alignment1, i, 0, alignedSequences);
                copySymbols(alignment2, j, alignment1.length, alignedSequences);
                i--;
                j--;
            } else {
                // Horizontal move: alignment1's rows get a gap and alignment2 contributes column
                // j.
                copyGaps(0, alignment1.length, alignedSequences);
                copySymbols(alignment2, j, alignment1.length, alignedSequences);
                j--;
            }


        }
        // Once one index reaches 0, the other input's remaining leading columns are emitted
        // against gaps, one at a time.
        while ((i > 0) || (j > 0)) {
            if (i > 0) {
                copySymbols(alignment1, i, 0, alignedSequences);
                copyGaps(alignment1.length, alignment2.length, alignedSequences);
                i--;
            } else {
                copyGaps(0, alignment1.length, alignedSequences);
                copySymbols(alignment2, j, alignment1.length, alignedSequences);
                j--;
            }
        }
        // Each output row is [sequence id, aligned string]; reversing restores left-to-right
        // order, because columns were appended starting from the last one.
        String[][] group = new String[alignment1.length + alignment2.length][2];

        for (int k = 0; k < alignedSequences.size(); k++) {
            group[k][1] = alignedSequences.get(k).reverse().toString();
        }
        for (int k = 0; k < alignment1.length; k++) {
            group[k][0] = alignment1[k][0];
        }
        for (int k = 0; k < alignment2.length; k++) {
            group[alignment1.length + k][0] = alignment2[k][0];
        }
        return group;
    }

    /**
     * Obtem o alinhamento global (agrupamento) de acordo com a matriz de
     * agrupamento com log2 gap penalty
     * @param match
     * @param mismatch
     * @param gap
     * @param log
     * @param alignment1
     * @param alignment2
     * @param weight sequences weight
     * @param groupMatrix matriz de agrupamento pre-calculada
     * @return
     * @throws java.lang.Exception
     */
    public static String[][] getGroup(double match, double mismatch, SubstitutionMatrix substitutionMatrix, double gap, double log, String[][] alignment1, String[][] alignment2, double[] weight, double[][] groupMatrix) throws Exception {
        // Log2-gap traceback that ends at the bottom-right cell.
        return getGroup(match, mismatch, substitutionMatrix, gap, log, alignment1, alignment2, weight, groupMatrix, false);
    }

    public static String[][] getGroup(double match, double mismatch, SubstitutionMatrix substitutionMatrix, double gap, double log, String[][] alignment1, String[][] alignment2, double[] weight, double[][] groupMatrix, boolean semiGlobal) throws Exception {
        ProteinTools.getAlphabet().getTokenization("token");

        // Same buffer layout and semi-global end choice as the linear traceback; only the main
        // loop differs.
        int length1 = alignment1[0][1].length();
        int length2 = alignment2[0][1].length();
        ArrayList<StringBuffer> alignedSequences = new ArrayList<StringBuffer>();
        for (int i = 0; i < (alignment1.length + alignment2.length); i++) {
            alignedSequences.add(new StringBuffer());
        }

        int i = length1;
        int j = length2;
        if (semiGlobal) {
            int posI = length1, posJ;
            double maxI = groupMatrix[length1][length2];
            for (int k = 0; k < length1; k++) {
                if (groupMatrix[k][length2] > maxI) {
                    maxI = groupMatrix[k][length2];
                    posI = k;
                }
            }

            posJ = length2;
            double maxJ = groupMatrix[length1][length2];
            for (int k = 0; k < length2; k++) {
                if (groupMatrix[length1][k] > maxJ) {
                    maxJ = groupMatrix[length1][k];
                    posJ = k;
                }
            }


            if (maxI > maxJ) {
                i = posI;
                //preenche o restante com gap
                for (int k = length1; k > posI; k--) {
                    copySymbols(alignment1, k, 0, alignedSequences);
                    copyGaps(alignment1.length, alignment2.length, alignedSequences);
                }
            } else {
                j = posJ;
                for (int k = length2; k > posJ; k--) {
                    copyGaps(0, alignment1.length, alignedSequences);
                    copySymbols(alignment2, k, alignment1.length, alignedSequences);
                }
            }
        }
        // Tries, in order, a gap run opposite alignment1's columns, the diagonal, and a gap run
        // opposite alignment2's columns; stop records that a move has been taken in this
        // iteration.
        while ((i > 0) && (j > 0)) {
            double scoreAlign = score(match, mismatch, substitutionMatrix, gap, alignment1, alignment2, i, j, weight);
            boolean stop = false;

            // Scans possible run starts k from 1 upward, so the longest run whose cost explains
            // groupMatrix[i][j] is preferred. Each candidate recomputes scoreGapLog over columns
            // k..i, so one step may cost O(i) interval scorings.
            for (int k = 1; !stop && k <= i; k++) {
                if (groupMatrix[i][j] == (groupMatrix[k - 1][j] + scoreGapLog(gap, log, alignment1, alignment2, k, i, weight))) {
                    // Example: i is 5 and the match is at k 3, so consecutivegap is 3; columns 5,
                    // 4 and 3 of alignment1 are emitted against gaps and i ends at 2.
                    int indice = i, consecutivegap = i - k + 1;
                    for (int p = 0; p < consecutivegap; p++) {
                        copySymbols(alignment1, indice - p, 0, alignedSequences);
                        copyGaps(alignment1.length, alignment2.length, alignedSequences);
                        i--;
                    }
                    stop = true;
                }
            }
            // The !stop guard is needed because i has already changed once a run is taken, and a
            // second move in the same iteration would be tested against the wrong cell.
            if (!stop && groupMatrix[i][j] == (groupMatrix[i - 1][j - 1] + scoreAlign)) {
                copySymbols(alignment1, i, 0, alignedSequences);
                copySymbols(alignment2, j, alignment1.length, alignedSequences);
                i--;
                j--;
                stop = true;
            }
            if (!stop) {
                // Symmetric scan for a run of alignment2's columns k..j set against gaps. The
                // argument order of scoreGapLog is swapped so that alignment2 is the base whose
                // residues are charged.
                for (int k = 1; !stop && k <= j; k++) {
                    if (groupMatrix[i][j] == (groupMatrix[i][k - 1] + scoreGapLog(gap, log, alignment2, alignment1, k, j, weight))) {
                        int indice = j, consecutivegap = j - k + 1;
                        for (int p = 0; p < consecutivegap; p++) {
                            copyGaps(0, alignment1.length, alignedSequences);
                            copySymbols(alignment2, indice - p, alignment1.length, alignedSequences);
                            j--;
                        }
                        stop = true;
                    }
                }
            }
        }
        // Leftover leading columns are emitted one at a time against gaps, as in the linear
        // traceback.
        while ((i > 0) || (j > 0)) {
            if (i > 0) {
                copySymbols(alignment1, i, 0, alignedSequences);
                copyGaps(alignment1.length, alignment2.length, alignedSequences);
                i--;
            } else {
                copyGaps(0, alignment1.length, alignedSequences);
                copySymbols(alignment2, j, alignment1.length, alignedSequences);
                j--;
            }
        }
        String[][] group = new String[alignment1.length + alignment2.length][2];

        for (int k = 0; k < alignedSequences.size(); k++) {
            group[k][1] = alignedSequences.get(k).reverse().toString();
        }
        for (int k = 0; k < alignment1.length; k++) {
            group[k][0] = alignment1[k][0];
        }
        for (int k = 0; k < alignment2.length; k++) {
            group[alignment1.length + k][0] = alignment2[k][0];
        }
        return group;
    }

    public static String[][] getGroup(double match, double mismatch, SubstitutionMatrix substitutionMatrix, double gap, double log, String[][] alignment1, String[][] alignment2, double[] weight, double[][] groupMatrix, ArrayList Rrec, ArrayList Srec) throws Exception {
        // Log2-gap traceback with recorded run starts, ending at the bottom-right cell.
        return getGroup(match, mismatch, substitutionMatrix, gap, log, alignment1, alignment2, weight, groupMatrix, Rrec, Srec, false);
    }

    /**
     * This variant of the log2-gap traceback reads one candidate run start per cell from Rrec and
     * Srec through CostsLogarithmMM, instead of scanning every possible start. The semi-global end
     * choice is the same as in the other overloads.
     */
    public static String[][] getGroup(double match, double mismatch, SubstitutionMatrix substitutionMatrix, double gap, double log, String[][] alignment1, String[][] alignment2, double[] weight, double[][] groupMatrix, ArrayList Rrec, ArrayList Srec, boolean semiGlobal) throws Exception {
        ProteinTools.getAlphabet().getTokenization("token");
        new ProfileAlignmentWithLogarithmGapMM();
        ArrayList<StringBuffer> alignedSequences = new ArrayList<StringBuffer>();
        for (int i = 0; i < (alignment1.length + alignment2.length); i++) {
            alignedSequences.add(new StringBuffer());
        }
        int length1 = alignment1[0][1].length();
        int length2 = alignment2[0][1].length();
        int i = length1;
        int j = length2;
        if (semiGlobal) {
            int posI = length1, posJ;
            double maxI = groupMatrix[length1][length2];
            for (int k = 0; k < length1; k++) {
                if (groupMatrix[k][length2] > maxI) {
                    maxI = groupMatrix[k][length2];
                    posI = k;
                }
            }

            posJ = length2;
            double maxJ = groupMatrix[length1][length2];
            for (int k = 0; k < length2; k++) {
                if (groupMatrix[length1][k] > maxJ) {
                    maxJ = groupMatrix[length1][k];
                    posJ = k;
                }
            }


            if (maxI > maxJ) {
                i = posI;
                for (int k = length1; k > posI; k--) {
                    copySymbols(alignment1, k, 0, alignedSequences);
                    copyGaps(alignment1.length, alignment2.length, alignedSequences);
                }
            } else {
                j = posJ;
                for (int k = length2; k > posJ; k--) {
                    copyGaps(0, alignment1.length, alignedSequences);
                    copySymbols(alignment2, k, alignment1.length, alignedSequences);
                }
            }
        }
        // Only Rrec and Srec carry data; the first two lists passed to CostsLogarithmMM are new
        // and empty.
        CostsLogarithmMM costs = new CostsLogarithmMM(new ArrayList(), new ArrayList(), Rrec, Srec);
        while ((i > 0) && (j > 0)) {
            // The start s of a run of alignment1 columns ending at i is the Integer at index i-1
            // of the list that getSrecList returns for j. groupMatrix[i][j] is compared exactly
            // with what dcost returns for s-1 and the log-gap cost of columns s..i; on equality,
            // those columns are emitted against gaps from i down to s.
            if (groupMatrix[i][j] == costs.dcost(i, j, ((Integer) costs.getSrecList(j).get(i - 1)) - 1, groupMatrix, scoreGapLog(gap, log, alignment1, alignment2, ((Integer) costs.getSrecList(j).get(i - 1)), i, weight))) {
                // Example: i is 7 and the recorded start is 5, so consecutivegap is 3; columns 7,
                // 6 and 5 are emitted and i is left at 4.
                int indice = i, consecutivegap = i - ((Integer) costs.getSrecList(j).get(i - 1)) + 1;
                for (int p = 0; p < consecutivegap; p++) {
                    copySymbols(alignment1, indice - p, 0, alignedSequences);
                    copyGaps(alignment1.length, alignment2.length, alignedSequences);
                    i--;
                }
            } else {
                // The diagonal score is computed only when the recorded vertical run did not
                // match.
                double scoreAlign = score(match, mismatch, substitutionMatrix, gap, alignment1, alignment2, i, j, weight);
                if (groupMatrix[i][j] == (groupMatrix[i - 1][j - 1] + scoreAlign)) {
                    copySymbols(alignment1, i, 0, alignedSequences);
                    copySymbols(alignment2, j, alignment1.length, alignedSequences);
                    i--;
                    j--;
                } else {
                    // The recorded start of a run of alignment2 columns ending at j is read from
                    // index j-1 of getRrecList(i) and checked through icost. On equality, columns
                    // j down to that start are emitted, with gaps in alignment1's rows.
                    if (groupMatrix[i][j] == costs.icost(i, j, ((Integer) costs.getRrecList(i).get(j - 1)) - 1, groupMatrix, scoreGapLog(gap, log, alignment2, alignment1, ((Integer) costs.getRrecList(i).get(j - 1)), j, weight))) {
                        int indice = j, consecutivegap = j - ((Integer) costs.getRrecList(i).get(j - 1)) + 1;
                        for (int p = 0; p < consecutivegap; p++) {
                            copyGaps(0, alignment1.length, alignedSequences);
                            copySymbols(alignment2, indice - p, alignment1.length, alignedSequences);
                            j--;
                        }
                    }
                }
            }
        }
        while ((i > 0) || (j > 0)) {
            if (i > 0) {
                copySymbols(alignment1, i, 0, alignedSequences);
                copyGaps(alignment1.length, alignment2.length, alignedSequences);
                i--;
            } else {
                copyGaps(0, alignment1.length, alignedSequences);
                copySymbols(alignment2, j, alignment1.length, alignedSequences);
                j--;
            }
        }
        String[][] group = new String[alignment1.length + alignment2.length][2];

        for (int k = 0; k < alignedSequences.size(); k++) {
            group[k][1] = alignedSequences.get(k).reverse().toString();
        }
        for (int k = 0; k < alignment1.length; k++) {
            group[k][0] = alignment1[k][0];
        }
        for (int k = 0; k < alignment2.length; k++) {
            group[alignment1.length + k][0] = alignment2[k][0];
        }
        return group;
    }

    public static String[][] getGroup(double match, double mismatch, SubstitutionMatrix substitutionMatrix, double gop, double gep, String[][] alignment1, String[][] alignment2, double[] weight, AffineGapMatrixSet matrixSet) throws Exception {
        // Affine-gap traceback that starts from the best of the three corner cells.
        return getGroup(match, mismatch, substitutionMatrix, gop, gep, alignment1, alignment2, weight, matrixSet, false);
    }

    /**
     * Método de agrupamento usando o modelo de penalização afim
     * @param match
     * @param mismatch
     * @param gop
     * @param gep
     * @param alignment1
     * @param alignment2
     * @param weight
     * @param matrixSet
     * @param semiGlobal
     * @return
     * @throws java.lang.Exception
     */
    public static String[][] getGroup(double match, double mismatch, SubstitutionMatrix substitutionMatrix, double gop, double gep, String[][] alignment1, String[][] alignment2, double[] weight, AffineGapMatrixSet matrixSet, boolean semiGlobal) throws Exception {
        // Three score matrices: matrixM holds cells that end in an aligned column. matrixIx steps
        // j back and puts gaps in alignment1's rows, and matrixIy steps i back and puts gaps in
        // alignment2's rows. curMatrix values 0, 1 and 2 select M, Ix and Iy.
        Double[][] matrixM = matrixSet.getAlignmentMatrixM();
        Double[][] matrixIx = matrixSet.getAlignmentMatrixIx();
        Double[][] matrixIy = matrixSet.getAlignmentMatrixIy();
        ArrayList<StringBuffer> alignedSequences = new ArrayList<StringBuffer>();
        for (int i = 0; i < (alignment1.length + alignment2.length); i++) {
            alignedSequences.add(new StringBuffer());
        }
        int length1 = alignment1[0][1].length();
        int length2 = alignment2[0][1].length();
        int i = length1;
        int j = length2;
        double scoreAlign1WithGop;
        double scoreAlign2WithGop;
        double scoreAlign2WithGep;
        // In global mode the trace starts in whichever matrix holds the largest corner value,
        // preferring M and then Ix on ties.
        double maxValue = matrixM[length1][length2];
        short curMatrix = 0;
        if (!semiGlobal) {
            if (matrixIx[length1][length2] > maxValue) {
                maxValue = matrixIx[length1][length2];
                curMatrix = 1;
            }
            if (matrixIy[length1][length2] > maxValue) {
                curMatrix = 2;
            }
        } else {
            // Semi-global mode searches the last column across all three matrices in turn, then
            // the last row the same way, starting from M's corner value. Each loop uses a strict >
            // against the running maximum, so the overall maximum wins; ties keep the corner, then
            // the earlier matrix, then the smaller index.
            int posI = length1, posJ;
            double maxI = matrixM[length1][length2];
            short matrixI = 0;
            for (int k = 0; k < length1; k++) {
                if (matrixM[k][length2] > maxI) {
                    maxI = matrixM[k][length2];
                    posI = k;
                    matrixI = 0;
                }
            }
            for (int k = 0; k < length1; k++) {
                if (matrixIx[k][length2] > maxI) {
                    maxI = matrixIx[k][length2];
                    posI = k;
                    matrixI = 1;
                }
            }
            for (int k = 0; k < length1; k++) {
                if (matrixIy[k][length2] > maxI) {
                    maxI = matrixIy[k][length2];
                    posI = k;
                    matrixI = 2;
                }
            }

            posJ = length2;
            double maxJ = matrixM[length1][length2];
            short matrixJ = 0;
            for (int k = 0; k < length2; k++) {
                if (matrixM[length1][k] > maxJ) {
                    maxJ = matrixM[length1][k];
                    posJ = k;
                    matrixJ = 0;
                }
            }
            for (int k = 0; k < length2; k++) {
                if (matrixIx[length1][k] > maxJ) {
                    maxJ = matrixIx[length1][k];
                    posJ = k;
                    matrixJ = 1;
                }
            }
            for (int k = 0; k < length2; k++) {
                if (matrixIy[length1][k] > maxJ) {
                    maxJ = matrixIy[length1][k];
                    posJ = k;
                    matrixJ = 2;
                }
            }

            // The winning side also sets the matrix the trace starts in; the overhang beyond it is
            // emitted against gaps, as in the other overloads.
            if (maxI > maxJ) {
                i = posI;
                curMatrix = matrixI;
                //preenche o restante com gap
                for (int k = length1; k > posI; k--) {
                    copySymbols(alignment1, k, 0, alignedSequences);
                    copyGaps(alignment1.length, alignment2.length, alignedSequences);
                }
            } else {
                j = posJ;
                curMatrix = matrixJ;
                for (int k = length2; k > posJ; k--) {
                    copyGaps(0, alignment1.length, alignedSequences);
                    copySymbols(alignment2, k, alignment1.length, alignedSequences);
                }
            }
        }

        // Each step emits the column that belongs to the current matrix, then picks the
        // predecessor's matrix by exact comparison with recomputed candidates.
        while ((i > 0) && (j > 0)) {
            if (curMatrix == 0) {
                // With a gap argument of 0, a residue facing a gap scores 0 when the matrix lookup
                // fails, and a gap facing a gap also scores 0.
                double scoreAlign = score(match, mismatch, substitutionMatrix, 0, alignment1, alignment2, i, j, weight);
                double Mcandidate = matrixM[i - 1][j - 1] + scoreAlign;
                // Ixcandidate is a boxed Double, so the test below uses Double.equals, which
                // compares values; when neither M nor Ix matches, Iy is assumed.
                Double Ixcandidate = matrixIx[i - 1][j - 1] + scoreAlign;
                copySymbols(alignment1, i, 0, alignedSequences);
                copySymbols(alignment2, j, alignment1.length, alignedSequences);
                //select backtrace matrix
                if (matrixM[i][j] == Mcandidate) {
                    curMatrix = 0;
                } else if (matrixM[i][j].equals(Ixcandidate)) {
                    curMatrix = 1;
                } else {
                    curMatrix = 2;
                }

                i--;
                j--;
            } else if (curMatrix == 1) {
                // A gap in alignment1's rows costs gop when entering from M and gep when
                // continuing in Ix. Both costs use alignment2 as the base, so the pairs where
                // alignment2's row has a residue pay.
                scoreAlign2WithGop = scoreGap(gop, alignment2, alignment1, j, weight);
                scoreAlign2WithGep = scoreGap(gep, alignment2, alignment1, j, weight);
                double Mcandidate = matrixM[i][j - 1] + scoreAlign2WithGop;
                double Ixcandidate = matrixIx[i][j - 1] + scoreAlign2WithGep;
                copyGaps(0, alignment1.length, alignedSequences);
                copySymbols(alignment2, j, alignment1.length, alignedSequences);
                //select backtrace matrix
                if (matrixIx[i][j] == Mcandidate) {
                    curMatrix = 0;
                } else if (matrixIx[i][j] == Ixcandidate) {
                    curMatrix = 1;
                } else {
                    curMatrix = 2;
                }

                j--;
            } else {
                // For a gap in alignment2's rows, the M and Ix predecessors are both tested with
                // the opening cost gop on alignment1 column i; when neither equals matrixIy[i][j],
                // the trace stays in Iy.
                scoreAlign1WithGop = scoreGap(gop, alignment1, alignment2, i, weight);
                double Mcandidate = matrixM[i - 1][j] + scoreAlign1WithGop;
                double Ixcandidate = matrixIx[i - 1][j] + scoreAlign1WithGop;
                copySymbols(alignment1, i, 0, alignedSequences);
                copyGaps(alignment1.length, alignment2.length, alignedSequences);
                //select backtrace matrix
                if (matrixIy[i][j] == Mcandidate) {
                    curMatrix = 0;
                } else if (matrixIy[i][j] == Ixcandidate) {
                    curMatrix = 1;
                } else {
                    curMatrix = 2;
                }

                i--;
            }

        }

        // The remaining leading columns of whichever input is not yet exhausted are emitted
        // against gaps, regardless of curMatrix.
        while ((i > 0) || (j > 0)) {
            if (i > 0) {
                copySymbols(alignment1, i, 0, alignedSequences);
                copyGaps(alignment1.length, alignment2.length, alignedSequences);
                i--;
            } else {
                copyGaps(0, alignment1.length, alignedSequences);
                copySymbols(alignment2, j, alignment1.length, alignedSequences);
                j--;
            }
        }
        // Output rows hold alignment1's ids and strings first, then alignment2's, as in the other
        // overloads.
        String[][] group = new String[alignment1.length + alignment2.length][2];

        for (int k = 0; k < alignedSequences.size(); k++) {
            group[k][1] = alignedSequences.get(k).reverse().toString();
        }
        for (int k = 0; k < alignment1.length; k++) {
            group[k][0] = alignment1[k][0];
        }
        for (int k = 0; k < alignment2.length; k++) {
            group[alignment1.length + k][0] = alignment2[k][0];
        }
        return group;
    }

    /**
     * Scores a finished alignment by sum-of-pairs over every unordered pair of rows. Residue pairs
     * are scored from substitutionMatrix, or from the match and mismatch fallbacks, and gaps use
     * the same opening-plus-log2 run model as scoreGapLog. Runs are tracked separately for gaps in
     * row i and for gaps in row j.
     */
    public static double scoreAlignmentFinal(double match, double mismatch, double gap, double log, double gapgap, String[][] baseAlignment, double[] weight, SubstitutionMatrix substitutionMatrix) throws Exception {
        double columnScore = 0, pairScore = 0;
        boolean open_gap = false;
        boolean open_gapS = false;

        for (int i = 0; i < baseAlignment.length; i++) {
            // Starting j at i + 1 counts each pair once and never pairs a row with itself.
            for (int j = i + 1; j < baseAlignment.length; j++) {
                int seq1 = Integer.parseInt(baseAlignment[i][0]), seq2 = Integer.parseInt(baseAlignment[j][0]);
                int sizeGop = 0;
                open_gap = false;
                int sizeGopS = 0;
                open_gapS = false;
                pairScore = 0;
                // Every row is taken to be as long as row i; k is 0-based, so getSymbol receives k
                // + 1.
                for (int k = 0; k < baseAlignment[i][1].length(); k++) {
                    Symbol base = getSymbol(baseAlignment, i, k + 1);
                    Symbol second = getSymbol(baseAlignment, j, k + 1);
                    // Identical residues, differing residues and a gap-gap column all close both
                    // open runs. A gap facing a residue opens or extends that row's run and closes
                    // the other row's.
                    if (base != GAP_SYMBOL && base == second) {
                        // As in score, any exception from the lookup, including the one from a
                        // null matrix, falls back to the flat match score.
                        try {
                            pairScore += substitutionMatrix.getValueAt(base, second);
                        } catch (Exception e) {
                            pairScore += match;
                        }
                        if (open_gap) {
                            if (sizeGop > 0) {
                                // Closing a run adds log times log2 of its extra columns; a run of
                                // one column adds nothing here, because its sizeGop stays 0.
                                pairScore += (log * (Math.log(sizeGop) / Math.log(2)) * weight[seq1] * weight[seq2]);
                                sizeGop = 0;
                            }
                            open_gap = false;
                        }
                        if (open_gapS) {
                            if (sizeGopS > 0) {
                                pairScore += (log * (Math.log(sizeGopS) / Math.log(2)) * weight[seq1] * weight[seq2]);
                                sizeGopS = 0;
                            }
                            open_gapS = false;
                        }

                    } else if (base != GAP_SYMBOL && second != GAP_SYMBOL && base != second) {
                        try {
                            pairScore += substitutionMatrix.getValueAt(base, second);
                        } catch (Exception e) {
                            pairScore += mismatch;
                        }
                        if (open_gap) {
                            if (sizeGop > 0) {
                                pairScore += (log * (Math.log(sizeGop) / Math.log(2)) * weight[seq1] * weight[seq2]);
                                sizeGop = 0;
                            }
                            open_gap = false;
                        }
                        if (open_gapS) {
                            if (sizeGopS > 0) {
                                pairScore += (log * (Math.log(sizeGopS) / Math.log(2)) * weight[seq1] * weight[seq2]);
                                sizeGopS = 0;
                            }
                            open_gapS = false;
                        }
                    } else if (base == GAP_SYMBOL && base == second) {
                        // Because this column closes the runs, each of the two resulting pieces
                        // pays its own opening gap.
                        pairScore += gapgap * weight[seq1] * weight[seq2];
                        if (open_gap) {
                            if (sizeGop > 0) {
                                pairScore += (log * (Math.log(sizeGop) / Math.log(2)) * weight[seq1] * weight[seq2]);
                                sizeGop = 0;
                            }
                            open_gap = false;
                        }
                        if (open_gapS) {
                            if (sizeGopS > 0) {
                                pairScore += (log * (Math.log(sizeGopS) / Math.log(2)) * weight[seq1] * weight[seq2]);
                                sizeGopS = 0;
                            }
                            open_gapS = false;
                        }
                    } else if (base == GAP_SYMBOL && second != GAP_SYMBOL) {
                        // Example with weights 1, gap -4 and log -1: row i A---C against row j
                        // ABCDC opens a run with -4 at column 2 and extends it twice. The match at
                        // column 5 closes it with -1 x log2(2) = -1, so the run costs -5 on top of
                        // the two residue scores.
                        if (open_gapS) {
                            if (sizeGopS > 0) {
                                pairScore += (log * (Math.log(sizeGopS) / Math.log(2)) * weight[seq1] * weight[seq2]);
                                sizeGopS = 0;
                            }
                            open_gapS = false;
                        }
                        if (open_gap) {
                            sizeGop++;
                        } else {
                            pairScore += gap * weight[seq1] * weight[seq2];
                            open_gap = true;
                        }
                    } else if (second == GAP_SYMBOL && base != GAP_SYMBOL) {
                        if (open_gap) {
                            if (sizeGop > 0) {
                                pairScore += (log * (Math.log(sizeGop) / Math.log(2)) * weight[seq1] * weight[seq2]);
                                sizeGop = 0;
                            }
                            open_gap = false;
                        }
                        if (open_gapS) {
                            sizeGopS++;
                        } else {
                            pairScore += gap * weight[seq1] * weight[seq2];
                            open_gapS = true;
                        }

                    }
                }
                // Runs still open after the last column are closed here, separately for each of
                // the two rows.
                if (open_gap && sizeGop > 0) {
                    pairScore += (log * (Math.log(sizeGop) / Math.log(2)) * weight[seq1] * weight[seq2]);
                }
                if (open_gapS && sizeGopS > 0) {
                    pairScore += (log * (Math.log(sizeGopS) / Math.log(2)) * weight[seq1] * weight[seq2]);
                }
                // Each pair's total of residue and gap terms is added only after the whole row
                // pair has been walked.
                columnScore += pairScore;
            }
        }
        return columnScore;
    }
}
