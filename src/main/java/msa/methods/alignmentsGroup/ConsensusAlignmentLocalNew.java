package msa.methods.alignmentsGroup;

import msa.methods.pairwiseAlignment.BasicGlobalPairwiseAlignment;
import msa.methods.pairwiseAlignment.LocalPairwiseAlignment;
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

public class ConsensusAlignmentLocalNew extends AlignmentsGroup{
    private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
    private static int MATCH = 1;
    private static int MISMATCH = -3;
    private static int GAP = -8;
    private SubstitutionMatrix substitutionMatrix;
    private LocalPairwiseAlignment aligner;
    private static ConsensusAlignmentLocalNew instance = null;
    private BasicGlobalPairwiseAlignment alignerGlobal;
    
    
    /**
     * Private constructor to avoid the object to be instantiated directly. 
     * Using the singleton pattern.
     */
    private ConsensusAlignmentLocalNew() throws Exception {        
        substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
        this.aligner = LocalPairwiseAlignment.getInstance();
    }
    
    /**
     * Singleton pattern. 
     * @return the current instance of this object.
     * @throws java.lang.Exception
     */
    public static ConsensusAlignmentLocalNew getInstance() throws Exception{
        if(instance == null)
            instance = new  ConsensusAlignmentLocalNew();        
        return instance;
    }

    
    public static String getConsensus(String[][] alignment, SubstitutionMatrix substitutionMatrix) throws Exception{
        //Initializing variables
        String consensus = ""; //contains the consensus sequence of the compressed aligned-set

        //Getting parameters
        int numberOfSequences = alignment.length; //number of sequences in the aligned-set
        // Column count is taken from the first row, so every row must have this length. An empty
        // alignment array fails here with an index error. Column [i][1] holds the sequence and
        // [i][0] its id.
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
                // BioJava symbol lists are indexed from 1, hence j+1 here and i+1 below.
                Symbol aminoacid = aminoacidSymbolList.symbolAt(j+1); 
                //Currently considering a score equal to 0 for deletions.
                int score = 0;            
                for (int k = 0; k < numberOfSequences; k++) {
                    Symbol curBase = convertedAlignment[k].symbolAt(i+1);
                    // Gaps add nothing, so a column's score is the sum of matrix values against
                    // its non-gap residues only.
                    if (curBase != GAP_SYMBOL) {
                        score += substitutionMatrix.getValueAt(aminoacid, curBase);
                    }
                }
                // The strict comparison keeps the earliest letter of the list on ties. A column
                // made only of gaps scores 0 for every letter, so it yields 'A'.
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
    
    
    //Aligns two consensus sequences locally and recursively aligns the flanks left and right of the local hit;
    //falls back to a global alignment when the local alignment is empty
    public String[][] groupAlignments(String consensus1, String consensus2, String query, String subject) throws Exception {
        // Only consensus1 and consensus2 are aligned. The query and subject strings serve only as
        // denominators for the printed coverage percentages.
        double[][] alignmentMatrix = null; //Will contain the dynamic programing matrix of an Alignment
        String[][] ConsensusAligned = new String[2][2]; //Will hold the pairwise alignment of both consensus sequences
        // Both sides start as empty strings. When both consensus inputs are empty, the method
        // returns two empty strings, which the caller concatenates as nothing.
        ConsensusAligned[1][1]="";
        ConsensusAligned[0][1]="";
        System.out.println("\n"+consensus1+"\n"+consensus2+"\n");
        this.aligner = LocalPairwiseAlignment.getInstance();
        if (consensus1.length()>0 && consensus2.length()>0){
        
            alignmentMatrix = aligner.getAlignment(MATCH, MISMATCH, GAP, substitutionMatrix, consensus1, consensus2);
            ConsensusAligned = aligner.getAlignment(MATCH, MISMATCH, GAP, substitutionMatrix, consensus1, consensus2, alignmentMatrix);
            
            if (ConsensusAligned[0][1].length() != 0 && ConsensusAligned[1][1].length()!=0 ){
                System.out.println(ConsensusAligned[0][1]+"\n"+ConsensusAligned[0][1].length()+" "+consensus1.length()+"\n"+(ConsensusAligned[0][1].length()*100.0/query.length()));
                System.out.println(ConsensusAligned[1][1]+"\n"+ConsensusAligned[1][1].length()+" "+consensus2.length()+"\n"+(ConsensusAligned[1][1].length()*100.0/subject.length()));
            }
            if (ConsensusAligned[0][1].length() != 0 && ConsensusAligned[1][1].length()!=0 ){
                System.out.println("Left");
                // These four positions are read before the recursive calls. Those calls run
                // further alignments through the aligner, which could leave it holding a flank's
                // positions instead of this hit's.
                int InitialI = aligner.getInitialI();
                int InitialJ = aligner.getInitialJ();
                int FinalI = aligner.getFinalI();
                int FinalJ = aligner.getFinalJ();
                // The left flanks end where the local hit starts, and the right flanks begin where
                // it ends, so the hit's own columns are never aligned twice. A flank that is empty
                // in one consensus comes back as the other padded with gaps.
                String[][] ConsensusLeft = groupAlignments(consensus1.substring(0, InitialI), consensus2.substring(0, InitialJ), query, subject);
                System.out.println("Right");
                String[][] ConsensusRight =  groupAlignments(consensus1.substring(FinalI, consensus1.length()), consensus2.substring(FinalJ, consensus2.length()), query, subject);
                // The result is built as left flank, then local hit, then right flank. Both rows
                // must come out the same length for the column projection in the caller.
                ConsensusAligned[0][1] = ConsensusLeft[0][1]+ConsensusAligned[0][1]+ConsensusRight[0][1];
                ConsensusAligned[1][1] = ConsensusLeft[1][1]+ConsensusAligned[1][1]+ConsensusRight[1][1];
                
                return ConsensusAligned;
            }    
            //Falling back to a global alignment
            alignerGlobal = BasicGlobalPairwiseAlignment.getInstance();
            double[][] matrixGlobal = alignerGlobal.getAlignment(MATCH, MISMATCH, GAP, substitutionMatrix, consensus1, consensus2);
            ConsensusAligned = alignerGlobal.getAlignment(MATCH, MISMATCH, GAP, substitutionMatrix, consensus1, consensus2, matrixGlobal,false);
            System.out.println("Global");
            System.out.println(ConsensusAligned[0][1]+"\n"+ConsensusAligned[0][1].length()+" "+consensus1.length()+"\n"+(ConsensusAligned[0][1].length()*100.0/query.length()));
            System.out.println(ConsensusAligned[1][1]+"\n"+ConsensusAligned[1][1].length()+" "+consensus2.length()+"\n"+(ConsensusAligned[1][1].length()*100.0/subject.length()));
        } else if (consensus1.length()>0) {
            ConsensusAligned[0][1]=consensus1;
            ConsensusAligned[1][1]= "";
            // The missing side is padded with one gap per residue, so both rows keep the same
            // length; for example "ARN" against nothing gives "---".
            for (int i=0;i<consensus1.length(); i++) {
                ConsensusAligned[1][1]="-"+ConsensusAligned[1][1];
            }
        } else if (consensus2.length()>0){
                ConsensusAligned[1][1]=consensus2;
                ConsensusAligned[0][1]="";
                for (int i=0;i<consensus2.length(); i++) {
                    ConsensusAligned[0][1]=ConsensusAligned[0][1]+"-";
                }
        } 

        return ConsensusAligned;
               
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
        //Getting the substitution matrix to be used in the alignment
        SubstitutionMatrix substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, 
                Constants.PROTEIN_COST_MATRIX_BLOSUM62);
    
        //Semiglobal
        boolean semiGlobal = true;
        String[][] ConsensusAligned;
        String consensusAligned1 = "";
        String consensusAligned2 = "";
        String consensus1;
        String consensus2;
         
        consensus1 = getConsensus(alignment1,substitutionMatrix);
        consensus2 = getConsensus(alignment2,substitutionMatrix);
        System.out.println(">>"+(consensus1.length())+ " "+consensus2.length());
        
        // Passing the two consensus strings again as query and subject keeps the printed
        // percentages relative to the full consensus lengths at every recursion depth.
        ConsensusAligned = this.groupAlignments(consensus1, consensus2, consensus1, consensus2);
 
        consensusAligned1 = ConsensusAligned[0][1];
        consensusAligned2 = ConsensusAligned[1][1];
        //Getting parameters for the new adjusted alignment
        //---------------------------------------------------------------------------------------------------------------
        
        //Getting the sizes
        int numberOfSequences1 = alignment1.length; //number of sequences in the first aligned-set
        int numberOfSequences2 = alignment2.length; //number of sequences in the second aligned-set
        int numberOfSequences = numberOfSequences1+numberOfSequences2; //number of sequences in the new aligned-set
        // Every output row gets exactly this many characters. consensusAligned2 is read at the
        // same positions, so both aligned consensus strings must have equal length.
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
                // A non-gap consensus column consumes the next column of every row in this set.
                // Rows shorter than index1 get '-' instead of failing.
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
            // Output keeps the rows of alignment1 first, then those of alignment2, each with its
            // original id in column 0.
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
        // This overload always throws for this grouping method.
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
