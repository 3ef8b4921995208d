/*
 * Merges two multiple alignments into one. Each input is reduced to a consensus string, the two
 * consensus strings are aligned globally with ProteinNW1970, and that pairwise result is replayed
 * column by column onto every row. A gap in an aligned consensus inserts a '-' column into all
 * rows of that input, while a residue advances that input by one column. The object is a lazily
 * created singleton holding the matrix and the aligner, and the weight argument is not read.
 */
package msa.methods.alignmentsGroup;

import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.alignment.Alignment;

/**
 * Combine two alignments to obtain one.
 * Works as a singleton class.
 *
 */
public class ConsensusAlignment extends AlignmentsGroup {

    private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
    private static short DEFAULT_MATCH 		 = 0;
    private static short DEFAULT_MISMATCH = 3;
    private static short GOP  = 12;
    private static short GEP  = 3;

    /**
     * Instance field initializers run after super() and before the constructor body, so this
     * matrix is already loaded when the constructor builds the aligner.
     */
    private SubstitutionMatrix substitutionMatrix = AlignmentUtil.getMatrix( Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME );
    private ProteinNW1970 aligner = null;

    private static ConsensusAlignment instance = null;

    private ConsensusAlignment() throws Exception {
        super();
        // The static constants go in as match, mismatch, gap open and gap extension, in that
        // order.
        aligner = new ProteinNW1970( substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP );
    }

    /**
     * Get the instance.
     * @return Singleton instance
     * @throws java.lang.Exception
     */
    public static ConsensusAlignment getInstance() throws Exception {
        // Creates the instance on the first call; later calls return the same object and its
        // aligner.
        if ( instance == null) {
            instance = new ConsensusAlignment();
        }
        return instance;
    }

    /**
     * Groups two alignments by globally aligning their consensus sequences.
     * @param alignment1 First alignment
     * @param alignment2 Second alignment
     * @param weight Sequence weights
     * @return Combined alignment
     * @throws java.lang.Exception
     */
    @Override
    public String[][] groupAlignments( String[][] alignment1, String[][] alignment2, double[] weight ) throws Exception {

        String consensus1 = AlignmentUtil.getConsensus( alignment1, substitutionMatrix );
        String consensus2 = AlignmentUtil.getConsensus( alignment2, substitutionMatrix );

        // consensus1 goes in first, so its aligned form is read back from the "query" row and
        // consensus2's from the "subject" row.
        Alignment alignment = aligner.getAlignment( consensus1, consensus2 );
        // Rewriting '~' to '-' lets the walk below test a single gap character.
        String consensusAligned1 = alignment.symbolListForLabel( "query" ).seqString().replace( '~','-' );
        String consensusAligned2 = alignment.symbolListForLabel( "subject" ).seqString().replace( '~','-' );

        // Drops the reference to the pairwise alignment and requests a garbage collection; only
        // the two strings are used from here on.
        alignment = null;
        System.gc();

        int numberOfSequences1 = alignment1.length;
        int numberOfSequences2 = alignment2.length;
        int numberOfSequences = numberOfSequences1 + numberOfSequences2;
        // The walk reads both aligned strings at index i, so consensusAligned2 must be at least
        // this long. Each output row gets exactly one character per column, so every row ends with
        // this length.
        int alignmentLength = consensusAligned1.length();

        StringBuffer[] alignmentGroup = new StringBuffer[numberOfSequences];
        for ( int i=0; i<numberOfSequences; i++ ) {
            alignmentGroup[i] = new StringBuffer();
        }

        // index1 and index2 count how many input columns of alignment1 and alignment2 have been
        // consumed so far.
        int index1 = 0;
        int index2 = 0;
        // Example: with consensusAligned1 "AC-D", the row "ACD" becomes "AC-D" and the row "A-D"
        // becomes "A--D". With consensusAligned2 "A-GD", the row "AGD" becomes "A-GD".
        for ( int i=0; i<alignmentLength; i++ ) {

            if ( consensusAligned1.charAt( i ) == '-' ) {
                for ( int j=0; j<numberOfSequences1; j++ ) {
                    alignmentGroup[j].append( '-' );
                }
            } else {
                for ( int j=0; j<numberOfSequences1; j++ ) {
                    // A row shorter than the consumed column count gets '-' instead of causing an
                    // index error.
                    if ( index1 < alignment1[j][1].length() ) {
                        alignmentGroup[j].append( alignment1[j][1].charAt( index1 ) );
                    } else {
                        alignmentGroup[j].append( '-' );
                    }
                }
                index1++;
            }

            if ( consensusAligned2.charAt( i ) == '-' ) {
                for ( int j=0; j<numberOfSequences2; j++ ) {
                    alignmentGroup[numberOfSequences1+j].append( '-' );
                }
            } else {
                for ( int j=0; j<numberOfSequences2; j++ ) {
                    if ( index2 < alignment2[j][1].length() ) {
                        alignmentGroup[numberOfSequences1+j].append( alignment2[j][1].charAt( index2 ) );
                    } else {
                        alignmentGroup[numberOfSequences1+j].append( '-' );
                    }
                }
                index2++;
            }
        }

        // Rows of alignment1 come first, then those of alignment2, each keeping its name from
        // column 0.
        String[][] newAlignment = new String[numberOfSequences][2];
        for ( int i=0; i<numberOfSequences1; i++ ) {
            newAlignment[i][0] = alignment1[i][0];
            newAlignment[i][1] = alignmentGroup[i].toString();
        }
        for ( int i=0; i<numberOfSequences2; i++ ) {
            newAlignment[numberOfSequences1+i][0] = alignment2[i][0];
            newAlignment[numberOfSequences1+i][1] = alignmentGroup[numberOfSequences1+i].toString();
        }

        return newAlignment;

    }

    /**
     * The distance-matrix variant is not implemented and always throws.
     */
    @Override
    public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double[] weight, double[][] distanceMatrix) throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
