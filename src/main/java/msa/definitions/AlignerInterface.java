/*
 * Declares one operation that turns rows of sequences into aligned rows, possibly throwing.
 */
package msa.definitions;

public interface AlignerInterface {

    String[][] align(String[][] sequences) throws Exception;

}
