package br.com.fenreza.fmk.alignment.impl.table;

/**
 * This methods calculates dynamic programming matrixes used in pairwise
 * alignment algorithm.
 */

public abstract class ScoreTableAbst {

	/**
	 * Half of Integer.MIN_VALUE, so adding negative scores or penalties does not wrap to a large
	 * positive value. For example, -1073741824 + -10 stays negative.
	 */
	protected final static int NEGATIVE_INFINITY = Integer.MIN_VALUE >> 1;

	/**
	 * Values used in traceback operation.
	 */

	public final static int STOP = 0;
	public final static int HORIZONTAL_MOVE = 1;
	public final static int VERTICAL_MOVE = 2;
	public final static int DIAGONAL_MOVE = 3;

	/**
	 * Alignment global and local modes possible for align function.
	 */

	public final static int GLOBAL = 4;
	/**
	 * Mode values start at 4, so they never equal a move code.
	 */
	public final static int SEMI_GLOBAL = 5;
	public final static int LOCAL = 6;

	/**
	 * Weight table (p(x,y) score function).
	 */

	private WeightTable table;
	private String firstString;
	private String secondString;

	/**
	 * Sets the current position of the score table in the cell (i,j).
	 * 
	 * @param i
	 *            Row of the current position.
	 * @param j
	 *            Column of the current position.
	 */
	public abstract void setFirstCell(int i, int j);

	/**
	 * Goes to the origin down the table.
	 * 
	 * @return The last partial alignment done. 0 if indicates the end of this
	 *         part.
	 */
	public abstract int nextStep();

	/**
	 * Returns the best value at (i,j) position.
	 * 
	 * @param i
	 *            Row of the desired cell.
	 * @param j
	 *            Column of the desired cell.
	 * @return The value of the desired cell.
	 */
	public abstract int getBestScoreAt(int i, int j);

	/**
	 * Initializes the score table with the given weight table.
	 */
	protected abstract void initScoreTable();

	/**
	 * Returns the weight table of this object.
	 */
	public WeightTable getTable() {
		return table;
	}

	/**
	 * Sets the weight table.
	 */
	public void setTable(WeightTable table) {
		this.table = table;
	}

	/**
	 * Returns the p(i,j) based on the weight table.
	 * 
	 * @param i
	 *            Row.
	 * @param j
	 *            Column.
	 */

	protected int p(int i, int j) {
		// Indices are 0-based into the strings, so matrix cell (i,j) uses p(i-1,j-1). Both
		// characters are read before the table null check, so a bad index fails first with
		// StringIndexOutOfBoundsException.
		char sc = firstString.charAt(i);
		char tc = secondString.charAt(j);

		if (table == null) {
			throw new NullPointerException("Tabela de pesos nao definida");
		}

		return table.getWeight(sc, tc);
	}

	/**
	 * Sets the first string to be scored.
	 */
	protected void setFirstString(String firstString) {
		this.firstString = firstString;
	}

	/**
	 * Sets the second string to be scored.
	 */
	protected void setSecondString(String secondString) {
		this.secondString = secondString;
	}
}
