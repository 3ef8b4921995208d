/*
 * Progressive protein aligner using ProtDistPMB distances and normalization, a UPGMA guide tree,
 * basic sequence weights, nearest-pair selection and ProfileAlignmentWithLogarithmGapMM merging.
 * Unlike the PA_MA_285 family, it builds only a global ProteinNW1970 pairwise aligner from the
 * PROTEIN_COST_MATRIX_BLOSUM62 matrix and the constants. Each hook is a direct delegation.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGapMM;
import msa.methods.distance.ProtDistPMB;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.sequenceWeight.BasicSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

// Confronto NW 1970 - PMB Distance / UPGMA
public class PA_MA_289 extends ProgressiveAligner {

  private static String MATRIX_FILENAME =
      Constants.PROTEIN_COST_MATRIX_BLOSUM62;

  private static short DEFAULT_MATCH = 0;

  private static short DEFAULT_MISMATCH = 3;

  private static short GOP = 12;

  private static short GEP = 3;

  /**
   * Initialized before pairwiseAligner, which reads it, because Java runs field initializers in
   * declaration order.
   */
  private SubstitutionMatrix substitutionMatrix =
      AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);


  /**
   * Scored with the matrix and the match, mismatch, GOP and GEP constants above.
   */
  private ProteinNW1970 pairwiseAligner =
      new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);


  private AlignmentsGroupInterface ProfileAlignment =
      ProfileAlignmentWithLogarithmGapMM.getInstance();


  /**
   * The fields are not yet set while super() runs; they are filled in right after it returns.
   */
  public PA_MA_289() throws Exception {
    super();

  }

  protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix,
      Tree tree) {

    return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
  }

  protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {

    return ProtDistPMB.getInstance().distanceMatrixComputation(sequences);

  }

  /**
   * Uses ProtDistPMB, as distanceMatrixComputation does, so change both together.
   */
  protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {

    return ProtDistPMB.getInstance().normalize(distanceMatrix);

  }

  protected Tree guideTreeGeneration(double[][] distanceMatrix) {
    return UPGMA.getInstance().computeTree(distanceMatrix);
  }

  /**
   * Builds a new selector on each call from the tree and sequences; distanceMatrix is not passed
   * on.
   */
  protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {

    return new NearestPairSelection(tree, sequences);
  }

  protected AlignmentsGroupInterface getAlignmentsFusion() {
    return ProfileAlignment;
  }
}
