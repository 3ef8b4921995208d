/*
 * Abstract type holding gap-penalty and matrix fields, with no methods declared.
 */
package msa.methods.parameters;

public abstract class DeterminingParameters {

	private double matAvscore;
	private double initialGop;
	private double initialGep;
	private double pairGop;
	private double pairGep;
	private int[][] matrix;
	
	
}
