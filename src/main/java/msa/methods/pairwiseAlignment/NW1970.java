/*
 * Wraps BioJava's NeedlemanWunsch aligner with either default or caller-given costs. Each
 * alignment call stores its result in lastAlignment. getAlignmentString therefore formats only the
 * most recent pair and needs getAlignment or getAlignmentScore to run first.
 */
package msa.methods.pairwiseAlignment;

import msa.definitions.PairwiseAlignerInterface;

import org.biojava.bio.alignment.AlignmentPair;
import org.biojava.bio.alignment.NeedlemanWunsch;
import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.Sequence;
import org.biojava.bio.alignment.Alignment;

public abstract class  NW1970 implements PairwiseAlignerInterface{
    
    /**
     * Defaults used by the constructor that takes only a substitution matrix.
     */
    public static short MATCH =0;
    public static short MISMATCH = 3; 
    public static short GOP = 2; 
    public static short GEP = 1;

    private short match;
    private short mismatch;
    private short gop;
    private short gep;
    private SubstitutionMatrix matrix;
    private NeedlemanWunsch aligner;
    private AlignmentPair lastAlignment;

    public NW1970(SubstitutionMatrix matrix, short match, short mismatch, short gop, short gep){
        this.match = match;
        this.mismatch = mismatch;
        this.gop = gop;
        this.gep = gep;
        this.matrix = matrix;
        // The gap-open cost is passed for both insertion and deletion, so both gap directions cost
        // the same.
        this.aligner = new NeedlemanWunsch(match,mismatch,gop,gop,gep,matrix);
    }

    public NW1970(SubstitutionMatrix matrix){
        this.match = MATCH;
        this.mismatch = MISMATCH;
        this.gop = GOP;
        this.gep = GEP;
        this.matrix = matrix;
        this.aligner = new NeedlemanWunsch(match,mismatch,gop,gop,gep,matrix);
    }
        
    public double getAlignmentScore(Sequence query, Sequence subject) throws Exception {
		lastAlignment = aligner.pairwiseAlignment(query, subject);
		// The edit distance is negated so that a closer pair gets a higher score.
		return -1*aligner.getEditDistance();
	
    }
	
    public Alignment getAlignment(Sequence query, Sequence subject) throws  Exception{
            lastAlignment = aligner.pairwiseAlignment(query, subject);
            return lastAlignment;
    }
    
    public String getAlignmentString() throws Exception{
        return lastAlignment.formatOutput();
    }    
}
