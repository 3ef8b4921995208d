package br.com.fenreza.fmk.alignment.impl;

import br.com.fenreza.fmk.alignment.datatypes.AlignmentResult;
import br.com.fenreza.fmk.alignment.impl.table.MatrixWeightTable;
import br.com.fenreza.fmk.alignment.impl.table.SimpleWeightTable;
import br.com.fenreza.fmk.alignment.impl.table.WeightTable;
import br.com.fenreza.fmk.alignment.types.IAffineLinearSpaceAlignment;
import br.com.fenreza.fmk.jcm.IManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * This class represents an Affine LinearSpace Alignment component
 */
public class AffineLinearSpaceAlignment extends Aligner implements
        IAffineLinearSpaceAlignment {
	
	/* Internal Constants */
	private static final int NEGATIVE_INFINITY = -1073741824;
	/**
	 * Mode flags for the scoring passes. GLOBAL charges gaps at the starting edges; SEMI_GLOBAL
	 * and LOCAL let them start free.
	 */
	private static final int GLOBAL = 0;
	private static final int SEMI_GLOBAL = 1;
	private static final int LOCAL = 2;

	/* access to the configuration file */
	AlignerInternalConfiguration config;
	
	/* WeightTable that contains the scoring model */
	private WeightTable wt;


	/* 
	 * Constructor 
	 */
	AffineLinearSpaceAlignment(IManager manager) {
		setManager(manager);
		// The manager's configuration must be an AlignerInternalConfiguration, or this cast throws
		// ClassCastException. The weight table stays null until configure() runs.
		config = (AlignerInternalConfiguration) manager.getConfigurationManager();	
	}
	
	/**
	 * Method that perform a global alignment of two strings.
	 * @return the alignment and its score in an AlignmentResult.
	 * @param a is the first string
	 * @param b is the second string
	 */
	@Override
	public AlignmentResult getGlobalAlignment(String a, String b) {

		StringBuffer[] result = new StringBuffer[2];


		// Two empty strings give two empty rows with score 0. One empty string is set against a
		// run of '-' of the other's length.
		if (a.length() == 0 && b.length() == 0) {
			return new AlignmentResult(new String(""), new String(""), (double)0);
		}
		
		if (a.length() == 0) {
			result[0] = new StringBuffer();
			result[1] = new StringBuffer(b);
			for (int i = 0;i < b.length();i++)
				result[0] = result[0].append("-");
			return new AlignmentResult(result[0].toString(),result[1].toString(),(double)score(result));
		}

		if (b.length() == 0) {
			result[0] = new StringBuffer(a);
			result[1] = new StringBuffer();
			for (int i = 0;i < a.length();i++)
				result[1] = result[1].append("-");
			return new AlignmentResult(result[0].toString(),result[1].toString(),(double)score(result));
		}

		// Scratch rows shared by every recursive diff call. Sub-problems only use substrings of b,
		// so n+1 slots always suffice.
		int CC[] = new int[b.length() + 1];
		int DD[] = new int[b.length() + 1];
		int RR[] = new int[b.length() + 1];
		int SS[] = new int[b.length() + 1];

		int g = wt.getOpenGapValue();

		// Both outer edges start a fresh gap, so each pays the full opening value.
		result = diff(a,b,g,g,CC,DD,RR,SS);
		return new AlignmentResult(result[0].toString(),result[1].toString(),(double)score(result));
	}
	
	/**
	 * Linear-space divide and conquer of a against b. lg and rg are the opening values charged for
	 * a gap touching the left or right edge. The caller passes 0 there when that gap continues one
	 * it has already opened. The four arrays are scratch rows of at least b.length()+1 slots.
	 */
	private StringBuffer[] diff(String a, String b,int lg, int rg, int CC[], int DD[], int RR[], int SS[]) {
		StringBuffer result[] = new StringBuffer[2];
		result[0] = new StringBuffer(a.length() + b.length());
		result[1] = new StringBuffer(a.length() + b.length());
		int m = a.length(), n = b.length();
		// A gap in b (an insertion) never continues the caller's gap: it opens at g.
		int g = wt.getOpenGapValue();
		
		if (n == 0 && m > 0) {
			result[0].append(a);
			for (int i = 1;i <= m;i++)
				result[1].append("-");
			return result;
		}
		
		if (m == 0) {
			result[1].append(b);
			for (int i = 1;i <= n;i++)
				result[0].append("-");
			return result;
		}
		
		if (m == 1) {
			
			int j = 0;
			int max = Integer.MIN_VALUE;
			int tmp;
			
			for (int i = 1; i <= n; i++) {
				// Score of placing a[0] against b[i-1], with the b characters before and after it
				// set against gaps.
				tmp = gap(i-1,g) + wt.getWeight(a.charAt(0),b.charAt(i-1)) + gap(n-i,g);
				// On ties, ">=" keeps the last column.
				if (tmp >= max) { j = i; max = tmp; }
			}
			
			// Otherwise a[0] goes against a gap and all of b against gaps, e.g. a "x" and b "yz"
			// give "x--" over "-yz", with a[0] at the edge whose gap is cheaper to continue.
			if (max > (gap(1,max(lg,rg)) + gap(n,g))) {
				// E.g. with j 2, a "Q" and b "WXYZ", this gives "-Q--" over "WXYZ".
				for (int i = 1;i < j; i++) result[0].append("-");
				result[1].append(b.substring(0,j-1));
				result[0].append(a.charAt(0));
				result[1].append(b.charAt(j-1));
				for (int i = j+1;i <= n; i++) result[0].append("-");
				result[1].append(b.substring(j,n));
			} else if (rg > lg) {
				for (int i = 1;i <= n; i++) result[0].append("-");
				result[1].append(b);
				result[0].append(a.charAt(0));
				result[1].append("-");
			} else {
				result[0].append(a.charAt(0));
				result[1].append("-");
				for (int i = 1;i <= n; i++) result[0].append("-");
				result[1].append(b);
			}
			return result;
		}
		
		if (n == 1) {
			
			int j = 0;
			int tmp;
			int max = Integer.MIN_VALUE;
			
			for (int i = 1;i <= m; i++) {
				tmp = gap(i-1,lg) + wt.getWeight(a.charAt(i-1),b.charAt(0))+gap(m-i,rg);
				// Ties pick the later row of a.
				if (tmp >= max || (tmp == max && (i == m && j != 1))) { j = i; max = tmp; }
			}
			
			// Otherwise b[0] goes against a gap and all of a against gaps, at the edge whose gap
			// is cheaper to continue.
			if (max > gap(1,g) + gap(m,max(lg,rg))) {
				for (int i = 1; i < j; i++) result[1].append("-");
				result[0].append(a.substring(0,j-1));
				result[0].append(a.charAt(j-1));
				result[1].append(b.charAt(0));
				for (int i = j + 1;i <= m; i++) result[1].append("-");
				result[0].append(a.substring(j,m));
			} else if (lg > rg) {
				result[0].append(a);
				result[0].append("-");
				for (int i = 1;i <= m;i++) result[1].append("-");
				result[1].append(b.charAt(0));
			} else {
				// Here b[0] is set against a gap placed before a, giving "-" followed by a, over
				// b[0] followed by m dashes.
				result[0] = new StringBuffer("-");
				result[1] = new StringBuffer(String.valueOf(b.charAt(0)));
				for (int i = 1;i <= m;i++)
					result[1] = result[1].append("-");
				result[0] = result[0].append(a);
			}
			return result;
		}
		
		/* Divide et impera */
		
		int opti = m / 2;
		int optj;
		// Forward pass over the first half of a. CC[j] is the best score ending at (opti, j);
		// DD[j] is the best one ending in a gap that consumes a.
		linearCost(a,opti,b,n,CC,DD,lg);
		// Same pass on the reversed second half, so RR[n-j] and SS[n-j] score the suffixes that
		// start at column j.
		linearCost(reverse(a),m-opti,reverse(b),n,RR,SS,rg);
		int type = 0;
		optj = -1;
		int max = Integer.MIN_VALUE;
		int tmp1,tmp2;
		// Pick the column where the best path crosses row opti. Type 1 joins the halves at a cell.
		// Type 2 joins two gaps that consume a, and "- g" keeps that gap's opening from being
		// counted twice.
		for (int j = 0;j <= n;j++) {
			tmp1 = CC[j] + RR[n-j];
			tmp2 = DD[j] + SS[n-j] - g;
			if (tmp1 > max) { 
				max = tmp1;
				type = 1;
				optj = j;
			}
			// Only interior columns join two gap scores here; the edge columns are checked below.
			if (tmp2 > max && (j > 0 && j < n)) { 
				max = tmp2;
				type = 2;
				optj = j;
			}
			if ((j == 0) && (max < CC[0] + SS[n] - g)) { 
				max = CC[0] + SS[n] - g;
				type = 2;
				optj = 0;
			}
			if ((j == n) && (max < DD[n] + RR[0] - g)) { 
				max = DD[n] + RR[0] - g;
				type = 2;
				optj = n;
			}
		}
		
		// Type 1 splits at (opti, optj), and gaps newly opened at the split pay g.
		if (type == 1) {
			StringBuffer s1[] = diff(a.substring(0,opti),b.substring(0,optj),lg,g,CC,DD,RR,SS);
			StringBuffer s2[] = diff(a.substring(opti,m),b.substring(optj,n),g,rg,CC,DD,RR,SS);
			result[0].append(s1[0]);result[0].append(s2[0]);
			result[1].append(s1[1]);result[1].append(s2[1]);
		} else {
			// Type 2 sets a[opti-1] and a[opti] against "--" at the split. Each sub-problem gets 0
			// as its opening value on that side, because its gap continues this one.
			StringBuffer s1[] = diff(a.substring(0,opti-1),b.substring(0,optj),lg,0,CC,DD,RR,SS);
			StringBuffer s2[] = diff(a.substring(opti+1,m),b.substring(optj,n),0,rg,CC,DD,RR,SS);
			result[0].append(s1[0]);result[0].append(a.substring(opti-1,opti+1)); result[0].append(s2[0]);
			result[1].append(s1[1]);result[1].append("--");	result[1].append(s2[1]);
		}
		
		return result;
	}
	
	/**
	 * Method that perform a semi global alignment of two strings.
	 * @return the alignment and its score in an AlignmentResult.
	 * @param str1 is the first string
	 * @param str2 is the second string
	 */
	@Override
	public AlignmentResult getSemiGlobalAlignment(String str1, String str2) {
		
		/* keep the longer sequence as first string; 
		 * the result is swapped back at the end.
		 */
		boolean inverted = false;
		String firstString, secondString;
		// Equal lengths take the swapped branch. The swap is undone on return, so the output order
		// always follows the arguments.
		if (str1.length() > str2.length()) {
			firstString = new String(str1);
			secondString = new String(str2);
		} else {
			inverted = true;
			firstString = new String(str2);
			secondString = new String(str1);
		}
		
		/* trimmed parts of the strings 
		 * they will be concatenated to the output of the algorithm
		 */
		StringBuffer left0,left1,right0,right1;
		left0 = new StringBuffer();
		left1 = new StringBuffer();
		right0 = new StringBuffer();
		right1 = new StringBuffer();
		
		/* The match will be position 
		 * [trimPosition[0] x trimPosition[1]] -> [length(str1)][length(str2)]
		 * this is not the optimal semi-global alignment.
		 * The strings will be trimmed.
		 */
		int []trimPosition;
		trimPosition = findBestSemiGlobalScore(firstString,secondString,SEMI_GLOBAL);
		// The first pass lets gaps start free and finds where the best alignment ends on the last
		// row or column. Only the string with an unmatched tail is cut, and that tail goes to
		// right0 or right1.
		if (trimPosition[0] != firstString.length() || trimPosition[1] != secondString.length()) {
			if (trimPosition[0] == firstString.length()) {
				right1.append(secondString.substring(trimPosition[1]));
				secondString = secondString.substring(0,trimPosition[1]);
			} else {
				right0.append(firstString.substring(trimPosition[0]));
				firstString = firstString.substring(0,trimPosition[0]);
			}
		}

		/* find the optimal match reversing the strings */
		trimPosition = findBestSemiGlobalScore(reverse(firstString),reverse(secondString),GLOBAL);
		
		/* trim the remaining of the sequences to optimal alignment 
		 * This is the optimal match to be alignment
		 */
		if (trimPosition[0] != firstString.length() || trimPosition[1] != secondString.length()) {
			if (trimPosition[0] == firstString.length()) {
				// E.g. secondString "ABCDE" with trimPosition[1] 3 moves "AB" to left1 and keeps
				// "CDE".
				left1.append(secondString.substring(0,secondString.length() - trimPosition[1]));
				secondString = secondString.substring(secondString.length() - trimPosition[1]);
			} else {
				left0.append(firstString.substring(0,firstString.length() - trimPosition[0]));
				firstString = firstString.substring(firstString.length() - trimPosition[0]);
			}
		}
		
		AlignmentResult result;
		result = getGlobalAlignment(firstString.toString(),secondString.toString());
		int dif;
		// Pad the shorter flank with '-' so both rows end up the same length.
		if (left0.length() > left1.length()) {
			dif = left0.length() - left1.length();
			for (int i = 0;i < dif;i++) left1.append("-");
		} else {
			dif = left1.length() - left0.length();
			for (int i = 0;i < dif;i++) left0.append("-");
		}
		
		if (right0.length() > right1.length()) {
			dif = right0.length() - right1.length();
			for (int i = 0;i < dif;i++) right1.append("-");
		} else {
			dif = right1.length() - right0.length();
			for (int i = 0;i < dif;i++) right0.append("-");
		}
		
		left1.append(result.getSecondSequence()).append(right1);
		left0.append(result.getFirstSequence()).append(right0);
		
		// The score is that of the trimmed global alignment; the flanks add nothing to it.
		if (inverted)
			return new AlignmentResult(left1.toString(),left0.toString(),result.getScore());
		return new AlignmentResult(left0.toString(),left1.toString(),result.getScore());
	}

	/**
	 * Affine three-state scoring kept in single rows. A ends in a match or mismatch, B in a gap
	 * that consumes str2, C in a gap that consumes str1. Returns {row, column} of the best score
	 * on the last row or last column; on ties the first one found wins.
	 */
	private int[] findBestSemiGlobalScore(String str1, String str2,int initMode) {

		int result[] = new int[2];

		int openGap = wt.getOpenGapValue();
		int extendedGap = wt.getExtendedGapValue();
		int cols = str2.length() + 1;
		int rows = str1.length() + 1;

		/* should use a matrix! */
		int scoreA[] = new int[cols];
		int scoreB[] = new int[cols];
		int scoreC[] = new int[cols];

		/* Initialization */
		if (initMode == SEMI_GLOBAL) {
			/* it doesnt penalize gaps */
			for (int i = 0;i < cols; i++) {
				// SEMI_GLOBAL zeros row 0, and column 0 is never rewritten in this mode, so
				// leading gaps in either string cost nothing. No vertical step ends in row 0.
				scoreA[i] = 0;
				scoreB[i] = 0;
				scoreC[i] = -1073741824;
			}
			// Column 0: no horizontal step ends there, so a gap after a free overhang opens.
			scoreB[0] = -1073741824; scoreC[0] = 0;
		} else { 
			/* it penalizes gaps at the edges */
			for (int i = 1;i < cols; i++) {
				// -1073741824 is -2^30. Adding penalties to it does not wrap around to a positive
				// score as Integer.MIN_VALUE would.
				scoreA[i] = -1073741824;
				// E.g. openGap -2 and extendedGap -3 give -5, -8, -11 along row 0.
				scoreB[i] = openGap + i * extendedGap;
				scoreC[i] = -1073741824;
			}
			scoreA[0] = 0; scoreB[0] = 0; scoreC[0] = -1073741824;
		}

		// The last cell of row 0 is the first candidate.
		int line = 0; int column = cols-1; int maxv = max(scoreA[column],scoreB[column],scoreC[column]);
		int oldA, oldB, oldC;
		int tmpA, tmpB, tmpC;

		for (int i = 1;i < rows; i++) {
			oldA = scoreA[0];
			oldB = scoreB[0];
			oldC = scoreC[0];

			if (initMode == GLOBAL) {
				scoreA[0] = -1073741824;
				scoreB[0] = -1073741824;
				scoreC[0] = openGap + i * extendedGap;
			}

			for (int j = 1;j < cols; j++) {
				// Keep the previous row's column j. C needs it now, and A needs it as the diagonal
				// for column j+1.
				tmpA = scoreA[j]; tmpB = scoreB[j]; tmpC = scoreC[j];

				scoreA[j] = wt.getWeight(str1.charAt(i-1),str2.charAt(j-1)) + max(oldA,oldB,oldC);
				scoreB[j] = max(openGap + extendedGap + scoreA[j-1],
						extendedGap + scoreB[j-1],
						openGap + extendedGap + scoreC[j-1]);
				scoreC[j] = max(openGap + extendedGap + tmpA,
						openGap + extendedGap + tmpB,
						extendedGap + tmpC);

				oldA = tmpA; oldB = tmpB; oldC = tmpC;

				/* only the last row and the last column are candidates */
				if (j == cols-1 || i == rows-1) {
					if (scoreA[j] > maxv) { maxv = scoreA[j]; line = i; column = j; }
					if (scoreB[j] > maxv) { maxv = scoreB[j]; line = i; column = j; }
					if (scoreC[j] > maxv) { maxv = scoreC[j]; line = i; column = j; }
				}
			}
		}

		// After the loop, column 0 holds the last row's values, so cell (rows-1, 0) is checked
		// here.
		if (scoreA[0] > maxv) {
			maxv = scoreA[0];
			line = rows-1; column = 0;
		}

		if (scoreB[0] > maxv) { 
			maxv = scoreB[0]; 
			line = rows-1; column = 0;
		}

		if (scoreC[0] > maxv) {
			maxv = scoreC[0]; 
			line = rows-1; column = 0;
		}

		result[0] = line; result[1] = column;
		return result;
	}

	/**
	 * Same single-row passes, but every cell is floored at 0 and the best cell anywhere is
	 * returned. maxv starts at 0, so if no cell scores above 0 the result is {0, 0}. The floor
	 * applies in GLOBAL mode too.
	 */
	private int[] findBestLocalScore(String str1, String str2,int initMode) {
		
		int result[] = new int[2];

		int openGap = wt.getOpenGapValue();
		int extendedGap = wt.getExtendedGapValue();
		int cols = str2.length() + 1;
		int rows = str1.length() + 1;

		/* should use a matrix! */
		int scoreA[] = new int[cols];
		int scoreB[] = new int[cols];
		int scoreC[] = new int[cols];

		/* Initialization */
		if (initMode == LOCAL) {
			/* it doesnt penalize gaps */
			for (int i = 0;i < cols; i++) {
				scoreA[i] = 0;
				scoreB[i] = 0;
				scoreC[i] = 0;
			}
		} else { 
			/* it penalizes gaps at the edges */
			for (int i = 1;i < cols; i++) {
				scoreA[i] = -1073741824;
				scoreB[i] = openGap + i * extendedGap;
				scoreC[i] = -1073741824;
			}
			scoreA[0] = 0; scoreB[0] = 0; scoreC[0] = -1073741824;
		}

		int line = 0; int column = 0; int maxv = 0; 
		int oldA, oldB, oldC;
		int tmpA, tmpB, tmpC;

		for (int i = 1;i < rows; i++) {
			oldA = scoreA[0];
			oldB = scoreB[0];
			oldC = scoreC[0];

			if (initMode == GLOBAL) {
				scoreA[0] = -1073741824;
				scoreB[0] = -1073741824;
				scoreC[0] = openGap + i * extendedGap;
			}

			for (int j = 1;j < cols; j++) {
				tmpA = scoreA[j]; tmpB = scoreB[j]; tmpC = scoreC[j];

				scoreA[j] = wt.getWeight(str1.charAt(i-1),str2.charAt(j-1)) + max(oldA,oldB,oldC);
				if (scoreA[j] < 0) scoreA[j] = 0;
				
				scoreB[j] = max(openGap + extendedGap + scoreA[j-1],
						extendedGap + scoreB[j-1],
						openGap + extendedGap + scoreC[j-1]);
				if (scoreB[j] < 0) scoreB[j] = 0;
				
				scoreC[j] = max(openGap + extendedGap + tmpA,
						openGap + extendedGap + tmpB,
						extendedGap + tmpC);
				if (scoreC[j] < 0) scoreC[j] = 0;
				
				oldA = tmpA; oldB = tmpB; oldC = tmpC;

				
				if (scoreA[j] > maxv) { maxv = scoreA[j]; line = i; column = j; }
				if (scoreB[j] > maxv) { maxv = scoreB[j]; line = i; column = j; }
				if (scoreC[j] > maxv) { maxv = scoreC[j]; line = i; column = j; }
			}
		}

		result[0] = line; result[1] = column;
		return result;
	}

	/**
	 * Forward affine pass over the first m characters of a against the first n of b. Afterwards
	 * T1[j] is the best score for a[0..m) against b[0..j). T2[j] is the best of those ending in a
	 * gap that consumes a. newt is the opening value for gaps down column 0.
	 */
	private void linearCost(String a, int m, String b, int n, int[] T1, int[] T2, int newt) {
		int s,j,e,c,t;
		T1[0] = 0;
		int g = wt.getOpenGapValue();
		int h = wt.getExtendedGapValue();
		// Row 0 gets T1[j] = g + j*h, e.g. -5, -8, -11 with g -2 and h -3; T2[j] starts at T1[j] +
		// g.
		t = g;
		for (j = 1;j <= n; j++) {
			t = t + h;
			T1[j] = t;
			T2[j] = t + g;
		}
		// Column 0 pays newt once plus h per row, so a newt of 0 continues a gap the caller
		// already opened.
		t = newt;

		for (int i = 1;i <= m;i++) {
			// s carries the previous row's T1[j-1], the diagonal predecessor.
			s = T1[0];
			t = t + h;
			c = t;
			T1[0] = c;
			e = t + g;
			for (j = 1;j <= n; j++) {
				e = max(e,c+g) + h;
				T2[j] = max(T2[j],T1[j]+g) + h;
				c = max(max(T2[j],e),s+wt.getWeight(a.charAt(i-1),b.charAt(j-1)));
				s = T1[j];
				T1[j] = c;
			}
		}
	}


	private int max(int a, int b) {
		if (a>=b) return a;
		return b;
	}

	private int max(int v1,int v2,int v3) {
		int max = v1;
		if (v2 > max) max = v2;
		if (v3 > max) max = v3;
		return max;
	}

	private String reverse(String a) {
		StringBuffer b = new StringBuffer(a.length());
		for (int i = a.length()-1;i >= 0;i--) b.append(a.charAt(i));
		return b.toString();
	}

	/**
	 * Cost of a run of k gap characters: 0 for k 0, otherwise g + k*h. E.g. k 3, g -2 and h -3
	 * give -11.
	 */
	private int gap(int k, int g) {
		if (k == 0) return 0;
		return g + k * wt.getExtendedGapValue();
	}
	
	private void setTable(WeightTable table) {
		wt = table;
	}

	/**
	 * Rescores a finished alignment with the affine model. The first '-' of a run in one row costs
	 * g+h, and each following one costs h. gap remembers which row the current run is in, so a run
	 * that switches rows opens anew. E.g. "--" in one row with g -2 and h -3 scores -8. Both rows
	 * must have the same length, or charAt throws.
	 */
	private int score(StringBuffer align[])
	{
		int len,gap,g,h,score;
		char char_a,char_b;

		len = max(align[0].length(),align[1].length());
		gap = 0;
		score = 0;

		g = wt.getOpenGapValue();
		h = wt.getExtendedGapValue();
		
		for (int j = 0;j < len;j++) {
			char_a = align[0].charAt(j);
			char_b = align[1].charAt(j);
			if (char_a == '-') {
				if (gap != 1) { score += g+h; gap = 1;}
				else if (gap == 1) score += h;
			}
			if (char_b == '-') {
				if (gap != 2) { score += g+h; gap = 2;}
				else if (gap == 2) score += h;
			}
			if (char_a != '-' && char_b != '-') {
				score += wt.getWeight(char_a, char_b); gap = 0;
			}
		}
		return score;
	}
	
	/**
	 * Set the weight table with a FMK Matrix file
	 * @param filename
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	@Override
	public void setScoreValues(String filename) throws FileNotFoundException,
			IOException {
		
		MatrixWeightTable table = new MatrixWeightTable(new File(filename));
		setTable(table);

	}

	/**
	 * Set the weight table values with simple values
	 * @param match 
	 * @param mismatch
	 * @param opengap
	 * @param extendedgap
	 */
	@Override
	public void setScoreValues(int match, int mismatch, int opengap,
			int extendedgap) {
		
		SimpleWeightTable table =
			new SimpleWeightTable(match, mismatch, opengap, extendedgap);
		setTable(table);
		
	}
	
	/**
	 * Method that perform a local alignment of two strings.
	 * @return the alignment and its score in an AlignmentResult.
	 * @param str1 is the first string
	 * @param str2 is the second string
	 */
	@Override
	public AlignmentResult getLocalAlignment(String str1, String str2) {

		/* keep the longer sequence as first string; 
		 * the result is swapped back at the end.
		 */
		boolean inverted = false;
		String firstString, secondString;
		if (str1.length() > str2.length()) {
			firstString = new String(str1);
			secondString = new String(str2);
		} else {
			inverted = true;
			firstString = new String(str2);
			secondString = new String(str1);
		}
		
		/* The match will be position 
		 * [trimPosition[0] x trimPosition[1]] -> [length(str1)][length(str2)]
		 * this is not the optimal local alignment.
		 * The strings will be trimmed.
		 */
		int []trimPosition;
		// If nothing scores above 0, both strings are cut to empty and the result is two empty
		// rows with score 0.
		trimPosition = findBestLocalScore(firstString,secondString,LOCAL);
		if (trimPosition[1] != secondString.length()) {
			secondString = secondString.substring(0,trimPosition[1]);
		}

		if (trimPosition[0] != firstString.length()) {
			firstString = firstString.substring(0,trimPosition[0]);
		}

		
		/* find the optimal match reversing the remaining strings */
		trimPosition = findBestLocalScore(reverse(firstString),reverse(secondString),GLOBAL);
		
		/* trim the remaining of the sequences to optimal alignment. 
		 * Get the local alignment
		 */
		
		if (trimPosition[1] != secondString.length()) {
			// The second pass ran on reversed strings, so the kept part is the last trimPosition
			// characters.
			secondString = secondString.substring(secondString.length() - trimPosition[1]);
		}

		if (trimPosition[0] != firstString.length()) {
			firstString = firstString.substring(firstString.length() - trimPosition[0]);
		}


		AlignmentResult result;
		result = getGlobalAlignment(firstString, secondString);
		
		/* return the alignment */
		if (inverted)
			return new AlignmentResult(result.getSecondSequence(),result.getFirstSequence(),result.getScore());
		return new AlignmentResult(result.getFirstSequence(),result.getSecondSequence(),result.getScore());
	}

	/**
	 * Configure the object according to configuration file
	 */
	@Override
	public void configure() {

		// A matrix file that can't be read stops the configuration with an exception.
		if (config.isUseFile()) {
			try {
				setScoreValues(config.getMatFile());
			} catch (FileNotFoundException e) {
				throw new IllegalStateException("Matrix file not found", e);
			} catch (IOException e) {
				throw new IllegalStateException("Matrix file could not be read", e);
			}
		} else {
			setScoreValues(config.getMatch(),config.getMismatch(),config.getOpengap(),config.getExtendgap());
		}

	}
}
