/*
 * Scores pairs of protein characters for an aligner and supplies separate gap-opening and
 * gap-extension values. getWeight parses each character into a BioJava protein Symbol. When a
 * substitution matrix is set, it looks the pair up there; otherwise it falls back to the fixed
 * match or mismatch score. Parse and lookup failures are swallowed, so getWeight returns a number
 * instead of throwing.
 */
package msa.definitions;

import solrirex.alignment.weighttable.WeightTable;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.ProteinTools;
import org.biojava.bio.symbol.Symbol;

/**
 * Weight table with separate support to gap opening penalty and gap
 * extension penalty.
 *
 */
public class CompleteWeightTable implements WeightTable {
    
    private int openGap;
    private int extendedGap;
    private int match;
    private int mismatch;
    private SubstitutionMatrix substitutionMatrix;
    
    public CompleteWeightTable( int openGap, int extendedGap, int match, int mismatch, SubstitutionMatrix substitutionMatrix ) {
        this.openGap = openGap;
        this.extendedGap = extendedGap;
        this.match = match;
        this.mismatch = mismatch;
        this.substitutionMatrix = substitutionMatrix;      
    }

     /**
      * Uses the single gap value for both opening and extension, so every gap position costs the
      * same.
      */
     public CompleteWeightTable( int gap, int match, int mismatch, SubstitutionMatrix substitutionMatrix ) {
        this.openGap = gap;
        this.extendedGap = gap;
        this.match = match;
        this.mismatch = mismatch;
        this.substitutionMatrix = substitutionMatrix;      
    }

    @Override
    public int getExtendedGapValue() {
        return extendedGap;
    }

    @Override
    public int getOpenGapValue() {
        return openGap;
    }

    @Override
    public int getWeight( char c1, char c2 ) {
        Short s = null;
        char[] aC1 = {c1};
        Symbol base1 = null;
        char[] aC2 = {c2};
        Symbol base2 = null;
        try {
            // A character that is not a protein symbol makes createProtein throw; the exception is
            // discarded and base1 stays null.
            base1 = ProteinTools.createProtein(new String(aC1)).symbolAt(1);
        } catch ( Exception e ) {}
        try {
            base2 = ProteinTools.createProtein(new String(aC2)).symbolAt(1);
        } catch ( Exception e ) {}

        if ( substitutionMatrix != null ) {
            try {
                // A lookup that throws, for example with a null Symbol, leaves s null and sends
                // control to the fallback below.
                s = substitutionMatrix.getValueAt( base1, base2 );
            } catch (Exception e ) {}
        }

        // Falls back when there is no matrix or the lookup failed. base1 == base2 compares Symbol
        // references, so two unparseable characters (both null) score as a match.
        if ( s != null ) {
            return (int)s.shortValue();
        } else {
            if ( base1 == base2 ) {
                return match;
            } else {
                return mismatch;
            }
        }
    }

}
