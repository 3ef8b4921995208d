/*
 * Builds a star alignment: the anchor sequence is globally aligned with each other sequence in
 * turn, and each aligned pair is merged into a shared list of gapped rows. Rows start null and
 * fill in input order; a new gap in the anchor is pushed into every row already placed, so filled
 * rows keep one width.
 */
package msa.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import msa.methods.pairwiseAlignment.BasicGlobalPairwiseAlignment;
import msa.methods.pairwiseAlignment.PairwiseAlignment;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.symbol.AlphabetManager;
import org.biojava.bio.symbol.FiniteAlphabet;

public class StarAlignment {

    private static String PROTEIN_COST_MATRIX = Constants.HOME_DIR + "/msa/matrices/BLOSUM62";

    /**
     * Reloads the alphabet and BLOSUM62 file on each call, fills score matrix d, then traces back
     * from d; column 1 of each returned row is the gapped string. Any exception is logged and
     * yields null.
     */
    public String[] pairwiseAlignment(String s1,String s2){
        try{
            FiniteAlphabet alphabet = (FiniteAlphabet) AlphabetManager.alphabetForName("PROTEIN-TERM");
            SubstitutionMatrix matrix = new StrictSubstitutionMatrix(alphabet, new File(PROTEIN_COST_MATRIX));
            PairwiseAlignment alinhamentoPar = BasicGlobalPairwiseAlignment.getInstance();
            double[][] d = alinhamentoPar.getAlignment(1.0, 1.0, 1.0, matrix, s1, s2);
            // Calculo do alinhamento
            String alignment[][];
            alignment = PairwiseAlignment.getAlignment(1.0, 1.0, 1.0, matrix, s1, s2, d);
            String[] retorno = new String[2];
            retorno[0] = alignment[0][1];
            retorno[1] = alignment[1][1];
            return retorno;
        }catch(Exception ex){
                Logger.getLogger(StarAlignment.class.getName()).log(Level.SEVERE, null, ex);
                return null;
            }
        
    }

    public void insertGap(StringBuffer s,int idx){
        s.insert(idx, '-');
    }

    /**
     * Gaps every placed row except row no; null rows are not yet merged.
     */
    public void insertGap(List<StringBuffer> partialAlignment,int no,int idx){
        StringBuffer s;
        for(int i=0;i<partialAlignment.size();i++){
            s = partialAlignment.get(i);
            if(s!=null && i!=no){
                insertGap(s, idx);
            }
        }
    }

    /**
     *
     * @param partialAlignment
     * @param id1 - Position of the anchor sequence in the alignment
     * @param s1 - Anchor as aligned against the new sequence
     * @param id2 - Position of the sequence to be added in the alingment
     * @param s2 - Sequence to be added
     */
    public void insertSequence(List<StringBuffer> partialAlignment,int id1,String s1,int id2,String s2){
        // i walks the snapshot str of the anchor row, j walks the equal-length s1 and s2, and idx
        // counts merged columns.
        int i =0;
        int j = 0;
        int idx = 0;
        partialAlignment.set(id2, new StringBuffer(s2));
        String str = partialAlignment.get(id1).toString(); //Getting the sequence that is already aligned

        // Example: str "AC-G", s1 "A-CG", s2 "ATCG": s1's gap goes into the other rows at 1
        // (anchor "A-C-G"), and str's gap goes into the new row at 3 ("ATC-G"), so both end with
        // width 5.
        while(j<s2.length()&&i<str.length()){

            while(j<s2.length()&&i<str.length()&&str.charAt(i)==s1.charAt(j)){
                j++;
                i++;
                idx++;
            }

            // Pair used up first: pad the new row with trailing gaps.
            if (j==s2.length()){
                while (i<str.length()) {
                    insertGap(partialAlignment.get(id2), idx);
                    i++;
                    idx++;
                }
            }else if (i==str.length()) {
                   while (j<s2.length()) {
                       insertGap(partialAlignment, id2, idx);
                       j++;
                       idx++;
                    }
             }else if(str.charAt(i)=='-'){
                    insertGap(partialAlignment.get(id2), idx);
                    i++;
            }else if(s1.charAt(j)=='-'){
                        insertGap(partialAlignment, id2, idx);
                        j++;
            }
            idx++;
        }
    }

    
    public String[][] makeAlignment(String[][] sequences,List<StringBuffer> partialAlignment){
            String[][] alignment = new String[sequences.length][2];
            for(int i=0;i<alignment.length;i++){
                alignment[i][0]=sequences[i][0];
                alignment[i][1]=partialAlignment.get(i).toString();
            }
            return alignment;
    }

    /**
     * Perform the alignment. The sequence at position anchor is the center of the star.
     */
    public String[][] doStarAlignment(String[][] sequences,int anchor){
        // One null slot per input until it is merged, so gap insertion skips it.
        List<StringBuffer> partialAlignment = new ArrayList<StringBuffer>();

        for(int i=0;i<sequences.length;i++){
            partialAlignment.add(i, null);
        }
        partialAlignment.set(anchor, new StringBuffer(sequences[anchor][1]));

        String[] pair;
        for(int i=0;i<sequences.length;i++){
                if(i!=anchor){
                    pair = pairwiseAlignment(sequences[anchor][1], sequences[i][1]);
                    if(pair==null){
                        throw new IllegalStateException("Pairwise alignment failed for sequence " + i);
                    }
                    insertSequence(partialAlignment, anchor, pair[0], i, pair[1]);
                }       
        }
        return makeAlignment(sequences, partialAlignment);
    }
}
