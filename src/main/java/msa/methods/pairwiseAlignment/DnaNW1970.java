/*
 * Lets DNA be aligned from plain strings: both string overrides build biojava DNA sequences named
 * "query" and "subject" and pass them to the inherited Sequence-based methods of NW1970, while the
 * constructors only forward the substitution matrix and optional scores.
 */
package msa.methods.pairwiseAlignment;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.DNATools;
import org.biojava.bio.seq.Sequence;
import org.biojava.bio.alignment.Alignment;

/**
 * NW1970 alignment for DNA sequences.
 */
public class DnaNW1970 extends NW1970 {

    public DnaNW1970(SubstitutionMatrix matrix) throws Exception {

        super(matrix);
        
    }
    
    public DnaNW1970(SubstitutionMatrix matrix, short match, short mismatch, short gop, short gep) throws Exception {

        super(matrix, match, mismatch, gop, gep);
        
    }

    @Override
    public Alignment getAlignment(String query, String subject) throws Exception {
        
        // A character outside the DNA alphabet makes DNATools throw, and that exception leaves
        // through this method's throws clause.
        Sequence sQuery = DNATools.createDNASequence(query, "query");

        Sequence sSubject = DNATools.createDNASequence(subject, "subject");

        return super.getAlignment(sQuery, sSubject);
        
    }

    /**
     * Converts its input the same way as getAlignment, so both methods accept and reject the same
     * strings.
     */
    @Override
    public double getAlignmentScore(String query, String subject) throws Exception {
        
        Sequence sQuery = DNATools.createDNASequence(query, "query");

        Sequence sSubject = DNATools.createDNASequence(subject, "subject");

        return super.getAlignmentScore(sQuery, sSubject);

    }

}
