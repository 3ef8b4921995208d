/*
 * Merges two multiple alignments into one. Each alignment is reduced to a consensus string, the
 * two consensus strings are aligned semi-globally with affine gap costs, and the gaps of that
 * pairwise result are replayed onto every row of its group. getConsensus builds the majority
 * residue of each column, and both groupAlignments overloads call it once per input before handing
 * the results to the shared pairwise aligner. The four-argument overload reads its gap costs and
 * matrix file from DeterminingGroupParameters, while the three-argument one uses BLOSUM62 and the
 * static defaults. Input and output rows are [name, aligned text] pairs.
 */
package msa.methods.alignmentsGroup;

import solrirex.datatypes.AlignmentResult;
import solrirex.datatypes.Sequence;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import msa.methods.pairwiseAlignment.SemiGlobalPairwiseAlignmentWithAffineGapModel;
import msa.methods.parameters.DeterminingGroupParameters;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class ConsensusAlignmentSemiGlobalWithAffineGapModel extends AlignmentsGroup {

    /**
     * Match and mismatch scores handed to the pairwise aligner by both overloads, alongside the
     * substitution matrix.
     */
    private static int MATCH = 1;
    private static int MISMATCH = -3;
    /**
     * Default gap opening and extension costs: they seed DeterminingGroupParameters.getInstance
     * and are used as they are by the three-argument overload.
     */
    private static int GOP = -12;
    private static int GEP = -3;
    /**
     * Shared pairwise aligner, set once in the constructor and reused by every merge.
     */
    private SemiGlobalPairwiseAlignmentWithAffineGapModel aligner = null;
    private static ConsensusAlignmentSemiGlobalWithAffineGapModel instance = null;

    private ConsensusAlignmentSemiGlobalWithAffineGapModel() throws Exception {
        aligner = SemiGlobalPairwiseAlignmentWithAffineGapModel.getInstance();
    }

    /**
     * Creates the single instance on the first call and returns that same object afterwards; an
     * exception from fetching the aligner's own instance propagates out of here.
     */
    public static ConsensusAlignmentSemiGlobalWithAffineGapModel getInstance() throws Exception {
        if (instance == null) {
            instance = new ConsensusAlignmentSemiGlobalWithAffineGapModel();
        }
        return instance;
    }

    /**
     * Builds a majority consensus by counting, for each column, the non-gap symbols across all
     * rows and keeping the most frequent one. The column count comes from the first row, so the
     * alignment needs at least one row and every row must be at least that long. Example: a column
     * A, C, C, - gives C (2 against 1), and a column holding only gaps gives '-'.
     */
    public static String getConsensus(String[][] alignment) throws Exception {
        String consensus = "";
        int numberOfSequences = alignment.length;
        int alignmentColumns = alignment[0][1].length();
        for (int i = 0; i < alignmentColumns; i++) {
            Map<Character, Integer> frequences = new TreeMap<Character, Integer>();
            for (int j = 0; j < numberOfSequences; j++) {
                char symbol = alignment[j][1].charAt(i);

                if (symbol != '-') {
                    if (frequences.containsKey(symbol)) {
                        frequences.put(symbol, (frequences.get(symbol).intValue() + 1));
                    } else {
                        frequences.put(symbol, 1);
                    }
                }
            }
            // TreeMap iterates keys in ascending character order and the test below is a strict
            // greater-than, so on a tie the smallest character wins: a column A, C yields A.
            Iterator<Character> itKeys = frequences.keySet().iterator();
            Character maxKey = null;
            int maxFrequence = -1;
            while (itKeys.hasNext()) {
                Character key = itKeys.next();
                if ((maxKey == null) || (frequences.get(key).intValue() > maxFrequence)) {
                    maxKey = key;
                    maxFrequence = frequences.get(key).intValue();
                }
            }
            Character consensusSymbol = maxKey;
            if (consensusSymbol != null) {
                consensus += consensusSymbol;
            } else {
                consensus += '-';
            }
        }
        return consensus;
    }

    @Override
    public String[][] groupAlignments(String[][] alignment1,
            String[][] alignment2, double weight[], double[][] distanceMatrix)
            throws Exception {

        // The parameters are derived from both input alignments and the distance matrix before the
        // gap costs and the matrix file name are read back from them.
        DeterminingGroupParameters parameters = DeterminingGroupParameters.getInstance(GOP, GEP);
        parameters.setParameters(alignment1, alignment2, distanceMatrix, "blosum");
        
        // This call's gap costs; the static defaults stay as they are.
        int gop = (int) parameters.getGroupGop();
        // The casts truncate toward zero, so a group cost of -11.7 becomes -11.
        int gep = (int) parameters.getGroupGep();

        SubstitutionMatrix substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, parameters.getMatrixFileName());
        boolean semiGlobal = true;

        // Ids "1" and "2" only label the consensus sequences for the aligner; the final rows keep
        // the names from the input alignments.
        Sequence consensus1 = new Sequence("1", getConsensus(alignment1), true);
        Sequence consensus2 = new Sequence("2", getConsensus(alignment2), true);
        AlignmentResult alignmentResult = aligner.getAlignment(MATCH, MISMATCH, gop, gep, substitutionMatrix, consensus1, consensus2);
        // The aligned rows hold residues and gaps only
        String consensusAligned1 = alignmentResult.getFirstSequence().getSequence();
        String consensusAligned2 = alignmentResult.getSecondSequence().getSequence();

        int numberOfSequences1 = alignment1.length;
        int numberOfSequences2 = alignment2.length;
        int numberOfSequences = numberOfSequences1 + numberOfSequences2;
        // Output length equals the aligned first consensus. The loop also reads the second aligned
        // consensus at the same positions, so both aligned strings must have the same length.
        int consensusSequenceLength = consensusAligned1.length();
        StringBuffer[] alignmentGroup = new StringBuffer[numberOfSequences];
        for (int i = 0; i < numberOfSequences; i++) {
            alignmentGroup[i] = new StringBuffer();
        }
        // index1 and index2 point at the next unused column of each input alignment. Each one
        // advances only when its consensus has a residue, so the original columns are replayed in
        // order. Example: consensus AC aligned as A-C against ADC copies column 0, adds a gap,
        // then copies column 1 into every row of the first group.
        int index1 = 0;
        int index2 = 0;
        for (int i = 0; i < consensusSequenceLength; i++) {
            if (consensusAligned1.charAt(i) == '-') {
                for (int j = 0; j < numberOfSequences1; j++) {
                    alignmentGroup[j].append('-');
                }
            } else {
                for (int j = 0; j < numberOfSequences1; j++) {
                    // A row shorter than the current column is padded with a gap instead of
                    // throwing.
                    if (index1 < alignment1[j][1].length()) {
                        alignmentGroup[j].append(alignment1[j][1].charAt(index1));
                    } else {
                        alignmentGroup[j].append('-');
                    }
                }
                index1++;
            }
            // The second group is handled on its own at the same column, writing into the buffers
            // that start at numberOfSequences1.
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

        // Rows of the first alignment come first, then those of the second, each keeping its
        // original name in slot 0.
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
    public String[][] groupAlignments(String[][] alignment1,
            String[][] alignment2, double weight[]) throws Exception {

        // Same merge as the distance-matrix overload, but with BLOSUM62 and the static GOP/GEP.
        SubstitutionMatrix substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, Constants.PROTEIN_COST_MATRIX_BLOSUM62);
        boolean semiGlobal = true;

        Sequence consensus1 = new Sequence("1", getConsensus(alignment1), true);
        Sequence consensus2 = new Sequence("2", getConsensus(alignment2), true);
        // The gap costs here are the static fields, so changing GOP or GEP changes this path
        // directly.
        AlignmentResult alignmentResult = aligner.getAlignment(MATCH, MISMATCH, GOP, GEP, substitutionMatrix, consensus1, consensus2);
        // The aligned rows hold residues and gaps only
        String consensusAligned1 = alignmentResult.getFirstSequence().getSequence();
        String consensusAligned2 = alignmentResult.getSecondSequence().getSequence();

        int numberOfSequences1 = alignment1.length;
        int numberOfSequences2 = alignment2.length;
        int numberOfSequences = numberOfSequences1 + numberOfSequences2;
        int consensusSequenceLength = consensusAligned1.length();
        StringBuffer[] alignmentGroup = new StringBuffer[numberOfSequences];
        for (int i = 0; i < numberOfSequences; i++) {
            alignmentGroup[i] = new StringBuffer();
        }
        int index1 = 0;
        int index2 = 0;
        // Same gap replay as the four-argument overload: a gap in an aligned consensus adds a gap
        // column to every row of that group, and a residue copies the next original column.
        for (int i = 0; i < consensusSequenceLength; i++) {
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

        // Same layout as the other overload: the first group's rows, then the second group's.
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
}
