package br.com.fenreza.fmk.alignment.datatypes;

import br.com.fenreza.fmk.datatypes.impl.SequenceAbst;

import java.util.ArrayList;

/**
 * A sequence plus its alignment gaps and a reverse-complement flag. The gapped letters and gapped
 * qualities are derived from these on first request.
 */
public class Sequence extends SequenceAbst {

	private static final long serialVersionUID = 3258409530231763254L;

	/**
	 * The alignment gap char.
	 */
	private final char GAP_CHAR = '-';
	
	/**
	 * Gap positions count ungapped bases, as produced by GapManager. The list-taking constructors
	 * store the caller's list reference without copying it.
	 */
	private ArrayList<Gap> gapList;

	private boolean reverseComplement;

	/**
	 * Caches are filled once and never reset, so gap list changes made after the first call are
	 * not reflected.
	 */
	private String gappedSequence = null;

	private int[] gappedQualities = null;

	public Sequence(String name, String dnaSequence, int[] qualities) {
		super(name, dnaSequence, qualities);
		this.gapList = new ArrayList<>();
		this.reverseComplement = false;
	}

	public Sequence(String name, String dnaSequence) {
		super(name, dnaSequence);
		this.gapList = new ArrayList<>();
		this.reverseComplement = false;
	}

	public Sequence(String name, String dnaSequence, ArrayList<Gap> gapList) {
		super(name, dnaSequence);
		this.gapList = gapList;
		this.reverseComplement = false;
	}

	public Sequence(String name, String dnaSequence, ArrayList<Gap> gapList, boolean reverseComplement) {
		super(name, dnaSequence);
		this.gapList = gapList;
		this.reverseComplement = reverseComplement;
	}

	public Sequence(String name, String dnaSequence, int[] qualities, ArrayList<Gap> gapList,
			boolean reverseComplement) {
		super(name, dnaSequence, qualities);
		this.gapList = gapList;
		this.reverseComplement = reverseComplement;
	}

	/**
	 * Returns an array list of gaps.
	 *
	 * @return The gap's array list.
	 */
	public ArrayList<Gap> getGapList() {
		return gapList;
	}

	/**
	 * Returns if the sequence is a reverse complement.
	 *
	 * @return True if it is a reverse complement.
	 */
	public boolean isReverseComplement() {
		return reverseComplement;
	}

	/**
	 * This method returns aligned read length containing the gaps.
	 *
	 * @return The aligned length.
	 */
	public int getAlignedLength() {

		// Ungapped length plus all gap sizes. For example, 6 bases with gaps of 2, 3 and 3 give
		// 14.
		int alignedLength = 0;

		ArrayList<Gap> gapList = this.getGapList();

		alignedLength = this.dnaSequence.length();

		for (int i = 0; i < gapList.size(); i++) {
			alignedLength += gapList.get(i).getSize();
		}

		return alignedLength;

	}

	/**
	 * This method calculated a relative position for an input absolute position
	 * received.
	 *
	 * @param absolutePosition
	 *            The absolute position.
	 * @return The relative position.
	 */
	public int calculateRelativePosition(int absolutePosition) {

		// Adds the size of every gap whose position is at or before the base. With gaps 0 [2], 3
		// [3], 6 [3], base 3 maps to 3 + 2 + 3 = 8. A gap at the base's own position counts, so it
		// lands before the base.
		int tmpPosition = 0;
		int relativePosition = 0;
		int absoluteLength = 0;

		absoluteLength = this.getDNASequence().length();

		tmpPosition = absolutePosition;

		ArrayList<Gap> gapList = this.getGapList();

		int gapListSize = gapList.size();

		for (int i = 0; i < gapListSize; i++) {
			if (gapList.get(i).getPosition() <= absolutePosition) {
				tmpPosition += gapList.get(i).getSize();
			}
		}

		relativePosition = tmpPosition;

		return relativePosition;

	}

	/**
	 * This method calculated an absolute position for an input relative position
	 * received.
	 *
	 * @param relativePosition
	 *            The relative position.
	 * @return The absolute position.
	 */
	public int calculateAbsolutePosition(int relativePosition) {

		// Gaps are walked in order, and each one lying wholly before the index is subtracted. An
		// index inside a gap maps to the base after it. With gaps 0 [2], 3 [3], 6 [3], index 8
		// gives 8 - 2 = 6, which is not past 3 + 3, so the result is 3. As in
		// calculateRelativePosition, gaps are taken in list order for a reverse complement too.
		int absolutePosition = 0;
		int tempPosition = 0;
		int position = 0;
		int size = 0;

		tempPosition = relativePosition;

		ArrayList<Gap> gapList = this.getGapList();

		int gapListSize = gapList.size();

		for (int i = 0; i < gapListSize; i++) {

			position = gapList.get(i).getPosition();
			size = gapList.get(i).getSize();

			if (tempPosition > (position + size)) {
				tempPosition -= size;
			} else {
				if (tempPosition >= position) {
					tempPosition = position;
				}
				break;
			}

		}

		absolutePosition = tempPosition;

		return absolutePosition;

	}

	/**
	 * This method returns the reverse complement code.
	 *
	 * @return The reverse complement sequence.
	 */
	public String getReverseComplement() {

		// Reverses the letters and complements the IUPAC codes, keeping case. S, W and N map to
		// themselves. Any other character, including '-', U and X, becomes uppercase 'N', even in
		// lowercase input.
		StringBuffer reverseComplement = new StringBuffer();

		for (int i = (this.dnaSequence.length() - 1); i >= 0; i--) {

			char key = this.dnaSequence.charAt(i);
			char value = 'N';

			switch (key) {
			case 'A':
				value = 'T';
				break;
			case 'C':
				value = 'G';
				break;
			case 'G':
				value = 'C';
				break;
			case 'T':
				value = 'A';
				break;
			case 'B':
				value = 'V';
				break;
			case 'D':
				value = 'H';
				break;
			case 'H':
				value = 'D';
				break;
			case 'K':
				value = 'M';
				break;
			case 'M':
				value = 'K';
				break;
			case 'N':
				value = 'N';
				break;
			case 'R':
				value = 'Y';
				break;
			case 'S':
				value = 'S';
				break;
			case 'V':
				value = 'B';
				break;
			case 'W':
				value = 'W';
				break;
			case 'Y':
				value = 'R';
				break;
			case 'a':
				value = 't';
				break;
			case 'c':
				value = 'g';
				break;
			case 'g':
				value = 'c';
				break;
			case 't':
				value = 'a';
				break;
			case 'b':
				value = 'v';
				break;
			case 'd':
				value = 'h';
				break;
			case 'h':
				value = 'd';
				break;
			case 'k':
				value = 'm';
				break;
			case 'm':
				value = 'k';
				break;
			case 'n':
				value = 'n';
				break;
			case 'r':
				value = 'y';
				break;
			case 's':
				value = 's';
				break;
			case 'v':
				value = 'b';
				break;
			case 'w':
				value = 'w';
				break;
			case 'y':
				value = 'r';
				break;
			}

			reverseComplement.append(value);

		}

		return reverseComplement.toString();

	}

	/**
	 * Returns the gapped sequence.
	 *
	 * @return The gapped sequence.
	 */
	public String getGappedSequence() {
		if (this.gappedSequence == null) {
			this.gappedSequence = buildGappedSequence();
		}
		return this.gappedSequence;
	}

	/**
	 * Build the gapped sequence.
	 * 
	 * @return The gapped sequence.
	 */
	private String buildGappedSequence() {

		// Gaps must be in ascending position order and no further than the sequence length, or
		// substring throws StringIndexOutOfBoundsException. For example, "AAAAAA" with gaps 0 [2],
		// 3 [3], 6 [3] becomes "--AAA---AAA---".
		StringBuffer gappedSequence = new StringBuffer();
		String ungappedSequence = this.dnaSequence;

		int ungappedPosition = 0;

		int gapListSize = this.gapList.size();

		// For a reverse complement, the gaps are laid onto the reverse-complemented letters, not
		// the stored ones.
		if (this.reverseComplement) {
			ungappedSequence = this.getReverseComplement();
		}

		for (int i = 0; i < gapListSize; i++) {

			Gap nextGap = this.gapList.get(i);

			int nextGapPosition = nextGap.getPosition();
			int nextGapSize = nextGap.getSize();

			// The guard skips the empty piece when two gaps share a position, so their runs are
			// appended back to back.
			if (ungappedPosition < nextGapPosition) {
				String subsequence = ungappedSequence.substring(ungappedPosition, nextGapPosition);
				ungappedPosition += subsequence.length();
				gappedSequence.append(subsequence);
			}

			for (int j = 0; j < nextGapSize; j++) {
				gappedSequence.append(this.GAP_CHAR);
			}

		}

		// Appends the bases after the last gap.
		if (ungappedPosition < ungappedSequence.length()) {
			gappedSequence.append(ungappedSequence.substring(ungappedPosition));
		}

		return gappedSequence.toString();
	}

	/**
	 * Returns the gapped quality sequence.
	 *
	 * @return The gapped sequence.
	 */
	public int[] getGappedQualitySequence() {
		if (this.gappedQualities == null) {
			this.gappedQualities = buildGappedQualities();
		}
		return this.gappedQualities;
	}

	/**
	 * Builds the gapped quality sequence.
	 * 
	 * @return The gapped sequence.
	 */
	private int[] buildGappedQualities() {

		// The array is sized from the letter count plus gaps, so a quality array longer than the
		// letters overflows it in the tail loop.
		int[] gappedQualitySequence = new int[getAlignedLength()];

		int ungappedPosition = 0;
		int nextGapPosition = 0;
		int gapSize = 0;
		int l = 0;

		int[] qualityArray;

		// For a reverse complement, qualities are only reversed, because quality values have no
		// complement.
		if (!reverseComplement) {
			qualityArray = this.qualities;
		} else {
			qualityArray = new int[this.qualities.length];
			int j = 0;
			for (int i = this.qualities.length - 1; i >= 0; i--) {
				qualityArray[j] = this.qualities[i];
				j++;
			}
		}

		int gapListSize = this.gapList.size();

		for (int i = 0; i < gapListSize; i++) {

			Gap nextGap = this.gapList.get(i);

			nextGapPosition = nextGap.getPosition();
			gapSize = nextGap.getSize();

			for (int k = ungappedPosition; k < nextGapPosition; k++) {
				gappedQualitySequence[l] = qualityArray[k];
				l += 1;
			}

			ungappedPosition = nextGapPosition;

			for (int j = 0; j < gapSize; j++) {
				// Gap columns get quality 0.
				gappedQualitySequence[l] = 0;
				l += 1;
			}

		}

		if (ungappedPosition < qualityArray.length) {
			int j = ungappedPosition;
			while (j < qualityArray.length) {
				// On overflow, the array sizes and indices are printed to standard output before
				// the exception is rethrown.
				try {
					gappedQualitySequence[l] = qualityArray[j];
				} catch (RuntimeException e) {
					System.out.println(gappedQualitySequence.length + " : " + l + " | " + qualityArray.length + " : "
							+ j);
					throw e;
				}
				l += 1;
				j++;
			}
		}

		return gappedQualitySequence;

	}

}
