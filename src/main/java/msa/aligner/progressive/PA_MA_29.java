/*
 * Progressive protein aligner that measures distances with EditDistance and builds a UPGMA guide
 * tree. It uses basic sequence weights and nearest-pair selection, and merges profiles with
 * ProfileAlignmentWithAffineGapModel. A single ProteinNW1970 aligner is set up from the
 * PROTEIN_COST_MATRIX_BLOSUM62 matrix and the constants. Each hook only delegates.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithAffineGapModel;
import msa.methods.distance.EditDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.sequenceWeight.BasicSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_29 extends ProgressiveAligner {

  private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;

  private static short DEFAULT_MATCH = 0;

  private static short DEFAULT_MISMATCH = 3;

  private static short GOP = 12;

  private static short GEP = 3;

  /**
   * Declared ahead of pairwiseAligner, which reads it during initialization, because field
   * initializers run in order.
   */
  private SubstitutionMatrix substitutionMatrix =
      AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);



  private ProteinNW1970 pairwiseAligner =
      new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);



  /**
   * Fetched once, and getAlignmentsFusion returns this reference on each call. Here it is spelled
   * profileAlignment, unlike the ProfileAlignment field of the sibling aligners.
   */
  private AlignmentsGroupInterface profileAlignment =
      ProfileAlignmentWithAffineGapModel.getInstance();


  public PA_MA_29() throws Exception {
    super();

  }

  protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix,
      Tree tree) {

    return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
  }

  protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {

    return EditDistance.getInstance().distanceMatrixComputation(sequences);

  }

  /**
   * Normalized by the same EditDistance provider that built the matrix, so swap both together.
   */
  protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
    return EditDistance.getInstance().normalize(distanceMatrix);

  }

  /**
   * Declares Exception, so any checked exception from UPGMA tree building propagates to the
   * caller.
   */
  protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {

    return UPGMA.getInstance().computeTree(distanceMatrix);
  }

  /**
   * Builds a new selector on each call, passing only the tree and sequences.
   */
  protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {

    return new NearestPairSelection(tree, sequences);
  }

  protected AlignmentsGroupInterface getAlignmentsFusion() {
    return profileAlignment;
  }
}
