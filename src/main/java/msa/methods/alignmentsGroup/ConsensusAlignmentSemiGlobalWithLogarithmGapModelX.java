/*
 * Uses the same consensus-then-align merge as the logarithmic-gap class, but its scores and
 * substitution matrix are instance fields that a public constructor can set. The private
 * constructor fills them with defaults and backs getInstance. Each object made through the public
 * constructor is separate from that shared instance. groupAlignments uses the instance's matrix
 * both to build the consensus strings and to align them, so a custom matrix affects both steps.
 */
package msa.methods.alignmentsGroup;

import msa.methods.pairwiseAlignment.LogarithmSemiGlobalPairwiseAlignment;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.ProteinTools;
import org.biojava.bio.symbol.Symbol;
import org.biojava.bio.symbol.SymbolList;

public class ConsensusAlignmentSemiGlobalWithLogarithmGapModelX extends AlignmentsGroup {

    /**
     * Defaults kept by the private constructor. The public constructor overwrites the four scores
     * and loads its matrix from its own filename argument instead of MATRIX_FILENAME.
     */
    private String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
    private int MATCH = 1;
    private int MISMATCH = -3;
    private int GAP = -8;
    private int LOG = -5;

    private SubstitutionMatrix substitutionMatrix;
    private LogarithmSemiGlobalPairwiseAlignment aligner;
    private static ConsensusAlignmentSemiGlobalWithLogarithmGapModelX instance = null;

    private ConsensusAlignmentSemiGlobalWithLogarithmGapModelX() throws Exception {
        substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, this.MATRIX_FILENAME);
        this.aligner = LogarithmSemiGlobalPairwiseAlignment.getInstance();
    }

    /**
     * Builds an independently configured merger; getInstance never returns an object made here.
     */
    public ConsensusAlignmentSemiGlobalWithLogarithmGapModelX(int match, int mismatch, int gap, int log, String matrixFilename) throws Exception {
        this.MATCH = match;
        this.MISMATCH = mismatch;
        this.GAP = gap;
        this.LOG = log;

        substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, matrixFilename);
        this.aligner = LogarithmSemiGlobalPairwiseAlignment.getInstance();
    }

    /**
     * Creates the default-configured instance on the first call and caches it for every later
     * call.
     */
    public static ConsensusAlignmentSemiGlobalWithLogarithmGapModelX getInstance() throws Exception {
        if (instance == null) {
            instance = new ConsensusAlignmentSemiGlobalWithLogarithmGapModelX();
        }
        return instance;
    }

    /**
     * Each column becomes the best-scoring of the 23 candidate letters, summed against the
     * column's non-gap symbols. Example with BLOSUM62, column L, L, I: L scores 4 + 4 + 2 = 10
     * against I's 2 + 2 + 4 = 8, so L is chosen. Every row must be at least as long as the first
     * row.
     */
    public static String getConsensus(String[][] alignment, SubstitutionMatrix substitutionMatrix) throws Exception {
        String consensus = "";
        int numberOfSequences = alignment.length;
        int alignmentColumns = alignment[0][1].length();

        String aminoacidList = "ARNDCQEGHILKMFPSTWYVBZX";
        SymbolList aminoacidSymbolList = ProteinTools.createProtein(aminoacidList);

        SymbolList[] convertedAlignment = new SymbolList[numberOfSequences];
        for (int i = 0; i < numberOfSequences; i++) {
            convertedAlignment[i] = ProteinTools.createProtein(alignment[i][1]);
        }

        // For each column pick the amino acid with the highest summed substitution score
        for (int i = 0; i < alignmentColumns; i++) {
            // With a column of only gaps, every letter scores 0, which beats Integer.MIN_VALUE, so
            // A, the first letter, is chosen.
            int maxScore = Integer.MIN_VALUE;
            char maxBase = '-';
            for (int j = 0; j < aminoacidList.length(); j++) {
                Symbol aminoacid = aminoacidSymbolList.symbolAt(j + 1);
                int score = 0;

                for (int k = 0; k < numberOfSequences; k++) {
                    Symbol curBase = convertedAlignment[k].symbolAt(i + 1);
                    // Gap symbols add nothing to a candidate's sum. The strict comparison below
                    // keeps the earlier letter of aminoacidList on a tie.
                    if (curBase != GAP_SYMBOL) {
                        score += substitutionMatrix.getValueAt(aminoacid, curBase);
                    }
                }

                if (score > maxScore) {
                    maxScore = score;
                    maxBase = aminoacidList.charAt(j);
                }
            }

            consensus += maxBase;
        }

        return consensus;
    }

    @Override
    public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double weight[]) throws Exception {
        boolean semiGlobal = true;

        String consensus1 = getConsensus(alignment1, substitutionMatrix);
        String consensus2 = getConsensus(alignment2, substitutionMatrix);

        // The first call yields the score matrix, and the static second call uses it to return the
        // aligned consensus pair. Both calls use this instance's scores and matrix.
        double[][] alignmentMatrix = this.aligner.getAlignment(MATCH, MISMATCH, GAP, LOG, substitutionMatrix, consensus1, consensus2);
        String[][] ConsensusAligned = LogarithmSemiGlobalPairwiseAlignment.getAlignment(MATCH, MISMATCH, GAP, LOG, substitutionMatrix, consensus1, consensus2, alignmentMatrix);
        String consensusAligned1 = ConsensusAligned[0][1];
        String consensusAligned2 = ConsensusAligned[1][1];

        int numberOfSequences1 = alignment1.length;
        int numberOfSequences2 = alignment2.length;
        int numberOfSequences = numberOfSequences1 + numberOfSequences2;
        // Gap replay: a gap in an aligned consensus inserts a gap column across that group, and a
        // residue copies the group's next original column, padding rows that are too short.
        int alignmentLength = consensusAligned1.length();
        StringBuffer[] alignmentGroup = new StringBuffer[numberOfSequences];
        for (int i = 0; i < numberOfSequences; i++) {
            alignmentGroup[i] = new StringBuffer();
        }
        int index1 = 0;
        int index2 = 0;
        for (int i = 0; i < alignmentLength; i++) {
            if (consensusAligned1.charAt(i) == '-') {
                for (int j = 0; j < numberOfSequences1; j++) {
                    alignmentGroup[j].append('-');
                }
            } else {
                for (int j = 0; j < numberOfSequences1; j++) {
                    if (index1 < alignment1[j][1].length()) {
                        alignmentGroup[j].append(alignment1[j][1].charAt(index1));
                    } else {
                        alignmentGroup[j].append('-');
                    }
                }
                index1++;
            }
            if (consensusAligned2.charAt(i) == '-') {
                for (int j = 0; j < numberOfSequences2; j++) {
                    alignmentGroup[numberOfSequences1 + j].append('-');
                }
            } else {
                for (int j = 0; j < numberOfSequences2; j++) {
                    if (index2 < alignment2[j][1].length()) {
                        alignmentGroup[numberOfSequences1 + j].append(alignment2[j][1].charAt(index2));
                    } else {
                        alignmentGroup[numberOfSequences1 + j].append('-');
                    }
                }
                index2++;
            }
        }
        // The first group's rows, then the second group's, each with its original name.
        String[][] newAlignment = new String[numberOfSequences][2];
        for (int i = 0; i < numberOfSequences1; i++) {
            newAlignment[i][0] = alignment1[i][0];
            newAlignment[i][1] = alignmentGroup[i].toString();
        }
        for (int i = 0; i < numberOfSequences2; i++) {
            newAlignment[numberOfSequences1 + i][0] = alignment2[i][0];
            newAlignment[numberOfSequences1 + i][1] = alignmentGroup[numberOfSequences1 + i].toString();
        }
        return newAlignment;
    }

    @Override
    public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double weight[], double[][] distanceMatrix) throws Exception {
        // Always throws; only the three-argument overload merges.
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
