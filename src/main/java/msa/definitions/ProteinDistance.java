/*
 * Base for protein distance measures. distanceMatrixComputation aligns each unordered pair of
 * sequences with pairwiseAligner, and the subclass's getDistance turns each alignment into a
 * number. The pairwiseAligner field starts null, so a subclass must assign it before the matrix is
 * computed.
 */
package msa.definitions;

import msa.methods.pairwiseAlignment.LocalPairwiseAlignment;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.pairwiseAlignment.ProteinSW1981;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.alignment.Alignment;

public abstract class ProteinDistance {
    
    protected SubstitutionMatrix matrix = null;
    protected ProteinNW1970 pairwiseAligner = null;
    protected ProteinSW1981 pairwiseAlignerLocal = null;
    protected LocalPairwiseAlignment pairwiseAlignerL = null;

    protected abstract double getDistance( Alignment alignment ) throws Exception;

    public double[][] distanceMatrixComputation( String[][] sequences ) throws Exception {

        int numberOfSequences = sequences.length;

        double[][] dMatrix = new double[numberOfSequences][numberOfSequences];
        for ( int i = 0; i < numberOfSequences; i++ ) {
            for ( int j = 0; j < numberOfSequences; j++ ) {
                dMatrix[i][j] = 0;
            }
        }

        // Only the lower triangle is filled (row j greater than column i), and the diagonal and
        // upper triangle stay 0. With 3 sequences the pairs are (1,0), (2,0) and (2,1), so three
        // alignments run.
        for ( int i = 0; i < numberOfSequences-1; i++ ) {
            for ( int j = i+1; j < numberOfSequences; j++ ) {
                // Column 1 of each row holds the sequence text; column 0 is not read here.
                String sequence1 = sequences[i][1];
                String sequence2 = sequences[j][1];
                Alignment alignment = pairwiseAligner.getAlignment( sequence1, sequence2 );
                double distance = this.getDistance( alignment );
                dMatrix[j][i] = distance;
            }
        }

        return dMatrix;

    }

    /**
     * Returns the very array it receives, unmodified.
     */
    public double[][] normalize( double[][] distanceMatrix ) {
        return distanceMatrix;
    }

}
