package msa.methods.refinement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import msa.aligner.blocks.Util;
import msa.aligner.progressive.PA_MA_125;
import msa.definitions.AlignerInterface;
import msa.definitions.ImproverInterface;
import msa.util.AlignmentUtil;

/**
 * Keeps columns where one residue is frequent and realigns the stretches between them from scratch
 * with the progressive aligner.
 */
public class BadColumnsRebuilder06
    implements ImproverInterface {

  /**
   * Shared by all instances; a column is good when some residue fills at least ceil(rows * this)
   * rows, e.g. 5 of 7 rows.
   */
  public static double MINIMUM_OCCURRENCE = 0.6;

  /**
   * Built anew by each refine call, so one instance serves one call at a time.
   */
  private StringBuilder[] newAlignment;
  AlignerInterface progressiveAligner;

  /**
   * If the aligner cannot be constructed, the whole process ends.
   */
  public BadColumnsRebuilder06() {
    try {
      progressiveAligner = new PA_MA_125();
    }
    catch (Exception ex) {
      ex.printStackTrace();
      System.exit(1);
    }
  }

  @Override
  public String[][] refine(String originalInputFilename,
                           String[][] alignment,
                           String[][] sequences,
                           double[] weight) throws Exception {


    // Residues are counted on the converted rows, but output columns are copied from the original
    // alignment.
    String[][] convertedSequences = AlignmentUtil.getConvertedSequences(alignment);

    int numberOfSequences = alignment.length;
    int sequenceLength = alignment[0][1].length();

    // stores the minimum number of time the base needs to appear for the column to be considered good
    int minimumOccurrence = (int) Math.ceil(numberOfSequences * MINIMUM_OCCURRENCE);

    Map<Character, Integer> charOccurrences = new HashMap<Character, Integer> ();

    // stores the index of the last good column
    int lastGoodColumn = -1;

    // this is the new alignment, which will be built
    newAlignment = new StringBuilder[numberOfSequences];
    for (int i = 0; i < numberOfSequences; i++) {
      newAlignment[i] = new StringBuilder();
    }

    // verifying column-by-column if should break the alignment here
    for (int j = 0; j < sequenceLength; j++) {

      // resetting the column data
      charOccurrences = new HashMap<Character, Integer> ();

      // counting how often each base appears in the column
      for (int i = 0; i < numberOfSequences; i++) {

        // extracting current base
        char curChar = convertedSequences[i][1].charAt(j);

        // gaps are not counted
        if (curChar != '-') {

          int occurrences = 0;
          if (charOccurrences.containsKey(curChar)) {
            occurrences = charOccurrences.get(curChar);
          }
          ++occurrences;
          charOccurrences.put(curChar, occurrences);
        }
      }

      // now determining if the column is good or not (if there is at least one base that appears frequently)
      // stores if the column is good
      boolean goodColumn = false;
      Iterator<Character> itChar = charOccurrences.keySet().iterator();
      while (itChar.hasNext()) {
        Character curChar = itChar.next();
        int occurrences = charOccurrences.get(curChar);

        // Gaps never count, so an all-gap column is never good.
        if (occurrences >= minimumOccurrence) {
          goodColumn = true;
          break;
        }
      }

      // if this column is good, rebuild everything in between
      if (goodColumn) {

        // Realigns columns lastGoodColumn + 1 to j - 1, then appends column j unchanged.
        generateAlignmentRegion(alignment, lastGoodColumn, j);

        lastGoodColumn = j;
      }
    }

    // dealing with the last region (if there is one)
    generateAlignmentRegion(alignment, lastGoodColumn, sequenceLength);


    String[][] toReturn = new String[numberOfSequences][2];
    for (int i = 0; i < numberOfSequences; i++) {
      toReturn[i][0] = alignment[i][0];
      toReturn[i][1] = newAlignment[i].toString();
    }

    return toReturn;
  }

  /**
   * Appends the realigned region strictly between lastGoodColumn and curColumn, then column
   * curColumn itself unless it equals the length. With lastGoodColumn 2 and curColumn 6, columns 3
   * to 5 are realigned and column 6 is copied.
   */
  protected void generateAlignmentRegion(String[][] alignment, int lastGoodColumn, int curColumn) throws Exception {

    int numberOfSequences = alignment.length;
    int sequenceLength = alignment[0][1].length();

    // takes action only if there are columns between the last good column and this one
    if (curColumn != lastGoodColumn + 1) {

      // removing the gaps
      Map<String, String> sequences = new HashMap<String, String> ();
      for (int i = 0; i < numberOfSequences; i++) {

        String subsequence = alignment[i][1].substring(lastGoodColumn + 1, curColumn).replace("-", "");

        if (subsequence.length() > 0) {
          // Rows are keyed by name, so names must be unique; rows with no residues here are left
          // out.
          sequences.put(alignment[i][0], subsequence);
        }
      }

      String[][] aSequences = Util.convertToMatrix(sequences);

      String[][] aRebuiltAlignment;

      if (aSequences.length > 1) {

        // rebuilding an alignment of this portion
        aRebuiltAlignment = progressiveAligner.align(aSequences);
        aRebuiltAlignment = AlignmentUtil.adjustSequenceNames(aRebuiltAlignment, aSequences);
      }
      else {
        // A single row needs no alignment and is used as is.
        aRebuiltAlignment = aSequences;
      }

      Map<String, String> rebuiltAlignment = Util.convertToMap(aRebuiltAlignment);

      // gaps for the sequences that have no bases in this region
      int alignmentLength = aRebuiltAlignment.length > 0 ? aRebuiltAlignment[0][1].length() : 0;
      String gaps = buildRepetitiveString("-", alignmentLength);
      for (int i = 0; i < numberOfSequences; i++) {

        // appending either the rebuilt part of the sequence or only gaps if it has no bases in this region
        if (rebuiltAlignment.containsKey(alignment[i][0])) {
          newAlignment[i].append(rebuiltAlignment.get(alignment[i][0]));
        }
        else {
          // Rows left out get gaps of the rebuilt width so all rows stay the same length.
          newAlignment[i].append(gaps);
        }
      }
    }

    // adding this column to the alignment (unless the end of the alignment was reached)
    if (curColumn != sequenceLength) {
      for (int i = 0; i < numberOfSequences; i++) {
        newAlignment[i].append(alignment[i][1].substring(curColumn, curColumn + 1));
      }
    }
  }

  private String buildRepetitiveString(String value, int number) {

    StringBuilder toReturn = new StringBuilder();
    for (int i = 0; i < number; i++) {
      toReturn.append(value);
    }

    return toReturn.toString();
  }

}
