package solrirex.alignment.linearspace;

import solrirex.alignment.weighttable.WeightTable;
import solrirex.datatypes.AlignmentResult;
import solrirex.datatypes.Sequence;
import solrirex.exceptions.AlignmentException;

public class AffineLinearSpaceAlignment {
	/**
	 * Half of MIN_VALUE leaves room to add gap costs and weights without wrapping to a large
	 * positive score.
	 */
	private static final int NEGATIVE_INFINITY 
		= Integer.MIN_VALUE / 2;
	private static String GAP = "-";

	private static int GLOBAL = 1;
	private static int SEMI_GLOBAL = 2;
	private static int LOCAL = 3;

	public static AlignmentResult getGlobalAlignment(Sequence sequence1, Sequence sequence2, WeightTable weightTable) throws AlignmentException {
		validateParameters(sequence1, sequence2, weightTable);
		String firstText = sequence1.getSequence();
		String secondText = sequence2.getSequence();

		StringBuffer[] result = new StringBuffer[2];

		//  **************************************
		//  If one of the sequences or both of them are
		// empty then no alignment can be made. So
		// returns a special alignment where everything
		// is gap or empty.

		if (firstText.length() == 0 && secondText.length() == 0) {
			return new AlignmentResult(sequence1.getName(), "", sequence2.getName(), "", sequence1.isProtein(), 0);
		} else if (firstText.length() == 0) {
			result[0] = new StringBuffer();
			result[1] = new StringBuffer(secondText);
			for (int i = 0; i < secondText.length(); i++)
				result[0] = result[0].append(GAP);
			return new AlignmentResult(sequence1.getName(), result[0].toString(), sequence2.getName(), result[1].toString(), sequence1.isProtein(), score(result,weightTable));
		} else if (secondText.length() == 0) {
			result[0] = new StringBuffer(firstText);
			result[1] = new StringBuffer();
			for (int i = 0; i < firstText.length(); i++)
				result[1] = result[1].append(GAP);
			return new AlignmentResult(sequence1.getName(), result[0].toString(), sequence2.getName(), result[1].toString(), sequence1.isProtein(), score(result,weightTable));
		}

		//  *************************************
		//  Do the linear optimization and get the
		// result.
		LinearScoreVectors scoreVectors = new LinearScoreVectors(secondText.length() + 1);
		int g = weightTable.getOpenGapValue();

		// Both ends use g, so gaps at either end of the whole alignment pay a full opening.
		result = diff(firstText, secondText, g, g, scoreVectors, weightTable);

		return new AlignmentResult(sequence1.getName(), result[0].toString(),
				sequence2.getName(), result[1].toString(), sequence1.isProtein(), score(result,weightTable));
	}

	public static AlignmentResult getSemiGlobalAlignment(Sequence sequence1, Sequence sequence2, WeightTable weightTable) throws AlignmentException {
		validateParameters(sequence1, sequence2, weightTable);
		String firstText = sequence1.getSequence();
		String secondText = sequence2.getSequence();

		//  ****************************************
		//  To simplify the whole alignment procedure
		// it is assumed that the length of firstText
		// is the length of the text with the greatest
		// length.

		boolean inverted = false; 
		String firstString;
		String secondString;

		// Equal lengths take the swapping branch; the result is swapped back at the end.
		if (firstText.length() > secondText.length()) {
			firstString = new String(firstText);
			secondString = new String(secondText);
		} else {
			inverted = true;
			firstString = new String(secondText);
			secondString = new String(firstText);
		}

		//  *****************************************
		//  To do the semi-global alignment, firstString
		// and secondString should be trimmed using the
		// location of their best score. In the first
		// time the semi global score should be
		// calculated, and in the second time, the
		// global score.

		StringBuffer left0 = new StringBuffer(); 
		StringBuffer left1 = new StringBuffer(); 
		StringBuffer right0 = new StringBuffer(); 
		StringBuffer right1 = new StringBuffer(); 

		int[] trimPosition = findBestSemiGlobalScore(firstString, secondString, weightTable, SEMI_GLOBAL);
		// Ending on the last row leaves a tail of secondString unaligned; otherwise the tail of
		// firstString is cut.
		if (trimPosition[0] != firstString.length() || trimPosition[1] != secondString.length()) {
			if (trimPosition[0] == firstString.length()) {
				right1.append(secondString.substring(trimPosition[1]));
				secondString = secondString.substring(0, trimPosition[1]);
			} else {
				right0.append(firstString.substring(trimPosition[0]));
				firstString = firstString.substring(0, trimPosition[0]);
			}
		}

		// The reversed strings yield positions counted from the end. For a length of 10 and a
		// position of 7, the first 3 chars become left overhang.
		trimPosition = findBestSemiGlobalScore(reverse(firstString), reverse(secondString), weightTable, GLOBAL);
		if (trimPosition[0] != firstString.length() || trimPosition[1] != secondString.length()) {
			if (trimPosition[0] == firstString.length()) {
				left1.append(secondString.substring(0, secondString.length() - trimPosition[1]));
				secondString = secondString.substring(secondString.length() - trimPosition[1]);
			} else {
				left0.append(firstString.substring(0, firstString.length() - trimPosition[0]));
				firstString = firstString.substring(firstString.length() - trimPosition[0]);
			}
		}

		//  ************************************************
		//  After triming the sequences compute their global
		// alignment, pad the trimmed ends to the same length
		// and build the whole alignment around it.

		Sequence auxSequence1 = new Sequence(sequence1.getName(), firstString.toString(), sequence1.isProtein());
		Sequence auxSequence2 = new Sequence(sequence2.getName(), secondString.toString(), sequence2.isProtein());

		AlignmentResult result = getGlobalAlignment(auxSequence1, auxSequence2, weightTable);

		// Overhangs are padded against gaps so both rows have equal length. They are not scored:
		// the returned score is only that of the core alignment.
		if (left0.length() > left1.length()) {
			int dif = left0.length() - left1.length();
			for (int i = 0; i < dif; i++) 
				left1.append(GAP);
		} else {
			int dif = left1.length() - left0.length();
			for (int i = 0; i < dif; i++) 
				left0.append(GAP);
		}

		if (right0.length() > right1.length()) {
			int dif = right0.length() - right1.length();
			for (int i = 0; i < dif; i++) 
				right1.append(GAP);
		} else {
			int dif = right1.length() - right0.length();
			for (int i = 0; i < dif; i++) 
				right0.append(GAP);
		}

		left1.append(result.getSecondSequence().getSequence()).append(right1);
		left0.append(result.getFirstSequence().getSequence()).append(right0);

		if (inverted)
			return new AlignmentResult(sequence1.getName(), left1.toString(), sequence2.getName(), left0.toString(), sequence1.isProtein(), result.getScore());
		else
			return new AlignmentResult(sequence1.getName(), left0.toString(), sequence2.getName(), left1.toString(), sequence1.isProtein(), result.getScore());
	}

	public AlignmentResult getLocalAlignment(Sequence sequence1, Sequence sequence2, WeightTable weightTable) throws AlignmentException {
		validateParameters(sequence1, sequence2, weightTable);
		String firstText = sequence1.getSequence();
		String secondText = sequence2.getSequence();

		//  ****************************************
		//  To simplify the whole alignment procedure
		// it is assumed that the length of firstText
		// is the length of the text with the greatest
		// length. 

		boolean inverted = false;
		String firstString;
		String secondString;

		if (firstText.length() > secondText.length()) {
			firstString = new String(firstText);
			secondString = new String(secondText);
		} else {
			inverted = true;
			firstString = new String(secondText);
			secondString = new String(firstText);
		}

		//  *****************************************
		//  To do the local alignment, firstString
		// and secondString should be trimmed using the
		// location of their best score. In the first
		// time the local score should be calculated,
		// and in the second time, on the reversed
		// strings, the global score.

		int[] trimPosition = findBestLocalScore(firstString, secondString, weightTable, LOCAL);
		if (trimPosition[1] != secondString.length()) 
			secondString = secondString.substring(0, trimPosition[1]);
		if (trimPosition[0] != firstString.length())
			firstString = firstString.substring(0, trimPosition[0]);

		// The reversed second pass locates the start of the local region; its positions count from
		// the end of the trimmed strings.
		trimPosition = findBestLocalScore(reverse(firstString), reverse(secondString), weightTable, GLOBAL);
		if (trimPosition[1] != secondString.length()) 
			secondString = secondString.substring(secondString.length() - trimPosition[1]);
		if (trimPosition[0] != firstString.length())
			firstString = firstString.substring(firstString.length() - trimPosition[0]);

		//  ****************************************************
		//  After triming the sequences, get their global
		// alignment and build the new alignment from it.

		Sequence auxSequence1 = new Sequence(sequence1.getName(), firstString.toString(), sequence1.isProtein());
		Sequence auxSequence2 = new Sequence(sequence2.getName(), secondString.toString(), sequence2.isProtein());

		AlignmentResult result = getGlobalAlignment(auxSequence1, auxSequence2, weightTable);

		if (inverted) 
			return new AlignmentResult(sequence1.getName(), result.getSecondSequence().getSequence(), sequence2.getName(), result.getFirstSequence().getSequence(), sequence1.isProtein(), result.getScore());
		else 
			return new AlignmentResult(sequence1.getName(), result.getFirstSequence().getSequence(), sequence2.getName(), result.getSecondSequence().getSequence(), sequence1.isProtein(), result.getScore());
	}

	/**
	 * The facts about align, as the first execution of diff,
	 * are:
	 *	- a and b are the sequences to be aligned and they
	 * can be void string (they have no elements - genetic
	 * bases or amino acids);
	 * -	possible errors or exceptions:
	 * - a or b is null - in this case, a NullPointerException
	 * should be thrown;
	 */

	private static StringBuffer[] diff(String a, String b, int lg, int rg, LinearScoreVectors scoreVectors, WeightTable weightTable) {
		int m = a.length();
		int n = b.length();
		// A gap in b (an insertion) never continues the caller's gap: it opens at g.
		int g = weightTable.getOpenGapValue();

		// m + n is the longest possible alignment of the two strings.
		StringBuffer[] result = new StringBuffer[2];
		result[0] = new StringBuffer(m + n);
		result[1] = new StringBuffer(m + n);

		if (n == 0 && m > 0) {
			result[0].append(a);
			for (int i = 1; i <= m; i++)
				result[1].append(GAP);
			return result;
		}

		if (m == 0) {
			result[1].append(b);
			for (int i = 1; i <= n; i++)
				result[0].append(GAP);
			return result;
		}

		if (m == 1) {
			//  compute optimal alignment of a char with b
			int j = 0;
			int max = Integer.MIN_VALUE;
			int tmp;

			for (int i = 1; i <= n; i++) {
				// Scores a[0] against b[i-1], with gaps of i-1 chars before it and n-i chars after
				// it. For n = 3 and i = 2 this is gap(1,g) + w + gap(1,g). Because ties use >=,
				// the last best i is kept.
				tmp = gap(i - 1, g, weightTable) + weightTable.getWeight(a.charAt(0), b.charAt(i - 1)) + gap(n - i, g, weightTable);
				if (tmp >= max) {
					j = i;
					max = tmp;
				}
			}

			// The alternative is to delete a[0] and insert all of b, charged as two separate gaps;
			// a[0] goes to the edge whose gap is cheaper to continue.
			if (max > gap(1, max(lg, rg), weightTable) + gap(n, g, weightTable)) {
				//  character a goes to position j in b
				for (int i = 1; i < j; i++)
					result[0].append(GAP);
				result[1].append(b.substring(0, j - 1));
				result[0].append(a.charAt(0));
				result[1].append(b.charAt(j - 1));
				for (int i = j + 1; i <= n; i++)
					result[0].append(GAP);
				result[1].append(b.substring(j, n));
			} else if (rg > lg) {
				//  character a goes after b, against a gap
				for (int i = 1; i <= n; i++)
					result[0].append(GAP);
				result[1].append(b);
				result[0].append(a.charAt(0));
				result[1].append(GAP);
			} else {
				//  character a goes before b, against a gap
				result[0].append(a.charAt(0));
				result[1].append(GAP);
				for (int i = 1; i <= n; i++)
					result[0].append(GAP);
				result[1].append(b);
			}

			return result;
		}

		if (n == 1) {
			//  compute optimal alignment of b char with a
			int j = 0;
			int max = Integer.MIN_VALUE;
			int tmp;

			for (int i = 1; i <= m; i++) {
				tmp = gap(i - 1, lg, weightTable) + weightTable.getWeight(a.charAt(i - 1), b.charAt(0)) + gap(m - i, rg, weightTable);
				if (tmp >= max || (tmp == max && i == m && j != 1)) {
					j = i;
					max = tmp;
				}
			}

			// The alternative inserts b[0] and deletes all of a, at the edge whose gap is cheaper
			// to continue.
			if (max > gap(1, g, weightTable) + gap(m, max(lg, rg), weightTable)) {
				//  character b goes to position j in a
				for (int i = 1; i < j; i++)
					result[1].append(GAP);
				result[0].append(a.substring(0, j - 1));
				result[0].append(a.charAt(j - 1));
				result[1].append(b.charAt(0));
				for (int i = j + 1; i <= m; i++)
					result[1].append(GAP);
				result[0].append(a.substring(j, m));
			} else if (lg > rg) {
				//  character b goes after a, against a gap
				result[0].append(a);
				result[0].append(GAP);
				for (int i = 1; i <= m; i++)
					result[1].append(GAP);
				result[1].append(b.charAt(0));
			} else {
				//  character b goes before a, against a gap
				result[0] = new StringBuffer(GAP);
				result[1] = new StringBuffer(String.valueOf(b.charAt(0)));
				for (int i = 1; i <= m; i++)
					result[1] = result[1].append(GAP);
				result[0] = result[0].append(a);
			}
			return result;
		}

		//  ***************************************************
		//  Calculate optimal spliting point.
		StringBuffer[] s1;
		StringBuffer[] s2;

		int opti = m / 2, optj;
		int type = 0;

		// Both passes write into the shared vectors, so the loop below must read them before the
		// recursive diff calls overwrite them.
		linearCost(a, opti, b, n, scoreVectors.CC, scoreVectors.DD, lg, weightTable);
		linearCost(reverse(a), m - opti, reverse(b), n, scoreVectors.RR, scoreVectors.SS, rg, weightTable);

		optj = -1;
		int tmp1;
		int tmp2;
		int max = Integer.MIN_VALUE;
		for (int j = 0; j <= n; j++) {
			tmp1 = scoreVectors.CC[j] + scoreVectors.RR[n - j];
			// A gap in a that crosses the split is counted in both DD and SS, so subtracting g
			// removes the duplicate opening cost.
			tmp2 = scoreVectors.DD[j] + scoreVectors.SS[n - j] - g;
			if (tmp1 > max) {
				max = tmp1;
				type = 1;
				optj = j;
			}
			// Only interior split columns qualify here; a split at j == 0 or j == n is tested by
			// the two checks below.
			if (tmp2 > max && j > 0 && j < n) {
				max = tmp2;
				type = 2;
				optj = j;
			}

			if (j == 0 && max < scoreVectors.CC[0] + scoreVectors.SS[n] - g) {
				max = scoreVectors.CC[0] + scoreVectors.SS[n] - g;
				type = 2;
				optj = 0;
			}
			if (j == n && max < scoreVectors.DD[n] + scoreVectors.RR[0] - g) {
				max = scoreVectors.DD[n] + scoreVectors.RR[0] - g;
				type = 2;
				optj = n;
			}
		}

		if (type == 1) { // type 1
			// The right half receives g as its left gap cost, so a gap at its start is charged a
			// full opening.
			s1 = diff(a.substring(0, opti), b.substring(0, optj), lg, g, scoreVectors, weightTable);
			s2 = diff(a.substring(opti, m), b.substring(optj, n), g, rg, scoreVectors, weightTable);
			result[0].append(s1[0]);
			result[0].append(s2[0]);
			result[1].append(s1[1]);
			result[1].append(s2[1]);
		} else { // type 2
			// Type 2 means a[opti-1] and a[opti] sit in one gap across the split; the halves get 0
			// as boundary gap cost because that gap is already open. With m = 5 and opti = 2,
			// indices 1 and 2 go against "--".
			s1 = diff(a.substring(0, opti - 1), b.substring(0, optj), lg, 0, scoreVectors, weightTable);
			s2 = diff(a.substring(opti + 1, m), b.substring(optj, n), 0, rg, scoreVectors, weightTable);
			result[0].append(s1[0]);
			result[0].append(a.substring(opti - 1, opti + 1));
			result[0].append(s2[0]);
			result[1].append(s1[1]);
			result[1].append("--");
			result[1].append(s2[1]);
		}

		return result;
	}

	/**
	 * Fills T1[j] with the best score of the first m chars of a against b[0..j), and T2[j] with
	 * the best score ending in a gap that consumes a. T2[0] is never written, so callers must not
	 * read DD[0] or SS[0].
	 */
	private static void linearCost(String a, int m, String b, int n, int[] T1, int[] T2, int newt, WeightTable weightTable) {
		T1[0] = 0;

		int g = weightTable.getOpenGapValue();
		int h = weightTable.getExtendedGapValue();
		int t = g;

		for (int j = 1; j <= n; j++) {
			t += h;
			T1[j] = t;
			// Starting T2 at T1 + g lets the max(T2, T1 + g) + h step below charge exactly one
			// opening.
			T2[j] = t + g;
		}
		// newt is the opening cost for a gap running down column 0; 0 continues a gap already open
		// in the caller.
		t = newt;

		int s, c, e;

		for (int i = 1; i <= m; i++) {
			s = T1[0];
			t += h;
			c = t;
			T1[0] = c;
			e = t + g;
			for (int j = 1; j <= n; j++) {
				e = max(e, c + g) + h;
				T2[j] = max(T2[j], T1[j] + g) + h;
				c = max(max(T2[j], e), s + weightTable.getWeight(a.charAt(i - 1), b.charAt(j - 1)));
				s = T1[j];
				T1[j] = c;
			}

		}
	}

	/**
	 * Returns the (row, column) of the best score on the last row or last column. Trailing
	 * overhang is therefore free.
	 */
	private static int[] findBestSemiGlobalScore(String firstText, String secondText, WeightTable weightTable, int initMode) {
		int[] result = new int[2];

		int openGap = weightTable.getOpenGapValue();
		int extendedGap = weightTable.getExtendedGapValue();

		int cols = secondText.length() + 1;
		int rows = firstText.length() + 1;

		//  M - the match table
		//  Ix - row gaps table
		//  Iy - column gaps table
		int[] scoreA = new int[cols];
		int[] scoreB = new int[cols];
		int[] scoreC = new int[cols];

		// In SEMI_GLOBAL mode row 0 and column 0 stay 0, so leading gaps cost nothing. GLOBAL
		// charges them. No vertical step ends in row 0 and no horizontal one in column 0, so a
		// gap after a free overhang pays its opening.
		if (initMode == SEMI_GLOBAL) {
			for (int i = 0; i < cols; i++) {
				scoreA[i] = 0;
				scoreB[i] = 0;
				scoreC[i] = NEGATIVE_INFINITY;
			} //  for semiglobal, initialize
			scoreB[0] = NEGATIVE_INFINITY;
			scoreC[0] = 0;
		} else {
			for (int i = 1; i < cols; i++) {
				scoreA[i] = NEGATIVE_INFINITY; 
				scoreB[i] = openGap + (i * extendedGap);
				scoreC[i] = NEGATIVE_INFINITY;
			}

			scoreA[0] = 0;
			scoreB[0] = 0;
			scoreC[0] = NEGATIVE_INFINITY;
		}

		int line = 0;
		int column = cols - 1;
		// Row 0 itself can be the best end, meaning none of firstText is used.
		int maxv = max(scoreA[column], scoreB[column], scoreC[column]);
		int oldA, oldB, oldC, tmpA, tmpB, tmpC;


		for (int i = 1; i < rows; i++) {

			oldA = scoreA[0];
			oldB = scoreB[0];
			oldC = scoreC[0];

			if (initMode == GLOBAL) {
				scoreA[0] = NEGATIVE_INFINITY; 
				scoreB[0] = NEGATIVE_INFINITY;
				scoreC[0] = openGap + (i * extendedGap);
			}

			for (int j = 1; j < cols; j++) {
				tmpA = scoreA[j];
				tmpB = scoreB[j];
				tmpC = scoreC[j];

				// old holds the previous row's entries at j-1, the diagonal predecessor.
				scoreA[j] = weightTable.getWeight(firstText.charAt(i-1), secondText.charAt(j-1)) + max(oldA, oldB, oldC);
				scoreB[j] = max(openGap + extendedGap + scoreA[j-1], extendedGap + scoreB[j-1], openGap + extendedGap + scoreC[j-1]);
				scoreC[j] = max(openGap + extendedGap + tmpA, openGap + extendedGap + tmpB, extendedGap + tmpC);

				oldA = tmpA;
				oldB = tmpB;
				oldC = tmpC;

				if (j == cols - 1 || i == rows - 1) {
					if (scoreA[j] > maxv) {
						maxv = scoreA[j];
						line = i;
						column = j;
					}
					if (scoreB[j] > maxv) {
						maxv = scoreB[j];
						line = i;
						column = j;
					}
					if (scoreC[j] > maxv) {
						maxv = scoreC[j];
						line = i;
						column = j;
					}
				}
			}
		}

		// After the loop, column 0 holds the last row's entry, so this covers ending with all of
		// secondText unused.
		if (scoreA[0] > maxv) {
			maxv = scoreA[0];
			line = rows - 1;
			column = 0;
		}
		if (scoreB[0] > maxv) {
			maxv = scoreB[0];
			line = rows - 1;
			column = 0;
		}
		if (scoreC[0] > maxv) {
			maxv = scoreC[0];
			line = rows - 1;
			column = 0;
		}

		result[0] = line;
		result[1] = column;

		return result;
	}

	/**
	 * Runs in Smith-Waterman style, clamping every cell at 0 in both modes and taking the best
	 * cell anywhere in the matrix.
	 */
	private static int[] findBestLocalScore(String firstText, String secondText, WeightTable weightTable, int initMode) {
		int[] result = new int[2];
		int openGap = weightTable.getOpenGapValue();
		int extendedGap = weightTable.getExtendedGapValue();

		int cols = secondText.length() + 1;
		int rows = firstText.length() + 1;

		//  M - the match table
		//  Ix - row gaps table
		//  Iy - column gaps table
		int[] scoreA = new int[cols];
		int[] scoreB = new int[cols];
		int[] scoreC = new int[cols];

		if (initMode == LOCAL) {
			for (int i = 0; i < cols; i++) {
				scoreA[i] = 0;
				scoreB[i] = 0;
				scoreC[i] = 0;
			} //  for local, initialize
		} else {
			for (int i = 1; i < cols; i++) {
				scoreA[i] = NEGATIVE_INFINITY; 
				scoreB[i] = openGap + (i * extendedGap);
				scoreC[i] = NEGATIVE_INFINITY;
			}

			scoreA[0] = 0;
			scoreB[0] = 0;
			scoreC[0] = NEGATIVE_INFINITY;
		}

		int line = 0;
		int column = 0;
		// If no cell is positive, the position stays (0,0) and both strings are trimmed to empty.
		int maxv = 0;
		int oldA, oldB, oldC, tmpA, tmpB, tmpC;


		for (int i = 1; i < rows; i++) {

			oldA = scoreA[0];
			oldB = scoreB[0];
			oldC = scoreC[0];

			if (initMode == GLOBAL) {
				scoreA[0] = NEGATIVE_INFINITY; 
				scoreB[0] = NEGATIVE_INFINITY;
				scoreC[0] = openGap + (i * extendedGap);
			}

			for (int j = 1; j < cols; j++) {
				tmpA = scoreA[j];
				tmpB = scoreB[j];
				tmpC = scoreC[j];

				scoreA[j] = weightTable.getWeight(firstText.charAt(i - 1), secondText.charAt(j - 1)) + max(oldA, oldB, oldC);

				if (scoreA[j] < 0) 
					scoreA[j] = 0;

				scoreB[j] = max(openGap + extendedGap + scoreA[j - 1], extendedGap + scoreB[j - 1], openGap + extendedGap + scoreC[j - 1]);

				if (scoreB[j] < 0) 
					scoreB[j] = 0;

				scoreC[j] = max(openGap + extendedGap + tmpA, openGap + extendedGap + tmpB, extendedGap + tmpC);

				if (scoreC[j] < 0)
					scoreC[j] = 0;

				oldA = tmpA;
				oldB = tmpB;
				oldC = tmpC;

				if (scoreA[j] > maxv) {
					maxv = scoreA[j];
					line = i;
					column = j;
				}
				if (scoreB[j] > maxv) {
					maxv = scoreB[j];
					line = i;
					column = j;
				}
				if (scoreC[j] > maxv) {
					maxv = scoreC[j];
					line = i;
					column = j;
				}

			}
		}

		result[0] = line;
		result[1] = column;

		return result;
	}

	/**
	 * The gap state records which row's run is open (1 or 2). Switching rows reopens the run, so
	 * "A--C" against "AGTC" costs g+h and then h.
	 */
	private static int score(StringBuffer[] align, WeightTable weightTable) {
		char char_a, char_b;

		int len = max(align[0].length(), align[1].length());
		int gap = 0;
		int score = 0;

		int g = weightTable.getOpenGapValue();
		int h = weightTable.getExtendedGapValue();

		for (int j = 0; j < len; j++) {
			char_a = align[0].charAt(j);
			char_b = align[1].charAt(j);

			if (char_a == '-') {
				if (gap != 1) {
					score += g + h; 
					gap = 1; 
				} else if (gap == 1) {
					score += h;
				}
			}

			if (char_b == '-') {
				if (gap != 2) {
					score += g + h;
					gap = 2;
				} else if (gap == 2) {
					score += h;
				}
			}

			if (char_a != '-' && char_b != '-') {
				score += weightTable.getWeight(char_a, char_b); 
				gap = 0;
			}
		}

		return score;
	}

	/**
	 * Returns the cost of a run of k gaps with opening cost g, for example g + 3h for k = 3. A
	 * length of 0 costs nothing.
	 */
	private static int gap(int k, int g, WeightTable weightTable) { 
		if (k == 0)
			return 0;
		return g + k * weightTable.getExtendedGapValue();
	}

	private static int max(int v1, int v2) {
		if (v1 >= v2)
			return v1;
		return v2;
	}

	private static int max(int v1, int v2, int v3) {
		int max = v1;
		if (v2 > max)
			max = v2;
		if (v3 > max)
			max = v3;
		return max;
	}

	private static String reverse(String string) {
		StringBuffer buffer = new StringBuffer(string);
		return buffer.reverse().toString();
	}

	private static void validateParameters(Sequence sequence1, Sequence sequence2, WeightTable weightTable) throws AlignmentException {
		if (sequence1 == null) {
			throw new AlignmentException("Missing first sequence (null).");
		}
		if (sequence1.getName() == null) {
			throw new AlignmentException("Missing first sequence's name (null).");
		}
		if (sequence1.getSequence() == null) {
			throw new AlignmentException("Missing first sequence's data (sequence of bases or residues is null).");
		}

		if (sequence2 == null) {
			throw new AlignmentException("Missing first sequence (null).");
		}
		if (sequence2.getName() == null) {
			throw new AlignmentException("Missing first sequence's name (null).");
		}
		if (sequence2.getSequence() == null) {
			throw new AlignmentException("Missing first sequence's data (sequence of bases or residues is null).");
		}

		if (sequence1.isProtein() != sequence2.isProtein()) {
			throw new AlignmentException("Incompatible sequences. Can not align DNA sequences with Protein sequences.");
		}

		if (weightTable == null) {
			throw new AlignmentException("Missing weight table (null).");
		}
	}

}
