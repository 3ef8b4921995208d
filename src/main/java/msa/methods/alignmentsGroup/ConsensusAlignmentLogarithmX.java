package msa.methods.alignmentsGroup;

import msa.methods.pairwiseAlignment.LogarithmPairwiseAlignment;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.ProteinTools;
import org.biojava.bio.symbol.Symbol;
import org.biojava.bio.symbol.SymbolList;

/**
 * This class implements a progressive profile alignment. 
 * 
 */

public class ConsensusAlignmentLogarithmX extends AlignmentsGroup{
    /**
     * The scoring settings are instance fields. An object built with the public constructor keeps
     * its own values, while getInstance always returns the defaults.
     */
    private String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
    private int MATCH = 1;
    private int MISMATCH = -3;
    private int GAP = -8;
    private int LOG=-5;
    private SubstitutionMatrix substitutionMatrix;
    private LogarithmPairwiseAlignment aligner;
    private static ConsensusAlignmentLogarithmX instance = null;
    
    /**
     * Private constructor used by the singleton pattern.
     */
    private ConsensusAlignmentLogarithmX() throws Exception {        
        substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
        aligner = LogarithmPairwiseAlignment.getInstance(); 
    }
    
    /**
     * Creates an object outside the singleton, with its own scores and a matrix loaded from the
     * given name. The shared instance returned by getInstance is not affected.
     */
    public ConsensusAlignmentLogarithmX(Integer match, Integer mismatch, Integer gap, Integer log, String matrixFilename) throws Exception{
        MATCH=match;
        MISMATCH=mismatch;
        GAP=gap;
        LOG=log;
        substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, matrixFilename);
        aligner = LogarithmPairwiseAlignment.getInstance();
    }
    
    /**
     * Singleton pattern. 
     * @return the current instance of this object.
     * @throws java.lang.Exception
     */
    public static ConsensusAlignmentLogarithmX getInstance() throws Exception{
        if(instance == null)
            instance = new  ConsensusAlignmentLogarithmX();        
        return instance;
    }

    
    public static String getConsensus(String[][] alignment, SubstitutionMatrix substitutionMatrix) throws Exception{
        //Initializing variables
        String consensus = ""; //contains the consensus sequence of the compressed aligned-set

        //Getting parameters
        int numberOfSequences = alignment.length; //number of sequences in the aligned-set
        // The first row fixes the column count, so every row must have that length. An empty array
        // fails here.
        int alignmentColumns = alignment[0][1].length(); //number of columns in the alignment
        //Creating the aminoacid list that will appear in the consensus sequence        
        String aminoacidList = "ARNDCQEGHILKMFPSTWYVBZX";
        SymbolList aminoacidSymbolList = ProteinTools.createProtein(aminoacidList); 

        //Converting every aligned sequence into a symbol list
        SymbolList[] convertedAlignment = new SymbolList[numberOfSequences];
        for (int i = 0; i < numberOfSequences; i++) {
            convertedAlignment[i] = ProteinTools.createProtein(alignment[i][1]);
        }

        //Going column by column in the alignment and extracting the should be consensus symbol
        for (int i = 0; i < alignmentColumns; i++){
            int maxScore = Integer.MIN_VALUE; //keeps the maximum score
            char maxBase = '-'; //keeps the base that achieve the maximum score
            //Trying all letters in the alphabet against the current column
            for (int j = 0; j < aminoacidList.length(); j++) {                
                // Symbol lists are 1-based, hence j+1 and i+1.
                Symbol aminoacid = aminoacidSymbolList.symbolAt(j+1); 
                //Currently considering a score equal to 0 for deletions.
                int score = 0;            
                for (int k = 0; k < numberOfSequences; k++) {
                    Symbol curBase = convertedAlignment[k].symbolAt(i+1);
                    if (curBase != GAP_SYMBOL) {
                        score += substitutionMatrix.getValueAt(aminoacid, curBase);
                    }
                }
                // A strict comparison keeps the earliest listed letter on ties. An all-gap column
                // scores 0 throughout and yields 'A'.
                if (score > maxScore) {
                    maxScore = score;
                    maxBase = aminoacidList.charAt(j);
                }
            }
            //Adding the symbol to the consensus sequence
            consensus += maxBase;
        }

        return consensus;
    }
    
    /**
     * Method in charge to group two partial alignments based on their consensus. 
     * @param alignment1 the first partial alignment.
     * @param alignment2 the second partial alignment.
     * @param weight the weights of the sequences; not used here.
     * @return the grouped alignment.
     * @throws java.lang.Exception
     */
    
    @Override
    public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double weight[]) throws Exception{  
        boolean semiGlobal = false;
        // The matrix here is the field, so a matrix given to the public constructor applies to
        // both the consensus and the alignment.
        String consensus1;
        String consensus2;
         
        //Obtaining consensus sequences from the partial alignments        
        consensus1 = getConsensus(alignment1,substitutionMatrix);
        consensus2 = getConsensus(alignment2,substitutionMatrix);
      
        //Getting the alignment matrix of both consensus sequences
          
        double[][] alignmentMatrix = aligner.getAlignment(MATCH, MISMATCH, GAP, LOG, substitutionMatrix, consensus1, consensus2);
         
        //Getting the alignment of the consensus
        String[][] ConsensusAligned = aligner.getAlignment(MATCH, MISMATCH, GAP, LOG, substitutionMatrix, consensus1, consensus2, alignmentMatrix);
 
        // Both aligned consensus strings are indexed with the same positions below, so they must
        // be equal in length.
        String consensusAligned1 = ConsensusAligned[0][1];
        String consensusAligned2 = ConsensusAligned[1][1];

        //Getting parameters for the new adjusted alignment
        //---------------------------------------------------------------------------------------------------------------
        
        //Getting the sizes
        int numberOfSequences1 = alignment1.length; //number of sequences in the first aligned-set
        int numberOfSequences2 = alignment2.length; //number of sequences in the second aligned-set
        int numberOfSequences = numberOfSequences1+numberOfSequences2; //number of sequences in the new aligned-set
        int alignmentLength = consensusAligned1.length();
        int index1 = 0;
        int index2 = 0;
        
        //---------------------------------------------------------------------------------------------------------------
        
        //Initializing an array of empty strings to store every modified sequence.
        StringBuffer[] alignmentGroup = new StringBuffer[numberOfSequences];
        for (int i = 0; i < numberOfSequences; i++) {
            alignmentGroup[i] = new StringBuffer();
        }

        //Growing all sequences in the correct position. For this it is used the gaps added in the previous alignment of consensus
        for (int i = 0; i < alignmentLength; i++) {            
            //adding gaps to the aligned-set1
            //checking if column is a gap
            if (consensusAligned1.charAt(i) == '-') {
                for (int j = 0; j < numberOfSequences1; j++) { //adding a gap to every sequence in the aligned-set1
                    alignmentGroup[j].append('-');
                }
            } else {
                // Every non-gap consensus position consumes the next column of each row in the
                // set. Shorter rows get '-'.
                for (int j = 0; j < numberOfSequences1; j++) {
                    if (index1 < alignment1[j][1].length())
                        alignmentGroup[j].append(alignment1[j][1].charAt(index1));
                    else
                        alignmentGroup[j].append('-');
                }
                index1++; //going to the next character in the sequences of the aligned-set1, since there wont be a gap at this point
            }

            //adding gaps to the aligned-set2
            //checking if column is a gap
            if (consensusAligned2.charAt(i) == '-') {
                // A gap in the second consensus adds a gap to every row of the second set. Those
                // rows sit after the first set's rows.
                for (int j = 0; j < numberOfSequences2; j++) {
                    alignmentGroup[numberOfSequences1 + j].append('-');
                }
            } else {
                for (int j = 0; j < numberOfSequences2; j++) {
                    if (index2 < alignment2[j][1].length())
                        alignmentGroup[numberOfSequences1 + j].append(alignment2[j][1].charAt(index2));
                    else //the sequence has already ended, so it is padded with gaps
                        alignmentGroup[numberOfSequences1 + j].append('-');
                }
                index2++; //going to the next character in the sequences of the aligned-set2, since there wont be a gap at this point
            }
        }

        //Creating a new aligned-set, with "numberOfSequences" rows and 2 columns (id, sequence).
        String[][] newAlignment = new String[numberOfSequences][2];

        //Storing sequences in the newAlignment variable
        for (int i = 0; i < numberOfSequences1; i++) {
            // The output lists the rows of alignment1 before those of alignment2, with their
            // original ids.
            newAlignment[i][0] = alignment1[i][0];
            newAlignment[i][1] = alignmentGroup[i].toString();
        }
        for (int i = 0; i < numberOfSequences2; i++) {
            newAlignment[numberOfSequences1+i][0] = alignment2[i][0];
            newAlignment[numberOfSequences1+i][1] = alignmentGroup[numberOfSequences1+i].toString();
        }
        return newAlignment;
    }
    
    @Override
    public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double[] weight, double[][] distanceMatrix) throws Exception {
        // This overload always throws.
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
