/*
 * Pairs an alignment with its sequences, both held as two-dimensional String arrays, in a holder
 * that can be changed after construction.
 */
package msa.datatypes;

public class AlignmentWithSequences {
    
    private String[][] alignment;
    private String[][] sequences;
    
    /**
     * Keeps the given references without copying them or checking for null, so the caller shares
     * these arrays with this holder.
     */
    public AlignmentWithSequences(String[][] alignment,String[][]sequences){
        
        this.alignment = alignment;
        this.sequences = sequences;
        
    }
    
public void setAlignment(String[][] alignment){
        
        this.alignment = alignment;
        
    }
    
    public void setSequences(String[][]sequences){
        
        this.sequences= sequences;
        
    }
    
    public String[][] getAlignment(){
        
        return this.alignment;
    }
    
    /**
     * Returns the array last stored, either by the constructor or by setSequences.
     */
    public String[][] getSequences(){
        
        return this.sequences;
        
    }

}
