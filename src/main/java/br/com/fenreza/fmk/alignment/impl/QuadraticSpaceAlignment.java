/*
 * Aligns two strings in quadratic space in global, semi-global or local mode. Each alignment
 * method builds a simple or affine score table, chosen by the mode fixed at construction, passing
 * a type code of 4, 5 or 6. It then picks the cell where traceback starts, marks it with
 * setFirstCell, and lets align walk back through the table's nextStep moves. The weight table
 * stays null until setScoreValues or configure runs, so one of them must run before aligning or
 * calling toString.
 */
package br.com.fenreza.fmk.alignment.impl;

import br.com.fenreza.fmk.alignment.datatypes.AlignmentResult;
import br.com.fenreza.fmk.alignment.impl.table.AffineQuadraticScoreTable;
import br.com.fenreza.fmk.alignment.impl.table.MatrixWeightTable;
import br.com.fenreza.fmk.alignment.impl.table.ScoreTableAbst;
import br.com.fenreza.fmk.alignment.impl.table.SimpleQuadraticScoreTable;
import br.com.fenreza.fmk.alignment.impl.table.SimpleWeightTable;
import br.com.fenreza.fmk.alignment.impl.table.WeightTable;
import br.com.fenreza.fmk.alignment.types.IAffineQuadraticSpaceAlignment;
import br.com.fenreza.fmk.alignment.types.ISimpleQuadraticSpaceAlignment;
import br.com.fenreza.fmk.jcm.IManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class QuadraticSpaceAlignment extends Aligner implements
		IAffineQuadraticSpaceAlignment, ISimpleQuadraticSpaceAlignment {

	public static final int SIMPLE_GAP_PENALTY = 0;

	public static final int AFFINE_GAP_PENALTY = 1;

	private WeightTable table;

	private AlignerInternalConfiguration config;

	private int currentGapPenaltyMode = AFFINE_GAP_PENALTY;

	QuadraticSpaceAlignment(IManager manager, int mode) {
		this.setManager(manager);
		this.config = (AlignerInternalConfiguration) manager
				.getConfigurationManager();
		this.currentGapPenaltyMode = mode;
	}

	// moves: 1 = horizontal, 2 = vertical, 3 = diagonal
	private int align(int i, int j, ScoreTableAbst sim, String s, String t,
			StringBuffer align_s, StringBuffer align_t) {
		// The recursive call runs before the append, so the columns nearest the origin are written
		// first and the strings come out in forward order. Table indices are one-based and string
		// indices zero-based, hence the charAt(i - 1) calls. The result counts the columns
		// produced, and any move code other than 1, 2 or 3 ends the walk.
		int move = sim.nextStep();
		int len;
		if (move == 1) {
			len = align(i, j - 1, sim, s, t, align_s, align_t);
			align_s.append("-");
			align_t.append(t.charAt(j - 1));
			return len + 1;
		} else if (move == 3) {
			len = align(i - 1, j - 1, sim, s, t, align_s, align_t);
			align_s.append(s.charAt(i - 1));
			align_t.append(t.charAt(j - 1));
			return len + 1;
		} else if (move == 2) {
			len = align(i - 1, j, sim, s, t, align_s, align_t);
			align_t.append("-");
			align_s.append(s.charAt(i - 1));
			return len + 1;
		} else {
			// boundary
			return 0;
		}
	}

	@Override
	public AlignmentResult getGlobalAlignment(String s, String t) {
		StringBuffer align_s = new StringBuffer();
		StringBuffer align_t = new StringBuffer();
		ScoreTableAbst sim = null;
		// alignment type 4 = global
		if (currentGapPenaltyMode == SIMPLE_GAP_PENALTY) {
			sim = new SimpleQuadraticScoreTable(s, t, this.table,
					4);
		} else {
			sim = new AffineQuadraticScoreTable(s, t, this.table,
					4);
		}

		// Global traceback always starts at the bottom-right cell (m, n), which also supplies the
		// reported score.
		sim.setFirstCell(s.length(), t.length());

		align(s.length(), t.length(), sim, s, t, align_s, align_t);

		AlignmentResult result = null;
		result = new AlignmentResult(align_s.toString(), align_t.toString(), sim
				.getBestScoreAt(s.length(), t.length()));

		return result;
	}

	@Override
	public AlignmentResult getSemiGlobalAlignment(String s, String t) {
		StringBuffer align_s = new StringBuffer();
		StringBuffer align_t = new StringBuffer();
		ScoreTableAbst sim = null;
		// alignment type 5 = semi-global
		if (currentGapPenaltyMode == SIMPLE_GAP_PENALTY) {
			sim = new SimpleQuadraticScoreTable(s, t, this.table,
					5);
		} else {
			sim = new AffineQuadraticScoreTable(s, t, this.table,
					5);
		}

		int m = s.length();
		int n = t.length();
		int i = m;
		int j = 0;
		double tmp;
		// The scan starts from cell (m, 0) with i = m and j = 0. It then checks the whole last row
		// and last column, and because the test is strictly greater, the first cell seen keeps a
		// tie.
		double max = sim.getBestScoreAt(m, 0);

		for (int k = 0; k <= n; k++) {
			tmp = sim.getBestScoreAt(m, k);
			if (tmp > max) {
				max = tmp;
				i = m;
				j = k;
			}
		}

		for (int k = 0; k <= m; k++) {
			tmp = sim.getBestScoreAt(k, n);
			if (tmp > max) {
				max = tmp;
				i = k;
				j = n;
			}
		}

		sim.setFirstCell(i, j);

		AlignmentResult result = null;
		this.align(i, j, sim, s, t, align_s, align_t);

		int first_aligned = 0;
		int gap_count = 0;

		for (int k = 0; k < align_s.length(); k++) {
			if (align_s.charAt(k) == '-') {
				gap_count++;
			}
		}

		// The letters in align_s are s[first_aligned, i), so first_aligned is i minus the letter
		// count. For example, i = 5 with align_s "AB-C" holds 3 letters, so first_aligned is 2,
		// "s[0..2)" is prefixed, and t gets 2 gaps.
		first_aligned = i - (align_s.length() - gap_count);
		align_s.insert(0, s.substring(0, first_aligned));

		for (int k = 0; k < first_aligned; k++) {
			align_t.insert(0, "-");
		}

		first_aligned = 0;
		gap_count = 0;

		// The gaps just inserted into align_t are counted as gaps here, so they don't throw off
		// the letter count for t.
		for (int k = 0; k < align_t.length(); k++) {
			if (align_t.charAt(k) == '-') {
				gap_count++;
			}
		}

		first_aligned = j - (align_t.length() - gap_count);
		align_t.insert(0, t.substring(0, first_aligned));

		for (int k = 0; k < first_aligned; k++) {
			align_s.insert(0, "-");
		}

		// The chosen cell lies in the last row or the last column, so i < m implies j == n; at
		// most one of these two suffix blocks runs.
		if (i < m) {
			align_s.append(s.substring(i));
			for (int k = 0; k < (m - i); k++) {
				align_t.append("-");
			}
		}

		if (j < n) {
			align_t.append(t.substring(j));
			for (int k = 0; k < (n - j); k++) {
				align_s.append("-");
			}
		}

		result = new AlignmentResult(align_s.toString(), align_t.toString(), max);

		return result;
	}

	@Override
	public AlignmentResult getLocalAlignment(String s, String t) {
		StringBuffer align_s = new StringBuffer();
		StringBuffer align_t = new StringBuffer();
		ScoreTableAbst sim = null;
		// alignment type 6 = local
		if (currentGapPenaltyMode == SIMPLE_GAP_PENALTY) {
			sim = new SimpleQuadraticScoreTable(s, t, this.table,
					6);
		} else {
			sim = new AffineQuadraticScoreTable(s, t, this.table,
					6);
		}

		int m = s.length();
		int n = t.length();
		int i = 0;
		int j = 0;
		double tmp;
		// Every cell is scanned, starting from (0, 0), and a strict comparison keeps the first
		// maximum found. The result holds only the aligned segment, with no flanking characters.
		double max = sim.getBestScoreAt(0, 0);

		for (int k = 0; k <= m; k++) {
			for (int l = 0; l <= n; l++) {
				tmp = sim.getBestScoreAt(k, l);
				if (tmp > max) {
					max = tmp;
					i = k;
					j = l;
				}
			}
		}

		sim.setFirstCell(i, j);

		AlignmentResult result = null;
		this.align(i, j, sim, s, t, align_s, align_t);

		result = new AlignmentResult(align_s.toString(), align_t.toString(), max);

		return result;
	}

	void setTable(WeightTable table) {
		this.table = table;

	}

	@Override
	public void setScoreValues(String filename) throws FileNotFoundException,
			IOException {

		MatrixWeightTable table = new MatrixWeightTable(new File(filename));
		this.setTable(table);
	}

	@Override
	public void setScoreValues(int match, int mismatch, int opengap,
			int extendedgap) {

		SimpleWeightTable table = new SimpleWeightTable(match, mismatch,
				opengap, extendedgap);
		this.setTable(table);
	}

	@Override
	public void setScoreValues(int match, int mismatch, int gap) {

		// A simple gap penalty is stored as an affine table with an opening cost of 0 and the gap
		// value as the extension cost.
		SimpleWeightTable table = new SimpleWeightTable(match, mismatch, 0,
				gap);
		this.setTable(table);
	}

	@Override
	public String toString() {
		StringBuffer str = new StringBuffer();

		str.append("\n#########################\n");

		str.append("Alignment properties:\n");

		if (this.currentGapPenaltyMode == SIMPLE_GAP_PENALTY) {
			str.append("GAP PENALTY FUNCTION = SIMPLE\n");
		} else {
			str.append("GAP PENALTY FUNCTION = AFFINE\n");
		}
		str.append(this.table.toString());
		str.append("\n#########################\n");
		return str.toString();

	}

	@Override
	public void configure() {

		// A matrix file that can't be read stops the configuration with an exception.
		if (this.config.isUseFile()) {
			try {
				this.setScoreValues(this.config.getMatFile());
			} catch (FileNotFoundException e) {
				throw new IllegalStateException("Matrix file not found", e);
			} catch (IOException e) {
				throw new IllegalStateException("Matrix file could not be read", e);
			}
		} else {
			// A matrix file takes precedence over the numeric values; without one, the mode picks
			// between the four-value affine scores and the three-value simple scores.
			if (this.currentGapPenaltyMode == AFFINE_GAP_PENALTY) {
				this.setScoreValues(this.config.getMatch(), this.config
						.getMismatch(), this.config.getOpengap(), this.config
						.getExtendgap());
			} else {
				this.setScoreValues(this.config.getMatch(), this.config
						.getMismatch(), this.config.getGap());
			}
		}

	}

}
