package tests.BioJava;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.biojava.bio.alignment.NeedlemanWunsch;
import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.DNATools;
import org.biojava.bio.seq.ProteinTools;
import org.biojava.bio.seq.Sequence;
import org.biojava.bio.alignment.Alignment;
import org.biojava.bio.symbol.AlphabetManager;
import org.biojava.bio.symbol.FiniteAlphabet;
import org.biojava.bio.alignment.SimpleAlignment;
import org.biojava.bio.symbol.SymbolList;

public class NWPairAligner {

     /**
     * Substitution matrix Path. For DNA and protein, respectivly.
     */
    
    private static String DNA_COST_MATRIX = System.getProperty("user.home") + "/msa/matrices/NUC.4.4";
    private static String PROTEIN_COST_MATRIX = System.getProperty("user.home") + "/msa/matrices/BLOSUM62";

    /**
     * Default costs for alignments.
     */
    private static short MATCH = 0;
    /**
     * These are costs together with MATCH 0, so lower is better. A mismatch costs 1, an insertion
     * or deletion 2, and extending a gap 1. DNA and protein use the same values with different
     * matrices.
     */
    private static short REPLACE = 1;
    private static short INSERT = 2;
    private static short DELETE = 2;
    private static short GAP_EXTEND = 1;


    /**
     * Calculate the optimal global pairwise alignment between a query and a
     * target sequence.
     *
     * @param dna1    the query
     * @param dna2 the target
     * @return the global alignment cost in default units
     */
    public static double getDnaAlignmentCost(String dna1, String dna2)
            throws Exception {

        //Definition of a substitution matrix
        FiniteAlphabet alphabet = (FiniteAlphabet)
                AlphabetManager.alphabetForName("DNA");
        // The matrix file is read again on every call.
        SubstitutionMatrix matrix = new SubstitutionMatrix(
                alphabet, new File(DNA_COST_MATRIX));

        //Method to be used for align the two sequences
        NeedlemanWunsch aligner = new NeedlemanWunsch(
                MATCH, REPLACE, INSERT, DELETE, GAP_EXTEND, matrix);

        // Build a Sequence object for query sequence.
        Sequence seq1 = DNATools.createDNASequence(dna1, "query");
        // "query" and "target" become the row labels of any alignment built from these sequences.
        Sequence seq2 = DNATools.createDNASequence(dna2, "target");
        // Compute the alignment.
        aligner.pairwiseAlignment(seq1, seq2);
        return aligner.getEditDistance();
    }

     /**
     * Calculate the optimal global pairwise alignment between a query and a
     * target sequence.
     *
     * @param dna1    the query
     * @param dna2 the target
     * @return the global alignment
     */
    public static Alignment getDnaAlignment(String dna1, String dna2)
            throws Exception {

        //Definition of a substitution matrix
        FiniteAlphabet alphabet = (FiniteAlphabet)
                AlphabetManager.alphabetForName("DNA");
        // This uses the same setup as getDnaAlignmentCost but returns the gapped rows instead of
        // the score.
        SubstitutionMatrix matrix = new SubstitutionMatrix(
                alphabet, new File(DNA_COST_MATRIX));

        //Method to be used for align the two sequences
        NeedlemanWunsch aligner = new NeedlemanWunsch(
                MATCH, REPLACE, INSERT, DELETE, GAP_EXTEND, matrix);

        // Build a Sequence object for query sequence.
        Sequence query = DNATools.createDNASequence(dna1, "query");
        Sequence target = DNATools.createDNASequence(dna2, "target");
        // Compute the alignment.
        return aligner.pairwiseAlignment(query, target);
    }

     /**
     * Calculate the optimal global pairwise alignment between a query and a
     * target sequence.
     *
     * @param s1    the query
     * @param s2 the target
     * @return the global alignment cost in default units
     */
    public static double getProteinAlignmentCost(String s1, String s2)
            throws Exception {

        //Definition of a substitution matrix
        FiniteAlphabet alphabet = (FiniteAlphabet)
                AlphabetManager.alphabetForName("PROTEIN-TERM");
        // PROTEIN-TERM must cover every letter in s1 and s2, or sequence creation throws.
        SubstitutionMatrix matrix = new SubstitutionMatrix(
                alphabet, new File(PROTEIN_COST_MATRIX));

        //Method to be used for align the two sequences
        NeedlemanWunsch aligner = new NeedlemanWunsch(
                MATCH, REPLACE, INSERT, DELETE, GAP_EXTEND, matrix);

        // Build a Sequence object for query sequence.
        Sequence query = ProteinTools.createProteinSequence(s1, "query");
        Sequence target = ProteinTools.createProteinSequence(s2, "target");
        // Compute the alignment.
        aligner.pairwiseAlignment(query, target);
        return aligner.getEditDistance();
    }

    /**
     * Calculate the optimal global pairwise alignment between a query and a
     * target sequence.
     *
     * @param s1    the query
     * @param s2 the target
     * @return the global alignment
     */
    public static Alignment getProteinAlignment(String s1, String s2)
            throws Exception {

        //Definition of a substitution matrix
        FiniteAlphabet alphabet = (FiniteAlphabet)
                AlphabetManager.alphabetForName("PROTEIN-TERM");

        // This uses the same setup as getProteinAlignmentCost but returns the gapped rows.
        SubstitutionMatrix matrix = new SubstitutionMatrix(
                alphabet, new File(PROTEIN_COST_MATRIX));

        //Method to be used for align the two sequences
        NeedlemanWunsch aligner = new NeedlemanWunsch(
                MATCH, REPLACE, INSERT, DELETE, GAP_EXTEND, matrix);

        // Build a Sequence object for query sequence.
        Sequence query = ProteinTools.createProteinSequence(s1, "query");
        Sequence target = ProteinTools.createProteinSequence(s2, "target");
        // Compute the alignment.
        return aligner.pairwiseAlignment(query, target);
    }

    private static String PROTEIN_FASTA = "~/msa/bb3/RV12/BB12038.tfa";

    public static void main(String[] args){

       
        // ex2 is ex1 with "ER" inserted after "AKG", so the query row should show a two-column gap
        // there.
        String ex1 = "WGYGKHNGPEHWHKDFPIAKGQSPVDIDTHTAKYDPSLKPLSVSYDQA";
        String ex2 = "WGYGKHNGPEHWHKDFPIAKGERQSPVDIDTHTAKYDPSLKPLSVSYDQA";
                

        try {
           

            Alignment alignment = getProteinAlignment(ex1, ex2);
            List l = alignment.getLabels();
            Iterator iL = l.iterator();
            SymbolList seq;
            // There is one row per label, and all rows have the same length once gaps are counted.
            while(iL.hasNext()){
                seq = alignment.symbolListForLabel((String) iL.next());
                System.out.println(seq.seqString());
            }
            // The pair is aligned a second time just to get its cost.
            double a = getProteinAlignmentCost(ex1 ,ex2);
            System.out.println(a);
            System.out.println();
    
            FiniteAlphabet alphabet = (FiniteAlphabet)
                AlphabetManager.alphabetForName("PROTEIN-TERM");

            // Each row is seven symbols with '-' as a gap, because SimpleAlignment needs rows of
            // equal length.
            SymbolList seq1 = ProteinTools.createProtein("WGYGK-N");
            SymbolList seq2 = ProteinTools.createProtein("WGYGKHN");
            SymbolList seq3 = ProteinTools.createProtein("WGYGKWN");
            SymbolList seq4 = ProteinTools.createProtein("WG-GKHN");

            // TreeMap keeps the keys in sorted order, "1" to "4".
            Map m = new TreeMap();
            m.put("1", seq1);
            m.put("2", seq2);
            m.put("3", seq3);
            m.put("4", seq4);

            SimpleAlignment test = new SimpleAlignment(m);
            l = test.getLabels();
            iL = l.iterator();
            while(iL.hasNext()){
                seq = test.symbolListForLabel((String) iL.next());
                System.out.println(seq.seqString());
            }

        }catch(Exception e){
            e.printStackTrace();
        }
        
       
    }

}
