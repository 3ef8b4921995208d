/*
 * Declares refining an alignment, given a matrix file name, names and weights.
 */
package msa.definitions;

public interface ImproverInterface {

    String[][] refine( String matrixFilename, String[][] align, String[][] names, double[] weight ) throws Exception;

}
