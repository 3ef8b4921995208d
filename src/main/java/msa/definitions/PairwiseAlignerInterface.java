/*
 * Declares pairwise alignment of two sequence strings, returning a score or a BioJava Alignment.
 */
package msa.definitions;

import org.biojava.bio.alignment.Alignment;

public interface PairwiseAlignerInterface {

    double getAlignmentScore( String sequence1,String sequence2 ) throws Exception;

    Alignment getAlignment( String sequence1,String sequence2 ) throws Exception;

}
