/*
 * Declares computing a weight array from sequences, a distance matrix and a guide Tree.
 */
package msa.definitions;

import msa.datatypes.Tree;

public interface SequenceWeightInterface {

    public double[] weightComputation( String[][] seqs, double[][] distMatrix, Tree guideTree );

}
