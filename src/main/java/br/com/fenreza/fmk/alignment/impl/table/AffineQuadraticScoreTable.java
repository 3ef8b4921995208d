package br.com.fenreza.fmk.alignment.impl.table;

/**
 * Affine-gap dynamic programming over three full rows x cols matrices. A ends with S[i-1] paired
 * to T[j-1], B with a horizontal step and C with a vertical step.
 */
public class AffineQuadraticScoreTable extends ScoreTableAbst {

	// Tabelas A (S[i-1],T[j-1]), B (S[i],T[j-1]), C (S[i-1],T[j])
	private CellInfo[][] matrixA;
	private CellInfo[][] matrixB;
	private CellInfo[][] matrixC;

	private int rows;
	private int cols;

	private int mode;

	int currentRow;
	int currentCol;
	CellInfo[][] currentMatrix;

	public AffineQuadraticScoreTable(String firstString, String secondString,
			WeightTable table, int mode) {

		// The extra row and column hold the empty-prefix borders.
		this.rows = firstString.length() + 1;
		this.cols = secondString.length() + 1;

		this.setFirstString(firstString);
		this.setSecondString(secondString);
		this.setTable(table);

		this.mode = mode;

		// Filling runs in the constructor, so the strings, the table and the mode must be set
		// before this call.
		initScoreTable();
	}

	/**
	 * Inicializa a matriz A (valor invalido na primeira linha e na primeira
	 * coluna, ou zero nos modos semi-global e local).
	 * 
	 * @return Matriz A inicializada.
	 */
	private CellInfo[][] initA() {

		// In GLOBAL mode the borders are NEGATIVE_INFINITY, since no diagonal step ends on a
		// border. In SEMI_GLOBAL and LOCAL they are zero, so leading gaps cost nothing.
		CellInfo[][] ci = new CellInfo[rows][cols];

		ci[0][0] = new CellInfo();

		// Initializes column 0
		for (int i = 1; i < rows; i++) {
			ci[i][0] = new CellInfo();
			if (mode == SEMI_GLOBAL || mode == LOCAL)
				ci[i][0].value = 0;
			else
				ci[i][0].value = NEGATIVE_INFINITY;
		}

		// Initializes row 0
		for (int i = 1; i < cols; i++) {
			ci[0][i] = new CellInfo();
			if (mode == SEMI_GLOBAL || mode == LOCAL)
				ci[0][i].value = 0;
			else
				ci[0][i].value = NEGATIVE_INFINITY;
		}

		return ci;
	}

	/**
	 * Inicializa a matriz B (valor de abertura de gap para a primeira linha,
	 * valor invalido para os demais).
	 * 
	 * @param openGap
	 *            Abertura de gap.
	 * @param extendedGap
	 *            Extensao de gap.
	 * @return B inicializada.
	 */
	private CellInfo[][] initB(int openGap, int extendedGap) {
		CellInfo[][] ci = new CellInfo[rows][cols];

		ci[0][0] = new CellInfo();

		// initializes column 0 e demais valores com -inf: no horizontal step ends in column 0,
		// so a gap after a free overhang pays its opening
		for (int i = 1; i < rows; i++) {
			ci[i][0] = new CellInfo();
			ci[i][0].value = NEGATIVE_INFINITY;
		}

		// initializes row 0 e demais valores com open_gap + k*extended_gap
		for (int i = 1; i < cols; i++) {
			ci[0][i] = new CellInfo();
			if (mode == SEMI_GLOBAL || mode == LOCAL) {
				ci[0][i].value = 0;
			} else {
				// In global mode, row 0 of B charges one open plus i extends. For example, open
				// -10, extend -1 and i=3 give -13.
				ci[0][i].value = (openGap + extendedGap * i);
			}
		}

		return ci;
	}

	/**
	 * Inicializa a matriz C (valor de abertura de gap para a primeira coluna,
	 * valor invalido para o restante).
	 * 
	 * @param openGap
	 *            Abertura de gap.
	 * @param extendedGap
	 *            Extensao de gap.
	 * @return C inicializada.
	 */
	private CellInfo[][] initC(int openGap, int extendedGap) {
		CellInfo[][] ci = new CellInfo[rows][cols];

		ci[0][0] = new CellInfo();

		// Initializes column 0
		for (int i = 1; i < rows; i++) {
			ci[i][0] = new CellInfo();
			if (mode == SEMI_GLOBAL || mode == LOCAL) {
				ci[i][0].value = 0;
			} else {
				ci[i][0].value = (openGap + extendedGap * i);
			}
		}

		// Initializes row 0 and the rest: no vertical step ends in row 0
		for (int i = 0; i < cols; i++) {
			ci[0][i] = new CellInfo();
			ci[0][i].value = NEGATIVE_INFINITY;
		}

		return ci;
	}

	/**
	 * Implementa a construcao do score.
	 */
	protected void initScoreTable() {

		WeightTable table = this.getTable();
		int extendedGap = table.getExtendedGapValue();
		int openGap = table.getOpenGapValue();

		// Creates the A matrix
		matrixA = initA();

		// Creates the B matrix
		matrixB = initB(openGap, extendedGap);

		// Creates the C matrix
		matrixC = initC(openGap, extendedGap);

		// Evaluates from square (1,1) the values for the matrixes
		// We're calculating the optimum from the last charater comparison
		// for every state, when chaged to other state we add opengap
		for (int i = 1; i < rows; i++) {
			// Row-major order ensures [i-1][j-1], [i][j-1] and [i-1][j] are filled before (i,j).
			// Staying in B or C adds only the extend penalty, while entering from another matrix
			// adds open plus extend.
			for (int j = 1; j < cols; j++) {

				// Value for matrix A
				matrixA[i][j] = createCellInfo(matrixA[i - 1][j - 1].value,
						matrixB[i - 1][j - 1].value,
						matrixC[i - 1][j - 1].value, p(i - 1, j - 1));

				// Value for matrix B
				matrixB[i][j] = createCellInfo(openGap + extendedGap
						+ matrixA[i][j - 1].value, extendedGap
						+ matrixB[i][j - 1].value, openGap + extendedGap
						+ matrixC[i][j - 1].value, 0);

				// Value for matrix C
				matrixC[i][j] = createCellInfo(openGap + extendedGap
						+ matrixA[i - 1][j].value, openGap + extendedGap
						+ matrixB[i - 1][j].value, +extendedGap
						+ matrixC[i - 1][j].value, 0);
			}
		}
	}

	/**
	 * Creates a CellInfo from he values and the path.
	 * 
	 * @param va
	 *            Value for matrix A
	 * @param vb
	 *            Value for matrix B
	 * @param vc
	 *            Value for matrix C
	 * @param p
	 *            Value for the current alignment of S[i] and T[j].
	 * @return The CellInfo updated.
	 */
	private CellInfo createCellInfo(int va, int vb, int vc, int p) {
		// On ties A wins, because it uses >=. C replaces B only when strictly larger. In LOCAL
		// mode the value is clamped to zero, but from keeps the chosen matrix.
		CellInfo ci = new CellInfo();

		// Which path to follow
		ci.value = NEGATIVE_INFINITY;
		if (vb > ci.value) {
			ci.value = vb;
			ci.from = matrixB;
		}
		if (vc > ci.value) {
			ci.value = vc;
			ci.from = matrixC;
		}
		if (va >= ci.value) {
			ci.value = va;
			ci.from = matrixA;
		}

		// The current p(i,j)
		ci.value += p;

		// For local mode
		if (0 >= ci.value && mode == LOCAL)
			ci.value = 0;

		return ci;

	}

	/**
	 * Sets the current position of the score table in the cell (i,j).
	 * 
	 * @param i
	 *            Row of the current position.
	 * @param j
	 *            Column of the current position.
	 */

	public void setFirstCell(int i, int j) {
		// Traceback starts in the matrix with the best score at (i,j). On ties A wins, then B.
		int max = matrixA[i][j].value;
		currentMatrix = matrixA;
		if (matrixB[i][j].value > max) {
			max = matrixB[i][j].value;
			currentMatrix = matrixB;
		}
		if (matrixC[i][j].value > max) {
			max = matrixC[i][j].value;
			currentMatrix = matrixC;
		}
		currentRow = i;
		currentCol = j;
	}

	/**
	 * Goes to the origin down the table.
	 * 
	 * @return The last partial alignment done. 0 if indicates the end of this
	 *         part.
	 */
	public int nextStep() {
		// Each call moves one cell and follows the from pointer of the cell it leaves. In
		// SEMI_GLOBAL and LOCAL, reaching row 0 or column 0 stops, so leading end gaps are not
		// emitted.
		if (currentRow == 0 && currentCol == 0) {
			return STOP;
		} // going left
		else if (currentRow == 0) {
			if ((mode == LOCAL || mode == SEMI_GLOBAL))
				return STOP;
			else {
				currentCol--;
				return HORIZONTAL_MOVE;
			}
		}
		// going up
		else if (currentCol == 0) {
			if ((mode == LOCAL || mode == SEMI_GLOBAL))
				return STOP;
			else {
				currentRow--;
				return VERTICAL_MOVE;
			}
		}
		// Any other position
		else {
			CellInfo cell = currentMatrix[currentRow][currentCol];
			// In case local, stop aligning if the best scores reaches zero
			if (cell.value == 0 && mode == LOCAL)
				return STOP;

			// If we are in matrix A, diagonal move
			if (currentMatrix == matrixA) {
				currentRow--;
				currentCol--;
				currentMatrix = cell.from;
				return DIAGONAL_MOVE;
			}
			// If we are in matrix B, horizontal move
			else if (currentMatrix == matrixB) {
				currentCol--;
				currentMatrix = cell.from;
				return HORIZONTAL_MOVE;
			}
			// If we are in matrix C, vertical move
			else if (currentMatrix == matrixC) {
				currentRow--;
				currentMatrix = cell.from;
				return VERTICAL_MOVE;
			} else {
				return STOP;
			}
		}
	}

	public int getBestScoreAt(int i, int j) {
		int max = matrixA[i][j].value;
		if (matrixB[i][j].value > max) {
			max = matrixB[i][j].value;
		}
		if (matrixC[i][j].value > max) {
			max = matrixC[i][j].value;
		}
		return max;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("\nA:\n");
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				buf.append(matrixA[i][j].toString());
			}
			buf.append("\n");
		}
		buf.append("\nB:\n");
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				buf.append(matrixB[i][j].toString());
			}
			buf.append("\n");
		}
		buf.append("\nC:\n");
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				buf.append(matrixC[i][j].toString());
			}
			buf.append("\n");
		}

		return buf.toString();
	}

	class CellInfo {

		int value = 0;
		CellInfo[][] from;

		public String toString() {
			// from points to one of the three matrices. Border cells leave it null and print as
			// '?'.
			if (from == matrixA)
				return new String("(" + value + ",A)");
			else if (from == matrixB)
				return new String("(" + value + ",B)");
			else if (from == matrixC)
				return new String("(" + value + ",C)");
			else
				return new String("(" + value + ",?)");
		}
	}
}
