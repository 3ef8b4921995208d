package msa.methods.refinement;

import java.util.Random;
import java.util.Vector;

import msa.definitions.ImproverInterface;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.ProteinTools;
import org.biojava.bio.symbol.Symbol;

/**
 * Base for refiners, with shared helpers for splitting, trimming and scoring alignments; every
 * alignment row is a name followed by its aligned sequence.
 */
public abstract class AbstractImprover
    implements ImproverInterface {

  /**
   * Splits the rows into two groups at random, each row landing in the true group with probability
   * one half; entry i of the result belongs to row i.
   */
  protected static Vector<Boolean> selectGroups(String[][] alignment) {

    Vector<Boolean> toReturn = new Vector<Boolean> ();
    double value;

    int count = alignment.length;
    int count1 = 0;
    int count2 = 0;

    Random random = new Random();

    for (int i = 0; i < count; i++) {
      value = random.nextDouble();

      if (value < .5) {
        count1++;
        toReturn.add(Boolean.valueOf(true));
      }
      else {
        count2++;
        toReturn.add(Boolean.valueOf(false));
      }
    }

    // checking if the selection is valid
    if (count1 == 0) {
      // Moving the last row into the empty group leaves both groups non-empty whenever there are
      // at least two rows; with a single row one group always stays empty.
      toReturn.set(toReturn.size() - 1, true);
    }
    else if (count2 == 0) {
      toReturn.set(toReturn.size() - 1, false);
    }

    return toReturn;
  }

  /**
   * Copies the name and aligned sequence of every row whose flag equals selectedGroup, keeping row
   * order; groups needs one entry per row.
   */
  protected static String[][] extractGroup(String[][] alignment,
                                           Vector<Boolean> groups,
                                           boolean selectedGroup) {

    // Counts first so the result array gets its exact size.
    int count = 0;
    for (int i = 0; i < alignment.length; i++) {
      if (groups.get(i).equals(selectedGroup)) {
        count++;
      }
    }

    // creating the new alignment group
    String[][] alignmentGroup = new String[count][2];

    int curPosition = 0;
    for (int i = 0; i < alignment.length; i++) {
      if (groups.get(i).booleanValue() == selectedGroup) {
        alignmentGroup[curPosition][0] = alignment[i][0];
        alignmentGroup[curPosition][1] = alignment[i][1];
        curPosition++;
      }
    }

    return alignmentGroup;
  }

  /**
   * Drops every column that is '-' in all rows; all rows must be as long as row 0, and at least
   * one row is needed. For rows "A-C" and "--G", column 1 is all gaps, giving "AC" and "-G".
   */
  public static String[][] removeGapColumns(String[][] alignment) {

    String[][] toReturn = new String[alignment.length][2];

    // finding out which columns have no symbols
    boolean[] gapPosition = new boolean[alignment[0][1].length()];
    for (int i = 0; i < alignment[0][1].length(); i++) {
      boolean curValue = true;
      for (int j = 0; j < alignment.length; j++) {
        // One residue is enough to keep the column.
        if (alignment[j][1].charAt(i) != '-') {
          curValue = false;
          break;
        }
      }

      gapPosition[i] = curValue;
    }

    // putting sequence names
    for (int i = 0; i < alignment.length; i++) {
      toReturn[i][0] = alignment[i][0];
      toReturn[i][1] = "";
    }

    // putting the columns that have symbols
    for (int i = 0; i < alignment[0][1].length(); i++) {
      if (!gapPosition[i]) {
        for (int j = 0; j < alignment.length; j++) {
          toReturn[j][1] += alignment[j][1].charAt(i);
        }
      }
    }

    return toReturn;
  }

  /**
   * Wraps two named aligned sequences into a two-row alignment and scores it with affine gap
   * costs.
   */
  public static double scoreAlignment(String sequenceName1,
                                      String alignedSequence1,
                                      String sequenceName2,
                                      String alignedSequence2,
                                      SubstitutionMatrix substitutionMatrix,
                                      double match,
                                      double mismatch,
                                      double gop,
                                      double gep) throws Exception {

    // making up an alignment array to submit it to the two-alignment-scoring
    String[][] alignment = new String[2][2];
    alignment[0][0] = sequenceName1;
    alignment[0][1] = alignedSequence1;
    alignment[1][0] = sequenceName2;
    alignment[1][1] = alignedSequence2;

    // invoking the alignment-scoring method
    return scoreAlignment(alignment, substitutionMatrix, match, mismatch, gop, gep);
  }

  /**
   * Sum-of-pairs score with affine gaps: each residue pair adds its substitution score, and each
   * gap run adds gop plus gep per column, and a column of two gaps adds nothing. A run of three gap
   * columns closed by a residue pair adds gop + 3 * gep. Penalties are added as given, so their
   * sign is the caller's choice.
   */
  public static double scoreAlignment(String[][] alignment,
                                      SubstitutionMatrix substitutionMatrix,
                                      double match,
                                      double mismatch,
                                      double gop,
                                      double gep) throws Exception {

    double score = 0;

    int numberOfSequences = alignment.length;
    int alignmentLength = alignment[0][1].length();


    // variables related to gaps
    boolean gapOpenned = false;
    boolean gapSequence1 = false;  // indicates if the gap is on sequence1 (false means sequence2)
    int gapSize = 0;

    for (int i = 0; i < numberOfSequences - 1; i++) {
      String alignedSequence1 = alignment[i][1];
      for (int j = i + 1; j < numberOfSequences; j++) {
        String alignedSequence2 = alignment[j][1];
        gapOpenned = false;

        for (int k = 0; k < alignmentLength; k++) {
          String sSymbol1 = alignedSequence1.substring(k, k + 1);
          String sSymbol2 = alignedSequence2.substring(k, k + 1);
          // Characters the protein tokenization cannot parse raise an exception out of this
          // method.
          Symbol base1 = ProteinTools.getAlphabet().getTokenization("token").parseToken(sSymbol1);
          Symbol base2 = ProteinTools.getAlphabet().getTokenization("token").parseToken(sSymbol2);

          // if both bases are not gaps
          if ( (base1 != AlignmentUtil.GAP_SYMBOL) && (base2 != AlignmentUtil.GAP_SYMBOL)) {

            // if a gap was openned
            if (gapOpenned) {
              // A gap run is charged when a residue pair ends it, the gap moves to the other row
              // or the rows end.
              gapOpenned = false;

              // penalizing for gap
              score += gop + gep * gapSize;
            }

            double pairScore;
            try {
              // Pairs the matrix cannot score fall back to match when both symbols are the same
              // and to mismatch otherwise.
              pairScore = substitutionMatrix.getValueAt(base1, base2);
            }
            catch (Exception e) {
              if (base1 == base2) {
                pairScore = match;
              }
              else {
                pairScore = mismatch;
              }
            }

            score += pairScore;
          }
          else {

            // two gaps add nothing, as in the linear score
            if ( (base1 == AlignmentUtil.GAP_SYMBOL) && (base2 == AlignmentUtil.GAP_SYMBOL)) {
              continue;
            }

            // if a gap was opened
            if (gapOpenned) {

              // if this is a new "kind" of gap (base1 is gap and was not gap before, or base2 gap and was not)
              if (
                  (base1 == AlignmentUtil.GAP_SYMBOL) && !gapSequence1 ||
                  (base2 == AlignmentUtil.GAP_SYMBOL) && gapSequence1) {

                // since it is a new gap, penalize for the previous one
                score += gop + gep * gapSize;

                // now we save the new gap to be penalized
                gapSequence1 = !gapSequence1;
                // Reset to 0 and then raised to 1 below, so the new run starts with the current
                // column.
                gapSize = 0;
              }

            }

            // if a gap is opening now
            else {
              gapOpenned = true;
              gapSize = 0;
              // Records which row of the pair carries the gap, so a switch to the other row starts
              // a new run.
              gapSequence1 = (base1 == AlignmentUtil.GAP_SYMBOL);
            }

            // increase the gap count
            gapSize++;
          }
        }

        // a gap run that reaches the end of the rows is penalized too
        if (gapOpenned) {
          score += gop + gep * gapSize;
        }
      }
    }

    return score;
  }

  /**
   * Sum-of-pairs score with a linear gap cost: per column and pair, two residues add their
   * substitution score, one gap adds gap, two gaps add nothing. Pair "A-" against "AC" adds the
   * A/A score plus gap once.
   */
  public static double scoreAlignment(String[][] alignment,
                                      SubstitutionMatrix substitutionMatrix,
                                      double match,
                                      double mismatch,
                                      double gap) throws Exception {

    double score = 0;

    int numberOfSequences = alignment.length;
    int alignmentLength = alignment[0][1].length();

    for (int k = 0; k < alignmentLength; k++) {
      for (int i = 0; i < numberOfSequences - 1; i++) {
        String alignedSequence1 = alignment[i][1];
        for (int j = i + 1; j < numberOfSequences; j++) {
          String alignedSequence2 = alignment[j][1];

          String sSymbol1 = alignedSequence1.substring(k, k + 1);
          String sSymbol2 = alignedSequence2.substring(k, k + 1);
          Symbol base1 = ProteinTools.getAlphabet().getTokenization("token").parseToken(sSymbol1);
          Symbol base2 = ProteinTools.getAlphabet().getTokenization("token").parseToken(sSymbol2);

          // nothing to do if both bases are gaps
          if ( (base1 != AlignmentUtil.GAP_SYMBOL) || (base2 != AlignmentUtil.GAP_SYMBOL)) {

            // if both bases are not gaps
            if ( (base1 != AlignmentUtil.GAP_SYMBOL) && (base2 != AlignmentUtil.GAP_SYMBOL)) {

              // increasing the matching score
              double pairScore;
              try {
                pairScore = substitutionMatrix.getValueAt(base1, base2);
              }
              catch (Exception e) {
                if (base1 == base2) {
                  pairScore = match;
                }
                else {
                  pairScore = mismatch;
                }
              }

              score += pairScore;
            }

            // if one base is gap
            else {

              // increase the gap penalty
              score += gap;
            }

          }
        }
      }
    }

    return score;
  }

  /**
   * Picks a BLOSUM constant from the lowest pairwise normalized similarity, in steps of 0.05: a
   * minimum of 0.62 selects BLOSUM60, and anything from 0.8 up selects BLOSUM80. At least two rows
   * are needed so that min is set before the comparisons; each similarity is also printed to
   * standard output.
   */
  public static String defineMatrix(String[][] sequences) throws Exception {

    String toReturn;

    Double min = null;
    double sum = 0;
    int count = 0;

    for (int i = 0; i < sequences.length; i++) {
      for (int j = i + 1; j < sequences.length; j++) {

        // extracting the sequences
        String sequence1 = sequences[i][1];
        String sequence2 = sequences[j][1];

        // computing the similarity between them
        double sim = AlignmentUtil.normalizedSimilarity(sequence1, sequence2);

        // printing the similarity between both
        System.out.println(sim);

        // computing total
        sum += sim;

        if ( (min == null) || (sim < min)) {
          min = sim;
        }

        count++;
      }
    }

    // computing average
    double avg = sum / count;

    // selecting the matrix to be used
    if (min < .5) {
      toReturn = Constants.PROTEIN_COST_MATRIX_BLOSUM45;
    }
    else if (min < .55) {
      toReturn = Constants.PROTEIN_COST_MATRIX_BLOSUM50;
    }
    else if (min < .6) {
      toReturn = Constants.PROTEIN_COST_MATRIX_BLOSUM55;
    }
    else if (min < .65) {
      toReturn = Constants.PROTEIN_COST_MATRIX_BLOSUM60;
    }
    else if (min < .7) {
      toReturn = Constants.PROTEIN_COST_MATRIX_BLOSUM65;
    }
    else if (min < .75) {
      toReturn = Constants.PROTEIN_COST_MATRIX_BLOSUM70;
    }
    else if (min < .8) {
      toReturn = Constants.PROTEIN_COST_MATRIX_BLOSUM75;
    }
    else {
      toReturn = Constants.PROTEIN_COST_MATRIX_BLOSUM80;
    }

    return toReturn;
  }
}
