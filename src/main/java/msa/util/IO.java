/*
 * Reads multi-sequence FASTA files into a BioJava SequenceDB, using the protein or DNA alphabet
 * named in Constants.
 */
package msa.util;

import java.io.BufferedInputStream;
import java.io.FileInputStream;

import org.biojava.bio.seq.db.SequenceDB;
import org.biojava.bio.seq.io.SeqIOTools;
import org.biojava.bio.symbol.Alphabet;
import org.biojava.bio.symbol.AlphabetManager;

public class IO {
    
    /**
     * The private constructor prevents instances; only the static readers are used.
     */
    private IO() {
        
    }

            
    /**
     * The stream is parsed into a SequenceDB and then closed in finally, so the file handle is
     * released even when parsing throws.
     */
    private static SequenceDB readMultiFasta(String filename, Alphabet alphabet) throws Exception {
        BufferedInputStream is = new BufferedInputStream( new FileInputStream(filename) );
        
        try {
            return SeqIOTools.readFasta( is, alphabet );
        } finally {
            is.close();
        }
    }
    
    public static SequenceDB readMultiFastaProtein(String filename) throws Exception {
        Alphabet alphabet = AlphabetManager.alphabetForName( Constants.SEQUENCE_TYPE_PROTEIN );
        
        return readMultiFasta( filename, alphabet );
    }
    
    public static SequenceDB readMultiFastaDna(String filename) throws Exception {
        Alphabet alphabet = AlphabetManager.alphabetForName( Constants.SEQUENCE_TYPE_DNA );
        
        return readMultiFasta( filename, alphabet );
    }
    
}
