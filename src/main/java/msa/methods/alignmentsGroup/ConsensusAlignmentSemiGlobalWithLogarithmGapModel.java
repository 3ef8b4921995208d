/*
 * Merges two multiple alignments by aligning their consensus strings with a semi-global aligner
 * that uses a logarithmic gap model, then inserting the resulting gaps into every row of each
 * group. The consensus is the amino acid with the best summed substitution score against each
 * column, not a vote count. Only the three-argument groupAlignments merges; the overload taking a
 * distance matrix throws.
 */
package msa.methods.alignmentsGroup;

import msa.methods.pairwiseAlignment.LogarithmSemiGlobalPairwiseAlignment;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.ProteinTools;
import org.biojava.bio.symbol.Symbol;
import org.biojava.bio.symbol.SymbolList;

public class ConsensusAlignmentSemiGlobalWithLogarithmGapModel extends AlignmentsGroup {

    /**
     * Fixed scoring values passed unchanged to both aligner calls in groupAlignments.
     */
    private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
    private static int MATCH = 1;
    private static int MISMATCH = -3;
    private static int GAP = -8;
    private static int LOG = -5;

    /**
     * Loaded when the instance is built, but groupAlignments loads its own local BLOSUM62 matrix,
     * which shadows this field there.
     */
    private SubstitutionMatrix substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
    private LogarithmSemiGlobalPairwiseAlignment aligner = LogarithmSemiGlobalPairwiseAlignment.getInstance();
    private static ConsensusAlignmentSemiGlobalWithLogarithmGapModel instance = null;

    private ConsensusAlignmentSemiGlobalWithLogarithmGapModel() throws Exception{
    }

    /**
     * Creates the single instance on the first call. The field initializers load the matrix and
     * fetch the aligner at that point, so their exceptions surface here.
     */
    public static ConsensusAlignmentSemiGlobalWithLogarithmGapModel getInstance() throws Exception{
        if (instance == null) {
            instance = new ConsensusAlignmentSemiGlobalWithLogarithmGapModel();
        }
        return instance;
    }

    /**
     * Each column is scored against every one of the 23 candidate letters, and the letter with the
     * highest sum is kept. Rows are parsed by ProteinTools, so each must hold protein alphabet
     * symbols and be at least as long as the first row, which sets the column count.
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
            // A column of only gaps scores 0 for every letter, and 0 beats Integer.MIN_VALUE, so
            // the first letter A is chosen; the initial '-' is never kept.
            int maxScore = Integer.MIN_VALUE;
            char maxBase = '-';
            for (int j = 0; j < aminoacidList.length(); j++) {
                // BioJava symbol lists are 1-based, hence j + 1 here and i + 1 below.
                Symbol aminoacid = aminoacidSymbolList.symbolAt(j + 1);
                int score = 0;

                for (int k = 0; k < numberOfSequences; k++) {
                    Symbol curBase = convertedAlignment[k].symbolAt(i + 1);
                    // Symbols equal to GAP_SYMBOL are skipped, so they add nothing to any
                    // candidate's sum.
                    if (curBase != GAP_SYMBOL) {
                        score += substitutionMatrix.getValueAt(aminoacid, curBase);
                    }
                }

                // A strict greater-than keeps the earlier letter of aminoacidList when two
                // candidates tie.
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
        SubstitutionMatrix substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, Constants.PROTEIN_COST_MATRIX_BLOSUM62);
        boolean semiGlobal = true;

        String consensus1 = getConsensus(alignment1, substitutionMatrix);
        String consensus2 = getConsensus(alignment2, substitutionMatrix);

        // The first call returns a score matrix that the second call needs to produce the aligned
        // pair. Row [0][1] and row [1][1] of the second call's result hold the two aligned
        // consensus strings.
        double[][] alignmentMatrix = this.aligner.getAlignment(MATCH, MISMATCH, GAP, LOG, substitutionMatrix, consensus1, consensus2);
        String[][] ConsensusAligned = this.aligner.getAlignment(MATCH, MISMATCH, GAP, LOG, substitutionMatrix, consensus1, consensus2, alignmentMatrix);
        String consensusAligned1 = ConsensusAligned[0][1];
        String consensusAligned2 = ConsensusAligned[1][1];

        int numberOfSequences1 = alignment1.length;
        int numberOfSequences2 = alignment2.length;
        int numberOfSequences = numberOfSequences1 + numberOfSequences2;
        // The merge then works like the affine class: a gap in an aligned consensus adds a gap
        // column to that whole group, and a residue copies the next original column, with short
        // rows padded by gaps.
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
        // The first group's rows come first, then the second group's, with the input names kept.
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
        // Always throws, so this class can only merge through the three-argument overload.
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
