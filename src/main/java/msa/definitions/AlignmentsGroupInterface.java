/*
 * Declares merging two alignments into one using weights; the second form also receives a distance
 * matrix.
 */
package msa.definitions;

/**
 * Group two alignment into a one.
 *
 */
public interface AlignmentsGroupInterface {

    String[][] groupAlignments( String[][] align1, String[][] align2, double[] weight ) throws Exception;

    String[][] groupAlignments( String[][] align1, String[][] align2, double[] weight, double[][] distance ) throws Exception;

}
