package br.com.fenreza.fmk.alignment.impl.table;

/**
 * Implements a quadratic array for linear gap costs.
 *  
 *  S(i,j)=max[S(i-1,j-1) + p(Xi, Yj), S(i,j-1) + σ, S(i-1,j) + σ] , 0<i<m , 0<j<n;
 *    S(i,0)= i · σ,  0<i<m
 *    S(0,j)= j · σ,  0<j<n
 *    S(0,0) = 0.
 *            
 */
public class SimpleQuadraticScoreTable extends ScoreTableAbst  {

	private CellInfo cells[][]; //Each cell has a score value and a branch indicating the cell's father 
    private int mode; //alignment mode (4, 5 or 6): selects the border initialization and the zero floor
    private int cols, rows; //number of columns and rows in the table
    int currentRow, currentCol; //reference to the current alignment's row and column


    public SimpleQuadraticScoreTable(String s1, String s2, WeightTable table, int mode){
        rows = s1.length()+1; //s1 length = A
        cols = s2.length()+1; //s2 length = B
        setFirstString(s1);
        setSecondString(s2);
        setTable(table);
        this.mode = mode;
        initScoreTable();
    }

    
    
	@Override
	protected void initScoreTable() {
		// Row 0 and column 0 hold the borders, so the table is one larger than each string. Row i
		// and column j stand for character i-1 of the first string and character j-1 of the
		// second.
		cells = new CellInfo[rows][cols]; //arranges space in table
        cells[0][0] = new CellInfo();
        // Only the extended gap value is used, so every gap position costs the same and the open
        // gap value has no effect on this table.
        int tmp, gapExt = getTable().getExtendedGapValue();
        //mode 4: the first row/column accumulate the gap penalty
        if (4 == mode) {
            // Border cell k holds k · gapExt. For example, with gapExt = -2 the first column reads
            // 0, -2, -4, -6. Each border move points toward (0,0), so a traceback can walk out
            // along the border.
            tmp = gapExt;
            for (int i = 1; i < rows; i++) {
                cells[i][0] = new CellInfo();
                cells[i][0].value = tmp;
                cells[i][0].move = 2;
                tmp += gapExt;
            }
            tmp = gapExt;
            for (int i = 1; i < cols; i++) {
                cells[0][i] = new CellInfo();
                cells[0][i].value = tmp;
                cells[0][i].move = 1;
                tmp += gapExt;
            }
        }
        //modes 5 and 6: the first row/column have 0's values
        else if (6 == mode || 5 == mode) {
            for (int i = 1; i < rows; i++) {
                cells[i][0] = new CellInfo();
            }
            for (int i = 1; i < cols; i++) {
                cells[0][i] = new CellInfo();
            }
        }

        //fills the core of the table
        for (int i = 1; i < rows; i++) {
            for (int j = 1; j < cols; j++) {
            	//maximum between (diagonal cell: match - mismatch), (up cell: gap in sequence B), (left cell: gap in sequence A)
                cells[i][j] = createCellInfo(cells[i - 1][j - 1].value + p(i - 1, j - 1), cells[i - 1][j].value + gapExt, cells[i][j - 1].value + gapExt);
            }
        }
	}
	
	/**
	 * Ties are broken in a fixed order. Vertical is tried first, horizontal replaces it only when
	 * strictly greater, and diagonal uses >= so it wins any tie.
	 */
	private CellInfo createCellInfo(int fromDiag, int fromVert, int fromHoriz) {
        CellInfo ci = new CellInfo(); //Creates cell
        ci.value = Integer.MIN_VALUE; //defines cell value
        if (fromVert > ci.value) { //vertical cell value
            ci.value = fromVert;  //set value of the vertical neighbor
            ci.move = 2;  //vertical move
        }
        if (fromHoriz > ci.value) { //horizontal cell value
            ci.value = fromHoriz; //set value of the horizontal neighbor
            ci.move = 1; //horizontal move
        }
        if (fromDiag >= ci.value) { //if diagonal neighbor has better value it is selected
            ci.value = fromDiag; //set value of the diagonal neighbor
            ci.move = 3;  //diagonal move
        }
        //in mode 6 scores never drop below zero and the path stops here
        if (0 >= ci.value) {
            if (6 == mode) {
                ci.value = 0;
                ci.move = 0;
            }
        }
        return ci;
    }

	/*
	 * Define the alignment's start point
	 */
	@Override
	public void setFirstCell(int i, int j) {
		currentRow = i;
        currentCol = j;
	}

    /*
     * get the next alignment step
     */
    @Override
    public int nextStep() {
        // This returns the move of the cell before leaving it. Move 0 leaves the position
        // unchanged, so repeated calls keep returning 0. Cell (0,0) always has move 0.
        CellInfo cell = cells[currentRow][currentCol]; //get the current cell
        if (cell.move == 3) {
            currentRow--;
            currentCol--;
        } else if (cell.move == 1) {
            currentCol--;
        } else if (cell.move == 2) {
            currentRow--;
        };
        return cell.move;
    }

	@Override
	public int getBestScoreAt(int i, int j) {
		return cells[i][j].value;
	}

	@Override
	public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("\nA\n");
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                buf.append(cells[i][j].toString());
            }
            buf.append("\n");
        }
        return buf.toString();
    }

	/**
	 * The move codes are 0 stop, 1 horizontal (left), 2 vertical (up) and 3 diagonal, and toString
	 * prints them as S, H, V and D.
	 */
	class CellInfo {
        int value = 0;
        int move = 0;

        @Override
        public String toString() {
            if (move == 0) {
                return new String("(" + value + ",S)");
            } else if (move == 1) {
                return new String("(" + value + ",H)");
            } else if (move == 2) {
                return new String("(" + value + ",V)");
            } else if (move == 3) {
                return new String("(" + value + ",D)");
            } else {
                return new String("(" + value + ",?)");
            }
        }
    }


}
