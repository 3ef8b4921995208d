/*
 * Scores and rebuilds semi-global protein alignments with a logarithmic gap cost. Each gap run
 * pays an opening cost plus log times log2 of the number of residues after its first. The instance
 * getAlignment fills a matrix whose first row and column are zero. It hands gap-run bookkeeping to
 * the shared static costs object and records, for each cell, where the chosen gap run starts. The
 * static getAlignment then walks that matrix back using those records, so it must run after the
 * fill for the same two sequences. getDistance applies the same kind of score to every pair of
 * rows of an aligned set.
 */
package msa.methods.pairwiseAlignment;

import msa.datatypes.CostsLogarithmMM;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.ProteinTools;
import org.biojava.bio.symbol.Symbol;
import org.biojava.bio.symbol.SymbolList;

public class LogarithmSemiGlobalPairwiseAlignment extends PairwiseAlignment {

    private static LogarithmSemiGlobalPairwiseAlignment instance = null;
    /**
     * Gap symbol of the protein alphabet. Symbols returned by getSymbol are compared with it by
     * reference (==), not with equals.
     */
    protected static Symbol GAP_SYMBOL = ProteinTools.getAlphabet().getGapSymbol();
    /**
     * Static and shared: each call of the instance getAlignment replaces it, and the static
     * traceback reads it. A traceback therefore sees the gap records of the most recent fill.
     */
    private static CostsLogarithmMM costs;

    public static LogarithmSemiGlobalPairwiseAlignment getInstance() {
        if (instance == null) {
            instance = new LogarithmSemiGlobalPairwiseAlignment();
        }

        return instance;
    }

    /**
     *
     * @return gap (abertura) + log*log2(comprimento do gap)
     * @throws Exception
     */
    public static double scoreGapLog(int gap, int log, String baseAlignment, String secondAlignment, int iniIntervaloposition, int fimIntervaloposition) throws Exception {
        // Same score with gapgap set to 0, so gap symbols inside the range add nothing.
        return scoreGapLog(gap, log, 0, baseAlignment, secondAlignment, iniIntervaloposition, fimIntervaloposition);
    }

    /**
     *
     * @return gap (abertura) + log*log2(comprimento do gap) + gapgap por gap
     * @throws Exception
     */
    public static double scoreGapLog(int gap, int log, double gapgap, String baseAlignment, String secondAlignment, int iniIntervaloposition, int fimIntervaloposition) throws Exception {
        // Scans baseAlignment over the range. Each run of non-gap symbols is charged gap when it
        // starts, and sizeGop counts its further symbols. When the run closes, log*log2(sizeGop)
        // is added. Each gap symbol closes the run and adds gapgap. Example: with gap 3 and log 2,
        // a run of five residues costs 3 + 2*log2(4) = 7.
        int k;
        Symbol base;
        double columnScore = 0;
        double pairScore = 0;
        boolean open_gap = false;
        int sizeGop = 0;

        open_gap = false;
        pairScore = 0;

        // Positions are 1-based and fimIntervaloposition is included, matching getSymbol.
        for (k = iniIntervaloposition; k <= fimIntervaloposition; k++) {
            base = getSymbol(baseAlignment, k);

            if (base != GAP_SYMBOL) { //elemento
                if (open_gap) {
                    sizeGop++;
                } else {
                    pairScore += gap;
                    open_gap = true;
                }
            } else { //GAP
                if (open_gap) {//termina o gap
                    // The size check skips log2(0), which is negative infinity, so a one-symbol
                    // run costs only the opening.
                    if (sizeGop > 0) {
                        pairScore += log * (Math.log(sizeGop) / Math.log(2)); //log na base 2
                        sizeGop = 0;
                    }
                    open_gap = false;
                }
                pairScore += gapgap;
            }
        }

        // A run still open at the end of the range is closed here, so its extension cost is kept.
        if (open_gap && sizeGop > 0) {
            pairScore += log * (Math.log(sizeGop) / Math.log(2)); //log na base 2
        }

        columnScore += pairScore;

        return columnScore;
    }

    public static Symbol getSymbol(String alignment, int position) throws Exception {
        // position is 1-based. The one-character token is parsed by the protein alphabet's "token"
        // tokenization, and any exception from parseToken propagates to the caller.
        String sSymbol = alignment.substring(position - 1, position);
        return ProteinTools.getAlphabet().getTokenization("token").parseToken(sSymbol);
    }

    public static Symbol getSymbol(String[][] alignment, int k, int position) throws Exception {
        // Column 1 of row k holds the aligned string; column 0 holds the row id that getDistance
        // parses.
        String sSymbol = alignment[k][1].substring(position - 1, position);
        return ProteinTools.getAlphabet().getTokenization("token").parseToken(sSymbol);
    }



    /**
     * Rows follow sequence1 and columns follow sequence2. Each cell takes the best of three
     * candidates: a gap run in sequence2 ending at row i, a diagonal step, or a gap run in
     * sequence1 ending at column j. dupdate1 and iupdate1 run just before dcost and icost read the
     * first entry of the same lists.
     */
    public double[][] getAlignment(int match, int mismatch, int gap, int log, SubstitutionMatrix substitutionMatrix, String sequence1, String sequence2) throws Exception {
        //seq1 -> linha
        SymbolList symbolList1 = ProteinTools.createProtein(sequence1); 	//duas sequencias
        SymbolList symbolList2 = ProteinTools.createProtein(sequence2);
        int length1 = sequence1.length();
        int length2 = sequence2.length();


        double[] weight = {1, 1};
        double[][] matrix = new double[(length1 + 1)][(length2 + 1)];
        // Replaces the shared costs object, discarding the gap records of any earlier fill.
        costs = new CostsLogarithmMM((length2 + 1), (length1 + 1));

        //primeira linha e coluna igual a zero
        matrix[0][0] = 0;

        // A zero first row and column let either sequence start anywhere without paying for
        // leading gaps.
        for (int j = 1; j <= (length2); j++) {
            matrix[0][j] = 0;
        }

        for (int i = 1; i <= (length1); i++) {
            matrix[i][0] = 0;
        }

        // SEMI-GLOBAL
        for (int i = 1; i <= (length1); i++) {
            for (int j = 1; j <= (length2); j++) {
                // Comparisons use strict <, so on a tie the earlier candidate stays. The order is:
                // gap in sequence2, diagonal, gap in sequence1. The traceback tests the candidates
                // in the same order.
                double M = -1.0 * Double.POSITIVE_INFINITY;

                //Seq2 and gap
                costs.dupdate1(costs.getSList(j), j, i, length1, matrix, gap, log, sequence1, sequence2, weight, this);
                // The run spans rows getSList(j).get(0)+1 through i. The traceback later reads
                // getSrecList(j).get(i-1) for this cell, which relies on one entry being appended
                // per row in increasing i.
                double Seq2AndGap = costs.dcost(i, j, costs.getSList(j).get(0), matrix, scoreGapLog(gap, log, sequence1, sequence2, costs.getSList(j).get(0) + 1, i));
                // records where the gap starts, used by the traceback
                costs.getSrecList(j).add(costs.getSList(j).get(0) + 1);
                if (M < Seq2AndGap) {
                    M = Seq2AndGap;
                }

                // Seq1 and Seq2
                double scoreAlign = score(match, mismatch, substitutionMatrix, symbolList1.symbolAt(i), symbolList2.symbolAt(j));
                // score takes the substitution matrix value when it has one, else match or
                // mismatch.
                double SeqM = matrix[i - 1][j - 1] + scoreAlign;
                if (M < SeqM) {
                    M = SeqM;
                }

                //Seq1 and gap
                costs.iupdate1(costs.getRList(i), i, j, length2, matrix, gap, log, sequence2, sequence1, weight, this);
                // Mirror case with the sequences swapped: the run spans columns
                // getRList(i).get(0)+1 through j. getRrecList(i).get(j-1) becomes this cell's
                // record, because one entry is appended per column.
                double Seq1AndGap = costs.icost(i, j, costs.getRList(i).get(0), matrix, scoreGapLog(gap, log, sequence2, sequence1, costs.getRList(i).get(0) + 1, j));

                // records where the gap starts, used by the traceback
                costs.getRrecList(i).add(costs.getRList(i).get(0) + 1);
                if (M < Seq1AndGap) {
                    M = Seq1AndGap;
                }

                matrix[i][j] = M;//max
            }
        }
        // END SEMI-GLOBAL

        return matrix;
    }

    /**
     * Calcula o score de alinhamento final 
     * @param baseAlignment
     * @return
     */
    public static double getDistance(double match, double mismatch, double gap, double log, String[][] baseAlignment, double[] weight, SubstitutionMatrix substitutionMatrix) throws Exception {						 // matriz de substituicao utilizada

        // Sums a score over every pair of rows i < j, so n rows give n(n-1)/2 pairs. Residue pairs
        // score by the substitution matrix or match/mismatch. Gap runs score by the logarithmic
        // cost multiplied by both rows' weights. Each row is {id, aligned string}, and the parsed
        // id indexes weight.
        int k;
        Symbol base, second;

        //percorre matriz escore
        double columnScore = 0;
        double pairScore = 0;
        boolean open_gap = false, open_gapS = false;

        for (int i = 0; i < baseAlignment.length; i++) {
            for (int j = i + 1; j < baseAlignment.length; j++) {

                // parseInt throws NumberFormatException for a non-numeric id.
                int seq1 = Integer.parseInt(baseAlignment[i][0]);	//id da partição da sequencia 1
                int seq2 = Integer.parseInt(baseAlignment[j][0]);

                int gapLen1 = 0;
                open_gap = false;
                int gapLen2 = 0;
                open_gapS = false;
                pairScore = 0;

                int ini = 0;
                int fim = baseAlignment[i][1].length();

                int iniIntervaloposition = ini;
                int fimIntervaloposition = fim;
                boolean symbol = false;

                //CALCULA LIMITES
                while (!symbol && ini < fim) {
                    if (baseAlignment[i][1].substring(ini, ini + 1).equals("-") || baseAlignment[j][1].substring(ini, ini + 1).equals("-")) {
                        ini++;
                    } else {
                        iniIntervaloposition = ini;
                        symbol = true;
                    }
                }
                symbol = false;
                while (!symbol && fim > 0) {
                    if (baseAlignment[i][1].substring(fim - 1, fim).equals("-") || baseAlignment[j][1].substring(fim - 1, fim).equals("-")) {
                        fim--;
                    } else {
                        // Keeps the exclusive end, matching the loop bound below.
                        fimIntervaloposition = fim;
                        symbol = true;
                    }
                }
                //--------------------

                //for each column do
                for (k = iniIntervaloposition; k < fimIntervaloposition; k++) {
                    // k is 0-based but getSymbol is 1-based, hence k + 1.
                    base = getSymbol(baseAlignment, i, k + 1); //pega caracter
                    second = getSymbol(baseAlignment, j, k + 1); //pega caracter



                    // if both symbols are elements (not GAP) and the same
                    if ((base != GAP_SYMBOL) && (base == second)) {
                        try {
                            // Any exception from getValueAt, including the one a null matrix
                            // raises, falls back to match.
                            pairScore += substitutionMatrix.getValueAt(base, second);
                        } catch (Exception e) { //match
                            pairScore += match;
                        }

                        // A residue in both rows closes any open run in either row and adds that
                        // run's log2 extension cost.
                        if (open_gap) {
                            if (gapLen1 > 0) {
                                pairScore += log * (Math.log(gapLen1) / Math.log(2)) * weight[seq1] * weight[seq2];
                                gapLen1 = 0;
                            }

                            open_gap = false;
                        }

                        if (open_gapS) {
                            if (gapLen2 > 0) {
                                pairScore += log * (Math.log(gapLen2) / Math.log(2)) * weight[seq1] * weight[seq2];
                                gapLen2 = 0;
                            }

                            open_gapS = false;
                        }

                        // if both symbols are elements (not GAP) and different
                    } else if ((base != GAP_SYMBOL) && (second != GAP_SYMBOL) && (base != second)) {
                        try {
                            pairScore += substitutionMatrix.getValueAt(base, second);
                        } catch (Exception e) { //mismatch
                            pairScore += mismatch;
                        }

                        if (open_gap) {
                            if (gapLen1 > 0) {
                                pairScore += log * (Math.log(gapLen1) / Math.log(2)) * weight[seq1] * weight[seq2];
                                gapLen1 = 0;
                            }

                            open_gap = false;
                        }

                        if (open_gapS) {
                            if (gapLen2 > 0) {
                                pairScore += log * (Math.log(gapLen2) / Math.log(2)) * weight[seq1] * weight[seq2];
                                gapLen2 = 0;
                            }

                            open_gapS = false;
                        }

                        // if both symbols are gaps
                    } else if (base == GAP_SYMBOL && base == second) {
                        // Gap-gap columns add nothing but still close both runs. A gap run in one
                        // row split by such a column is therefore charged two openings.
                        pairScore += 0 * weight[seq1] * weight[seq2];

                        if (open_gap) {
                            if (gapLen1 > 0) {
                                pairScore += log * (Math.log(gapLen1) / Math.log(2)) * weight[seq1] * weight[seq2];
                                gapLen1 = 0;
                            }

                            open_gap = false;
                        }

                        if (open_gapS) {
                            if (gapLen2 > 0) {
                                pairScore += log * (Math.log(gapLen2) / Math.log(2)) * weight[seq1] * weight[seq2];
                                gapLen2 = 0;
                            }

                            open_gapS = false;
                        }

                        // si  gap de seqX
                    } else if (base == GAP_SYMBOL && second != GAP_SYMBOL) {
                        // The first gap of a run pays the opening cost; later ones only lengthen
                        // gapLen1. A run of n gaps thus costs gap + log*log2(n-1), times both
                        // weights. Example: weights 1, gap 3, log 2 and four gaps gives 3 +
                        // 2*log2(3) ≈ 6.17. The residue in seqY closes seqY's open run.
                        if (open_gapS) {
                            if (gapLen2 > 0) {
                                pairScore += log * (Math.log(gapLen2) / Math.log(2)) * weight[seq1] * weight[seq2];
                                gapLen2 = 0;
                            }

                            open_gapS = false;
                        }

                        if (open_gap) { //ESTENDO O GAP
                            gapLen1++;
                        } else { //começo gap
                            pairScore += gap * weight[seq1] * weight[seq2];
                            open_gap = true;
                        }

                        // si  gap de seqY
                    } else if (second == GAP_SYMBOL && base != GAP_SYMBOL) {
                        // The residue in seqX closes seqX's open run, as above for seqY.
                        if (open_gap) {
                            if (gapLen1 > 0) {
                                pairScore += log * (Math.log(gapLen1) / Math.log(2)) * weight[seq1] * weight[seq2];
                                gapLen1 = 0;
                            }

                            open_gap = false;
                        }

                        if (open_gapS) {
                            gapLen2++;
                        } else { //começo gap
                            pairScore += gap * weight[seq1] * weight[seq2];
                            open_gapS = true;
                        }
                    }
                }

                //TERMINA DE ATUALIZAR
                if (open_gap && gapLen1 > 0) {
                    pairScore += log * (Math.log(gapLen1) / Math.log(2)) * weight[seq1] * weight[seq2];
                }

                if (open_gapS && gapLen2 > 0) {
                    pairScore += log * (Math.log(gapLen2) / Math.log(2)) * weight[seq1] * weight[seq2];
                }

                columnScore += pairScore;
            }
        }

        return columnScore;
    }

    /**
     * Returns the double-presentation of pairwise alignment
     * 
     * Semi-Global
     * 
     * @return The alignment in double-presentation
     */
    public static String[][] getAlignment(int match, int mismatch, int gap, int log, SubstitutionMatrix substitutionMatrix, String sequence1, String sequence2, double[][] alignmentMatrix) throws Exception {
        // Expects the matrix the instance getAlignment produced for the same sequences and
        // parameters, because the gap records come from the shared costs object. Characters are
        // appended from the end backwards.
        SymbolList symbolList1 = ProteinTools.createProtein(sequence1);
        SymbolList symbolList2 = ProteinTools.createProtein(sequence2);

        String[][] alignment = new String[2][2];
        // Row ids "0" and "1" are the values getDistance parses to index its weight array.
        alignment[0][0] = "0";
        alignment[1][0] = "1";

        StringBuffer alignedSequence1 = new StringBuffer();
        StringBuffer alignedSequence2 = new StringBuffer();

        // Number of rows and columns in the global alignment matrix
        int i = sequence1.length();
        int j = sequence2.length();

        // puts '-' in one of seqs to represent gap
        int posI = sequence1.length();
        // Compares the best cell of the last column (rows 0..length1-1) with the best of the last
        // row, both seeded with the corner. Example: say the last column peaks at row 4 with 9 and
        // the last row never exceeds the corner value 7. The trace then starts at (4, length2),
        // and sequence1's residues after position 4 are written against gaps.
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
        // A tie goes to the else branch. If the last row never beats the corner, posJ stays
        // length2, nothing is appended, and the trace starts at the corner.
        if (maxI > maxJ) {
            i = posI;
            for (int k = sequence1.length(); k > posI; k--) {
                alignedSequence1.append(sequence1.charAt(k - 1));
                alignedSequence2.append('-');
            }
        } else {
            j = posJ;
            for (int k = sequence2.length(); k > posJ; k--) {
                alignedSequence1.append("-");
                alignedSequence2.append(sequence2.charAt((k - 1)));
            }
        }

        // End SEMI-GLOBAL

        // Finds best alignment of seqNumberI and seqNumberJ from the matrix
        while (i > 0 && j > 0) {
            // Gap in sequence2
            if (alignmentMatrix[i][j] == costs.dcost(i, j, costs.getSrecList(j).get(i - 1) - 1, alignmentMatrix, scoreGapLog(gap, log, sequence1, sequence2, costs.getSrecList(j).get(i - 1), i))) {
                // The test above rebuilds the fill's gap candidate. The recorded start s gives
                // dcost the same argument (s - 1) and scoreGapLog the same range (s..i), so == can
                // match the stored double. A match consumes the whole run: s = 3 at i = 5 writes
                // three residues of sequence1 against gaps and leaves i at 2.
                int indice = i;
                int consecutivegap = i - costs.getSrecList(j).get(i - 1) + 1;
                for (int k = 0; k < consecutivegap; k++) {
                    alignedSequence1.append(sequence1.charAt(i - 1));
                    alignedSequence2.append('-');
                    i--;
                }
            } else {

                double scoreAlign = score(match, mismatch, substitutionMatrix, symbolList1.symbolAt(i), symbolList2.symbolAt(j));

                // Aligment or mismatch
                if (alignmentMatrix[i][j] == (alignmentMatrix[i - 1][j - 1] + scoreAlign)) {
                    // appends chars to alignedSquence1 and 2
                    alignedSequence1.append(sequence1.charAt(i - 1));
                    alignedSequence2.append(sequence2.charAt(j - 1));


                    i--;
                    j--;

                    // Otherwise, there was a gap in sequence1
                } else if (alignmentMatrix[i][j] == costs.icost(i, j, costs.getRrecList(i).get(j - 1) - 1, alignmentMatrix, scoreGapLog(gap, log, sequence2, sequence1, costs.getRrecList(i).get(j - 1), j))) {
                    // Same rebuild for a gap run in sequence1, using getRrecList(i).get(j-1) and
                    // consuming j - start + 1 characters of sequence2.
                    int indice = j;
                    int consecutivegap = j - costs.getRrecList(i).get(j - 1) + 1;
                    for (int k = 0; k < consecutivegap; k++) {
                        alignedSequence1.append("-");
                        alignedSequence2.append(sequence2.charAt(j - 1));
                        j--;
                    }
                }
            }
        }

        // Ends sequence without previous gaps
        while (i > 0 || j > 0) {
            // Once one index reaches 0, the remaining prefix is written against gaps. The zero
            // first row and column mean this prefix added no cost in the matrix.
            if (i > 0) {
                alignedSequence1.append(sequence1.charAt(i - 1));
                alignedSequence2.append('-');
                i--;
            } else {
                alignedSequence1.append("-");
                alignedSequence2.append(sequence2.charAt(j - 1));
                j--;
            }
        }

        alignment[0][1] = alignedSequence1.reverse().toString();
        alignment[1][1] = alignedSequence2.reverse().toString();

        return alignment;
    }

    /**
     * The double-parameter abstract methods are not implemented here. Matrices come from the int
     * overload with a log factor, and scores come from the static getDistance.
     */
    @Override
    public double[][] getAlignment(double match, double mismatch, double gap, SubstitutionMatrix substitutionMatrix, String sequence1, String sequence2) throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public double getDistance(double match, double mismatch, double gap, SubstitutionMatrix substitutionMatrix, String sequence1, String sequence2) throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
