/*
 * Merges two multiple alignments into one. It builds a consensus per input with its own
 * getConsensus, aligns the two consensus strings through ProteinSW1981's getAlignmentRecursivo,
 * and replays the result column by column onto every row. The aligned strings may not consume
 * every input column, so leftover columns are appended afterwards and rows are padded with '-' to
 * the longest. The object is a lazily created singleton holding the matrix and the aligner, and
 * the weight argument is not read.
 */
package msa.methods.alignmentsGroup;

import msa.methods.pairwiseAlignment.ProteinSW1981;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.ProteinTools;
import org.biojava.bio.alignment.Alignment;
import org.biojava.bio.symbol.Symbol;
import org.biojava.bio.symbol.SymbolList;

/**
 * Combine two alignments to obtain one.
 * Works as a singleton class.
 *
 */
public class ConsensusAlignmentLocal extends AlignmentsGroup {

    private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
    private static short DEFAULT_MATCH 		 = 0;
    private static short DEFAULT_MISMATCH = 3;
    private static short GOP  = 12;
    private static short GEP  = 3;

    /**
     * Initialized before the constructor body runs, so the aligner built there receives the loaded
     * matrix.
     */
    private SubstitutionMatrix substitutionMatrix = AlignmentUtil.getMatrix( Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME );
    private ProteinSW1981 aligner = null;
    
    private static ConsensusAlignmentLocal instance = null;

    private ConsensusAlignmentLocal() throws Exception {
        super();
        // The static constants go in as match, mismatch, gap open and gap extension, in that
        // order.
        aligner = new ProteinSW1981( substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP );
    }

    /**
     * Get the instance.
     * @return Singleton instance
     * @throws java.lang.Exception
     */
    public static ConsensusAlignmentLocal getInstance() throws Exception {
        // Creates the instance on the first call; later calls reuse it.
        if ( instance == null) {
            instance = new ConsensusAlignmentLocal();
        }
        return instance;
    }

    
    /**
     * For each column, picks the letter from aminoacidList whose summed substitution score against
     * all non-gap residues in that column is highest, and concatenates the winners into the
     * consensus.
     */
    public static String getConsensus( String[][] alignment, SubstitutionMatrix substitutionMatrix ) throws Exception {

        String consensus = "";
        int numberOfSequences = alignment.length;
        // The column count comes from the first row, so the array must not be empty and every row
        // must be at least this long.
        int alignmentColumns = alignment[0][1].length();

        String aminoacidList = "ARNDCQEGHILKMFPSTWYVBZX";
        // aminoacidList has 23 letters, so each column costs 23 times the row count in matrix
        // lookups.
        SymbolList aminoacidSymbolList = ProteinTools.createProtein( aminoacidList );

        SymbolList[] convertedAlignment = new SymbolList[numberOfSequences];
        for ( int i=0; i<numberOfSequences; i++ ) {
            // Each row is converted to a SymbolList once here, so the column loop below does no
            // parsing.
            convertedAlignment[i] = ProteinTools.createProtein( alignment[i][1] );
        }

        for ( int i=0; i<alignmentColumns; i++ ) {
            int maxScore = Integer.MIN_VALUE;
            char maxBase = '-';
            for ( int j=0; j<aminoacidList.length(); j++ ) {
                // BioJava SymbolList positions start at 1, hence j+1 here and i+1 below.
                Symbol aminoacid = aminoacidSymbolList.symbolAt( j+1 );
                int score = 0;
                for ( int k=0; k<numberOfSequences; k++ ) {
                    Symbol curBase = convertedAlignment[k].symbolAt( i+1 );
                    // Residues equal to GAP_SYMBOL add nothing, so a column made only of such
                    // symbols scores 0 for every letter.
                    if ( curBase != GAP_SYMBOL ) {
                        score += substitutionMatrix.getValueAt( aminoacid, curBase );
                    }
                }
                // The strict comparison keeps the earliest letter on ties. An all-gap column
                // therefore yields 'A', the first letter, whose 0 beats Integer.MIN_VALUE and
                // cannot be beaten by later zeros.
                if ( score > maxScore ) {
                    maxScore = score;
                    maxBase = aminoacidList.charAt( j );
                }
            }
            consensus += maxBase;
        }

        return consensus;
        
    }
    
    
    /**
     * Groups two alignments by locally aligning their consensus sequences.
     * @param alignment1 First alignment
     * @param alignment2 Second alignment
     * @param weight Sequence weights
     * @return Combined alignment
     * @throws java.lang.Exception
     */
    @Override
    public String[][] groupAlignments( String[][] alignment1, String[][] alignment2, double[] weight ) throws Exception {

        int numberOfSequencesAux = alignment1.length;
        
        String consensus1 = ConsensusAlignmentLocal.getConsensus( alignment1, substitutionMatrix );
        String consensus2 = ConsensusAlignmentLocal.getConsensus( alignment2, substitutionMatrix );

        // Uses the local aligner's getAlignmentRecursivo, so the aligned consensus strings need
        // not span every column of either input.
        Alignment alignment = aligner.getAlignmentRecursivo(consensus1, consensus2);
        
        // The "query" row is consensus1's aligned form and "subject" is consensus2's; '~' becomes
        // '-' so the walk tests one gap character.
        String consensusAligned1 = alignment.symbolListForLabel( "query" ).seqString().replace( '~','-' );
        String consensusAligned2 = alignment.symbolListForLabel( "subject" ).seqString().replace( '~','-' );

        int numberOfSequences1 = alignment1.length;
        int numberOfSequences2 = alignment2.length;
        int numberOfSequences = numberOfSequences1 + numberOfSequences2;
        int alignmentLength = consensusAligned1.length();

        StringBuffer[] alignmentGroup = new StringBuffer[numberOfSequences];
        for ( int i=0; i<numberOfSequences; i++ ) {
            alignmentGroup[i] = new StringBuffer();
        }

        // Both counters start at 0, so non-gap positions of each aligned consensus map to input
        // columns 0, 1, 2 and onward in order.
        int index1 = 0;
        int index2 = 0;
        // Example: if consensus1 has 6 columns and consensusAligned1 is "ABC", index1 ends at 3
        // and columns 3 to 5 are left for the tail step below.
        for ( int i=0; i<alignmentLength; i++ ) {

            if ( consensusAligned1.charAt( i ) == '-' ) {
                for ( int j=0; j<numberOfSequences1; j++ ) {
                    alignmentGroup[j].append( '-' );
                }
            } else {
                for ( int j=0; j<numberOfSequences1; j++ ) {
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
        
        // Append the remaining columns of each sequence, then pad the rest to equal length
        int max_length = 0;
        
        // All columns from index1 or index2 onward are taken. If they hold only '-', the row
        // gets nothing here.
        for ( int j=0; j<numberOfSequences1; j++ ) {
              // substring(index1) takes every column from the first one not consumed by the walk
              // through the end of the row.
              if (index1 < alignment1[j][1].length()) {
                      if (alignment1[j][1].substring( index1 ).replace( "-", "" ).length() > 0) {
                          alignmentGroup[j].append( alignment1[j][1].substring( index1 ) );
                          // max_length only tracks rows that received a tail, so it ends as the
                          // longest such row.
                          if ( alignmentGroup[j].toString().length() > max_length) {
                              max_length = alignmentGroup[j].toString().length();
                          }
                      }
              } 
        }

    	// Same tail handling for alignment2's rows, which sit after alignment1's in
    	// alignmentGroup.
    	for ( int j=0; j<numberOfSequences2; j++ ) {
             if (  index2 < alignment2[j][1].length() ) {
                 if ( alignment2[j][1].substring( index2 ).replace( "-", "" ).length() > 0 ) {
                      alignmentGroup[numberOfSequences1+j].append( alignment2[j][1].substring( index2 ) );
                      if (alignmentGroup[numberOfSequences1+j].toString().length() > max_length) {
                          max_length = alignmentGroup[numberOfSequences1+j].toString().length();
                      }
                 }
             }
        }
        
    	// Before this step every row has alignmentLength characters plus any remaining columns.
    	// Short rows are padded with '-' until they reach max_length. Example: rows of 10 and 13
    	// both end at 13.
    	for ( int j=0; j<numberOfSequences1; j++ ) {
            // If no row received a tail, max_length is still 0, so neither padding loop adds
            // anything and every row keeps alignmentLength characters.
            while ( alignmentGroup[j].toString().length() < max_length)
            {
                  alignmentGroup[j].append( '-' );
            }
        }

       for ( int j=0; j<numberOfSequences2; j++ ) {
           while ( alignmentGroup[numberOfSequences1+j].toString().length() < max_length) {
               alignmentGroup[numberOfSequences1+j].append( '-' );    
           }
       }
        
        
        // Rows of alignment1 come first, then alignment2, each keeping its name from column 0.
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
