/*
 * Declares a single measure turning a BioJava Alignment into a distance.
 */
package msa.definitions;

import org.biojava.bio.alignment.Alignment;

public interface DnaDistanceInterface {
    public double getDistance( Alignment alignment );
}
