package solrirex.alignment.linearspace;

import solrirex.alignment.weighttable.WeightTable;
import solrirex.datatypes.AlignmentResult;
import solrirex.datatypes.Sequence;
import solrirex.exceptions.AlignmentException;

/**
 * LinearSpaceAlignment is a class that performs global, semi-global and local
 * alignment in linear space.
 */

public class LinearSpaceAlignment
{
    /**
     * Filters passed to the score scans. The scans only test for GLOBAL, so any other value gets a
     * zero first row and column.
     */
    private static int GLOBAL      = 1;
    private static int SEMI_GLOBAL = 2;
    private static int LOCAL       = 3;
    private static String GAP        = "-";
    /**
     * Kinds of split in align. SPACE puts the middle symbol of the first string against a gap, and
     * SYMBOL puts it against one symbol of the second string.
     */
    private static int SPACE       = 1;
    private static int SYMBOL      = 2;

    public static AlignmentResult getGlobalAlignment(Sequence sequence1, Sequence sequence2, WeightTable weight) throws AlignmentException {
	/* Validate parameters. */
	validateParameters(sequence1, sequence2, weight);

	/* Align sequences; sequence1 and sequence2 can have a > or < relation with each other. */
	String str1 = sequence1.getSequence();
	String str2 = sequence2.getSequence();

	/* The mapping of str1 and str2 will depend on which one is longer. */
	StringBuffer[] result = new StringBuffer[2];

	/* The longer string is always aligned as the first one. */
	if (str1.length() > str2.length()) {
	    // Both score columns are sized by the shorter string and are shared by every level of the
	    // recursion in align.
	    int[] score = new int[str2.length() + 1];
	    int[] scoreRev = new int[str2.length() + 1];
	    result = align(str1, 1, str1.length() + 1, str2, 1, str2.length() + 1, weight, score, scoreRev);
	    return new AlignmentResult(sequence1.getName(), result[0].toString(), sequence2.getName(), result[1].toString(), sequence1.isProtein(), score(result, weight));
	} 
	else {
	    // Equal lengths also land here, with str2 aligned as the first string.
	    int[] score = new int[str1.length() + 1];
	    int[] scoreRev = new int[str1.length() + 1];
	    result = align(str2, 1, str2.length() + 1, str1, 1, str1.length() + 1, weight, score, scoreRev);
	    // The rows come back as longer-first, so they are swapped to keep sequence1's row first.
	    return new AlignmentResult(sequence1.getName(), result[1].toString(), sequence2.getName(), result[0].toString(), sequence1.isProtein(), score(result, weight));
	}
    }

    /**
     * Ends of either sequence that overhang the other cost nothing. Two trimming passes cut them
     * off, the core is aligned globally, and the cut pieces are padded back with gaps and left out
     * of the score.
     */
    public static AlignmentResult getSemiGlobalAlignment(Sequence sequence1, Sequence sequence2, WeightTable weight) throws AlignmentException {
	/* Validate parameters. */
	validateParameters(sequence1, sequence2, weight);

	/* Align sequences; sequence1 and sequence2 can have a > or < relation with each other. */
	String str1 = sequence1.getSequence();
	String str2 = sequence2.getSequence();

	String firstString;
	String secondString;

	/* The mapping of str1 and str2 will depend on which one is longer. */
	boolean inverted = false;

	/* The longer string is always aligned as the first one. */
	if (str1.length() > str2.length()) {
	    firstString = new String(str1);
	    secondString = new String(str2);
	} 
	else {
	    inverted = true;
	    firstString = new String(str2);
	    secondString = new String(str1);
	}

	/* Start and end parts of firstString and secondString that are not aligned to each other. */
	StringBuffer left0 = new StringBuffer();
	StringBuffer left1 = new StringBuffer();
	StringBuffer right0 = new StringBuffer();
	StringBuffer right1 = new StringBuffer();

	/* Find the position at which the best scored alignment should end. */
	int[] trimPosition = findBestSemiGlobalScore(firstString, secondString, weight, SEMI_GLOBAL);

	// The best end cell lies on the last row or the last column, so at most one string is cut in
	// this pass.
	if (trimPosition[0] != firstString.length() || trimPosition[1] != secondString.length()) {

	    if (trimPosition[0] == firstString.length()) {
		/* Then a gap was oppened after the last element of firstString. */
		right1.append(secondString.substring(trimPosition[1]));
		secondString = secondString.substring(0, trimPosition[1]);
	    } else {
		/* Then a gap was oppened after the last element of secondString. */
		right0.append(firstString.substring(trimPosition[0]));
		firstString = firstString.substring(0, trimPosition[0]);
	    }

	}

	/* Find subsequence of firstString and secondString from which the best scored
	   alignment should start. This method simply finds the best scored alignment
	   of subsequences of reverse firstString and reverse secondString, that have a
	   standard Global alignment. */
	trimPosition = findBestSemiGlobalScore(reverse(firstString), reverse(secondString), weight, GLOBAL);

	// On the reversed strings the positions are lengths of suffixes to keep. For example, with
	// firstString of length 10 and trimPosition[0] of 7, the first 3 symbols go to left0 and the
	// last 7 stay. GLOBAL here charges gaps at the end already fixed by the first pass.
	if (trimPosition[0] != firstString.length() || trimPosition[1] != secondString.length()) {

	    if (trimPosition[0] == firstString.length()) {
		/* Then a gap was oppened before the first element of firstString. */
		left1.append(secondString.substring(0,
						    (secondString.length() -
						     trimPosition[1])));
		secondString = secondString.substring(secondString.length() -
						      trimPosition[1]);
	    } else {
		/* Then a gap was oppened before the first element of secondString. */
		left0.append(firstString.substring(0,
						   (firstString.length() -
						    trimPosition[0])));
		firstString = firstString.substring(firstString.length() -
						    trimPosition[0]);
	    }

	}

	/* Align the two relevant subsequences, of firstString and secondString,
	   obtained above. */
	int[] score = new int[secondString.length() + 1];
	int[] scoreRev = new int[secondString.length() + 1];
	// Only the trimmed core is aligned with scored gaps.
	StringBuffer[] result = align(firstString, 1,
				      firstString.length() + 1,
				      secondString, 1,
				      secondString.length() + 1,
				      weight, score, scoreRev);

	/* Add units length 'GAP' to the smaller buffer. */
	if (left0.length() > left1.length()) {
	    // Pads the shorter overhang so both rows have equal length. For example, left0 "ACG" with
	    // left1 "" gives left1 "---".
	    int dif = left0.length() - left1.length();
	    for (int i = 0; i < dif; i++) {
		left1.append(GAP);
	    }
	} else {
	    int dif = left1.length() - left0.length();
	    for (int i = 0; i < dif; i++) {
		left0.append(GAP);
	    }
	}

	if (right0.length() > right1.length()) {
	    int dif = right0.length() - right1.length();
	    for (int i = 0; i < dif; i++) {
		right1.append(GAP);
	    }
	} else {
	    int dif = right1.length() - right0.length();
	    for (int i = 0; i < dif; i++) {
		right0.append(GAP);
	    }
	}

	// Only the aligned core is scored, so the overhangs and their padding add nothing.
	int alignScore = score(result, weight);

	if (inverted) {
	    return new AlignmentResult(sequence1.getName(),
				       left1.append(result[1])
				       .append(right1)
				       .toString(), sequence2.getName(),
				       left0.append(result[0])
				       .append(right0)
				       .toString(), sequence1.isProtein(),
				       alignScore);
	} else {
	    return new AlignmentResult(sequence1.getName(),
				       left0.append(result[0])
				       .append(right0)
				       .toString(), sequence2.getName(),
				       left1.append(result[1])
				       .append(right1)
				       .toString(), sequence1.isProtein(),
				       alignScore);
	}
    }

    /**
     * Finds the best cell with scores clamped at zero and trims both strings to end there. It then
     * finds the start from the reversed strings and aligns what remains globally.
     */
    public AlignmentResult getLocalAlignment(Sequence sequence1, Sequence sequence2, WeightTable weight) throws AlignmentException {
	/* Validate parameters. */
	validateParameters(sequence1, sequence2, weight);

	/* Align sequences; sequence1 and sequence2 can have a > or < relation with each other. */
	String str1 = sequence1.getSequence();
	String str2 = sequence2.getSequence();

	String firstString;
	String secondString;

	/* The mapping of str1 and str2 will depend on which one is longer. */
	boolean inverted = false;

	/* The longer string is always aligned as the first one. */
	if (str1.length() > str2.length()) {
	    firstString = new String(str1);
	    secondString = new String(str2);
	} 
	else {
	    inverted = true;
	    firstString = new String(str2);
	    secondString = new String(str1);
	}

	/* Find the position of firstString and secondString at which the best scored
	   alignment should end. */
	int[] trimPosition = findBestLocalScore(firstString, secondString, weight, LOCAL);

	// Both strings may be cut here, since the best cell can lie anywhere in the matrix. If no cell
	// scores above zero, the position is (0, 0) and both strings become empty, giving an empty
	// alignment with score 0.
	if (trimPosition[0] != firstString.length()) {
	    /* A gap was oppened after the last element of firstString. */
	    firstString = firstString.substring(0, trimPosition[0]);
	}

	if (trimPosition[1] != secondString.length()) {
	    /* A gap was oppened after the last element of secondString. */
	    secondString = secondString.substring(0, trimPosition[1]);
	}

	/* Find subsequence of firstString and secondString from which the best scored
	   alignment should start, using the reversed strings. */
	trimPosition = findBestLocalScore(reverse(firstString),
					  reverse(secondString), weight, GLOBAL);

	// Positions from the reversed pass are the lengths of the suffixes to keep.
	if (trimPosition[0] != firstString.length()) {
	    /* A gap was oppened before the first element of firstString. */
	    firstString = firstString.substring(firstString.length() -
						trimPosition[0]);
	}

	if (trimPosition[1] != secondString.length()) {
	    /* A gap was oppened before the first element of secondString. */
	    secondString = secondString.substring(secondString.length() -
						  trimPosition[1]);
	}

	/* Align the two relevant subsequences, of firstString and secondString,
	   obtained above. */
	int[] score = new int[secondString.length() + 1];
	int[] scoreRev = new int[secondString.length() + 1];
	StringBuffer[] result = align(firstString, 1,
				      firstString.length() + 1,
				      secondString, 1,
				      secondString.length() + 1,
				      weight, score, scoreRev);

	int alignScore = score(result, weight);

	if (inverted) {
	    return new AlignmentResult(sequence1.getName(), result[1].toString(), sequence2.getName(), result[0].toString(), sequence1.isProtein(), alignScore);
	} 
	else {
	    return new AlignmentResult(sequence1.getName(), result[0].toString(), sequence2.getName(), result[1].toString(), sequence1.isProtein(), alignScore);
	}
    }

    /**
     * Ranges are 1-based and half-open, so position i covers charAt(i - 1) for firstIndexLeft <= i
     * < firstIndexRight. score and scoreRev are indexed by absolute position in secondString, so
     * one pair of arrays serves every call.
     */
    private static StringBuffer[] align(String firstString, int firstIndexLeft, int firstIndexRight, String secondString, int secondIndexLeft, int secondIndexRight, WeightTable weight, int[] score, int[] scoreRev) {

	StringBuffer[] result = new StringBuffer[2];

	int len1 = firstIndexRight - firstIndexLeft;
	int len2 = secondIndexRight - secondIndexLeft;

	// An empty side is aligned entirely against gaps.
	if (len1 == 0 || len2 == 0) {
	    if (len1 == 0 && len2 == 0) { /* Then firstIndexLeft == firstIndexRight and secondIndexLeft == secondIndexRight. */
		result[0] = new StringBuffer("");
		result[1] = new StringBuffer("");
		return result;
	    } 
	    else if (len1 == 0) { /* Then firstIndexLeft == firstIndexRight. */
		StringBuffer gaps = new StringBuffer();
		for (int i = 0; i < len2; i++) {
		    gaps.append(GAP);
		}
		result[0] = gaps;
		result[1] = new StringBuffer(secondString.substring(secondIndexLeft - 1,
								    secondIndexRight - 1));
		return result;
	    } 
	    else { /* Then secondIndexLeft == secondIndexRight. */
		StringBuffer gaps = new StringBuffer();
		for (int i = 0; i < len1; i++) {
		    gaps.append(GAP);
		}
		result[0] = new StringBuffer(firstString.substring(firstIndexLeft - 1, firstIndexRight - 1));
		result[1] = gaps;
		return result;
	    }
	}

	/* Store the middle position of firstString. */
	int middle = (firstIndexLeft + firstIndexRight) / 2;

	/* Store the columns ScoreL[len(second) + 1] and ScoreR [len(second) + 1] of
	   the scoring matrix. These columns represent, respectively, the scores of
	   the best alignment of firstString[firstIndexLeft; middle] with secondString
	   and firstString[middle + 1; firstIndexRight] with secondString. */
	bestScore(firstString, firstIndexLeft, middle, secondString, secondIndexLeft,
		  secondIndexRight, weight, score);
	// Rows firstIndexLeft..middle-1 are scored forward and middle+1..firstIndexRight-1 backward.
	// This leaves the symbol at middle, charAt(middle - 1), to be placed by the loop below. For
	// example, left 1 and right 6 give middle 3, with rows 1-2 forward and 4-5 backward. With a
	// single symbol, neither pass processes a row.
	bestScoreRev(firstString, middle + 1, firstIndexRight, secondString, 
		     secondIndexLeft, secondIndexRight, weight, scoreRev);

	/* Store the index j at which score[j] + scoreRev[j] is maximum,
	   and vmax. */
	int posmax = secondIndexLeft - 1;
	int typemax = SPACE;
	int gap = weight.getExtendedGapValue();
	// The starting candidate puts the middle symbol against a gap before any symbol of the second
	// range.
	int vmax = score[secondIndexLeft - 1] + gap + scoreRev[secondIndexLeft - 1];

	for (int j = secondIndexLeft; j < secondIndexRight; j++) {
	    /* Find the position that maximizes the sum of the two scores, either
	       matching the middle symbol or placing a gap against it. */
	    int bestWithGap = score[j] + gap + scoreRev[j];
	    // A match consumes second position j, so the left part ends at j - 1.
	    int bestWithMatch = score[j - 1] + 
		weight.getWeight(firstString.charAt(middle - 1),
				 secondString.charAt(j - 1)) +
		scoreRev[j];

	    // Ties go to the match, and a gap wins only when strictly better.
	    if (bestWithMatch >= vmax) {
		posmax = j;
		typemax = SYMBOL;
		vmax = bestWithMatch;
	    }
	    if (bestWithGap > vmax) {
		posmax = j;
		typemax = SPACE;
		vmax = bestWithGap;
	    }
	}

	if (typemax == SYMBOL) {
	    // score and scoreRev were fully read above, so the recursive calls may overwrite them.
	    StringBuffer[] left = align(firstString, firstIndexLeft, middle, secondString, secondIndexLeft, posmax, weight, score, scoreRev);
	    StringBuffer[] right = align(firstString, middle + 1, firstIndexRight, secondString, posmax + 1, secondIndexRight, weight, score, scoreRev);
	    result[0] = left[0].append(firstString.charAt(middle - 1)).append(right[0]);
	    result[1] = left[1].append(secondString.charAt(posmax - 1)).append(right[1]);
	} 
	else { // Type is SPACE.

	    // With a gap, second positions up to posmax go to the left half and posmax + 1 onward to
	    // the right.
	    StringBuffer[] left = align(firstString, firstIndexLeft, middle, secondString, secondIndexLeft, posmax + 1, weight, score, scoreRev);
	    StringBuffer[] right = align(firstString, middle + 1, firstIndexRight, secondString, posmax + 1, secondIndexRight, weight, score, scoreRev);
	    result[0] = left[0].append(firstString.charAt(middle - 1)).append(right[0]);

	    result[1] = left[1].append(GAP).append(right[1]);
	}
	return result;
    }

    /**
     * The following are utilities used through the code
     */

    private static void bestScore(String firstString, int firstIndexLeft, int firstIndexRight, String secondString, int secondIndexLeft, int secondIndexRight, WeightTable weight, int[] score) {

	/* Initialize the column score as the first row of scoring matrix. */
	int gap = weight.getExtendedGapValue();
	int aux = 0;
	// Fills only score[secondIndexLeft - 1 .. secondIndexRight - 1] with the last forward row for
	// rows firstIndexLeft..firstIndexRight-1. Row 0 is 0, gap, 2 * gap, and so on.
	for (int i = secondIndexLeft - 1; i < secondIndexRight; i++) {
	    score[i] = aux;
	    aux += gap;
	}

	/* Process the next row of scoring matrix. */
	aux = gap;
	for (int i = firstIndexLeft; i < firstIndexRight; i++) {
	    /* The first element of row i. */
	    int oldScore = score[secondIndexLeft - 1];
	    score[secondIndexLeft - 1] = aux;
	    aux += gap;
	    for (int j = secondIndexLeft; j < secondIndexRight; j++) {
		/* Score[j] = max( score[j] + gap_penalty, score[j-1] + gap_penalty,
		   oldScore + weight(seq1[i], seq2[j]). */
		int tempScore = score[j];
		score[j] = max(score[j] + gap,
			       oldScore + weight.getWeight(
							   firstString.charAt(i - 1),
							   secondString.charAt(j - 1)),
			       score[j - 1] + gap);
		oldScore = tempScore;
	    }
	}
    }

    /**
     * Mirror of bestScore working from the ends. Afterwards, score[j] is the best score of
     * aligning the given rows with second symbols from charAt(j) to the end of the range. Loop
     * indices here are 0-based character positions.
     */
    private static void bestScoreRev(String firstString, int firstIndexLeft, int firstIndexRight, String secondString, int secondIndexLeft, int secondIndexRight, WeightTable weight, int[] score) {

	/* Initialize the column score as last row of the scoring matrix. */
	int gap = weight.getExtendedGapValue();
	int aux = 0;
	for (int i = secondIndexRight - 1; i >= (secondIndexLeft - 1); i--) {
	    score[i] = aux;
	    aux += gap;
	}

	/* Process the next row of scoring matrix. */
	aux = gap;
	for (int i = firstIndexRight - 2; i >= firstIndexLeft - 1; i--) {
	    /* The first element of row i. */
	    int oldScore = score[secondIndexRight - 1];
	    score[secondIndexRight - 1] = aux;
	    aux += gap;
	    for (int j = secondIndexRight - 2; j >= secondIndexLeft - 1; j--) {
		/* Score[j] = max( score[j] + gap_penalty, score[j+1] + gap_penalty,
		   oldScore + weight(seq1[i], seq2[j]). */
		int tempScore = score[j];
		score[j] = max(score[j] + gap, oldScore + 
			       weight.getWeight(
						firstString.charAt(i),
						secondString.charAt(j)),
			       score[j + 1] + gap);
		oldScore = tempScore;
	    }
	}
    }

    /**
     * Returns [i, j], the best-scoring cell on the last row or the last column, with cell (0,
     * len2) as the first candidate. With GLOBAL the first row and column cost gap per symbol, and
     * otherwise they are zero. Ties keep the earliest cell found.
     */
    private static int[] findBestSemiGlobalScore(String firstString, String secondString, WeightTable weight, int filter) {

	int[] result = new int[2];

	int gap = weight.getExtendedGapValue();
	int[] score = new int[secondString.length() + 1];

	/* Initialize the column score as the first row of scoring matrix. */
	if (GLOBAL == filter) {
	    for (int i = 0; i < score.length; i++) {
		score[i] = (gap * i);
	    }
	} 
	else {
	    for (int i = 0; i < score.length; i++) {
		score[i] = 0;
	    }
	}
	int maxv = score[secondString.length()];

	int line = 0;
	int column = secondString.length();

	/* Process the next row of scoring matrix. */
	int aux;
	if (GLOBAL == filter) {
	    aux = gap;
	} 
	else {
	    aux = 0;
	}

	for (int i = 1; i <= firstString.length(); i++) {

	    /* The first element of row i. */
	    int oldScore = score[0];
	    score[0] = (score[0] + aux);

	    for (int j = 1; j <= secondString.length(); j++) {
		/* Score[j] = max( score[j] + gap_penalty, score[j-1] + gap_penalty,
		   oldScore + weight(seq1[i], seq2[j]). */
		int tempScore = score[j];
		score[j] = max(score[j] + gap, oldScore + weight.getWeight(firstString.charAt(i - 1), secondString.charAt(j - 1)), score[j - 1] + gap);
		oldScore = tempScore;

		// Only cells on the last row or the last column are candidates.
		if (j == secondString.length() || i == firstString.length()) {
		    if (score[j] > maxv) {
			maxv = score[j];
			line = i;
			column = j;
		    }
		}
	    }
	}

	// Cell (len1, 0) is never visited by the inner loop, so it is checked last.
	if (score[0] > maxv) {
	    maxv = score[0];
	    line = firstString.length();
	    column = 0;
	}

	result[0] = line;
	result[1] = column;
	return result;
    }

    /**
     * Returns the first cell reaching the highest score, with inner cells clamped at zero, or (0,
     * 0) if none exceeds zero. With GLOBAL the first row and column start at multiples of gap.
     */
    private static int[] findBestLocalScore(String firstString, String secondString, WeightTable weight, int filter) {

	int[] result = new int[2];

	int gap = weight.getExtendedGapValue();
	int[] score = new int[secondString.length() + 1];

	/* Initialize the first row of scoring matrix. */
	if (GLOBAL == filter) {
	    for (int i = 0; i < score.length; i++) {
		score[i] = (gap * i);
	    }
	} 
	else { /* Initializing the first row with zeros. */
	    for (int i = 0; i < score.length; i++) {
		score[i] = 0;
	    }
	}

	int maxv = 0;

	int line = 0;
	int column = 0;

	/* Process the next row of scoring matrix. */
	int aux;
	if (GLOBAL == filter) {
	    aux = gap;
	} 
	else {
	    aux = 0;
	}
	for (int i = 1; i <= firstString.length(); i++) {

	    /* The first element of row i. */
	    int oldScore = score[0];
	    score[0] = (score[0] + aux);

	    for (int j = 1; j <= secondString.length(); j++) {
		/* Score[j] = max( score[j] + gap_penalty, score[j-1] + gap_penalty,
		   oldScore + weight(seq1[i], seq2[j]). */
		int tempScore = score[j];

		/* Get the maximum value of horzontal, vertical and diagonal
		   movements of the scoring matrix and later a result that is less
		   than zero, is reset to zero. */

		score[j] = max(score[j] + gap, oldScore +
			       weight.getWeight(firstString.charAt(i - 1),
						secondString.charAt(j - 1)),
			       score[j - 1] + gap);
		if (score[j] < 0) {
		    score[j] = 0;
		}
		oldScore = tempScore;

		/* If the score has the maximum value, get the array position [i;j]. */
		if (score[j] > maxv) {
		    maxv = score[j];
		    line = i;
		    column = j;
		}
	    }
	}

	/* Return the array position [i;j] of maximum value. */
	result[0] = line;
	result[1] = column;
	return result;
    }

    /**
     * Returns the score for the given alignment.
     */
    private static int score(StringBuffer[] align, WeightTable weight) {
	// Each '-' in either row adds gap, and other columns add their weight. For example, "AC-" over
	// "A-G" scores weight(A, A) + 2 * gap. Both rows must have the same length.
	int score = 0;
	int gap = weight.getExtendedGapValue();
	for (int j = 0; j < align[0].length(); j++) {
	    char char_a = align[0].charAt(j);
	    char char_b = align[1].charAt(j);

	    if (char_a == '-') score += gap;
	    if (char_b == '-') score += gap;
	    if (char_a != '-' && char_b != '-') 
		score += weight.getWeight(char_a, char_b);

	}
	return score;
    }

    /** Returns the maximum between three values. */
    private static int max(int v1, int v2, int v3) {
	int max = v1;
	if (v2 > max) max = v2;
	if (v3 > max) max = v3;
	return max;
    }

    /** Reverses a string. */
    private static String reverse(String string) {
	StringBuffer buffer = new StringBuffer(string);
	return buffer.reverse().toString();
    }

    private static void validateParameters(Sequence sequence1, Sequence sequence2, WeightTable weight) throws AlignmentException
    /* Validates parameters to be used in method before
       assuming the parameters (Sequences) are valid. */ {
	// Checks run in this order, so the first missing item is the one reported. Empty sequence
	// strings pass and are handled by align.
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
	    throw new AlignmentException("Missing second sequence (null).");
	}
	if (sequence2.getName() == null) {
	    throw new AlignmentException("Missing second sequence's name (null).");
	}
	if (sequence2.getSequence() == null) {
	    throw new AlignmentException("Missing second sequence's data (sequence of bases or residues is null).");
	}

	if (sequence1.isProtein() != sequence2.isProtein()) {
	    throw new AlignmentException("Incompatible sequences. Can not align DNA sequences with Protein sequences.");
	}

	if (weight == null) {
	    throw new AlignmentException("Missing weight table (null).");
	}

    }
}
