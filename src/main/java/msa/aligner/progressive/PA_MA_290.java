/*
 * Same components as PA_MA_289: ProtDistPMB distances and normalization, a UPGMA guide tree,
 * NearestPairSelection, ProfileAlignmentWithLogarithmGapMM merging, and one ProteinNW1970 global
 * aligner over the PROTEIN_COST_MATRIX_BLOSUM62 matrix. The difference is that sequence weights
 * come from DistanceAverageSequenceWeight. Each hook only delegates to its component.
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
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_290 extends ProgressiveAligner {

  private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;

  private static short DEFAULT_MATCH = 0;

  private static short DEFAULT_MISMATCH = 3;

  private static short GOP = 12;

  private static short GEP = 3;

  /**
   * Must come before pairwiseAligner, which reads it, because field initializers execute from top
   * to bottom.
   */
  private SubstitutionMatrix substitutionMatrix =
      AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);

  private ProteinNW1970 pairwiseAligner =
      new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);


  /**
   * Fetched once per instance, and getAlignmentsFusion returns it unchanged.
   */
  private AlignmentsGroupInterface ProfileAlignment =
      ProfileAlignmentWithLogarithmGapMM.getInstance();


  /**
   * None of the fields is set until super() returns.
   */
  public PA_MA_290() throws Exception {
    super();

  }

  /**
   * Passes the sequences, distances and tree straight to DistanceAverageSequenceWeight.
   */
  protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix,
      Tree tree) {
    return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences,
        distanceMatrix, tree);

  }

  protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {

    return ProtDistPMB.getInstance().distanceMatrixComputation(sequences);

  }

  /**
   * Uses ProtDistPMB like distanceMatrixComputation, so keep the pair matched.
   */
  protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {

    return ProtDistPMB.getInstance().normalize(distanceMatrix);

  }

  protected Tree guideTreeGeneration(double[][] distanceMatrix) {
    return UPGMA.getInstance().computeTree(distanceMatrix);
  }

  /**
   * Builds a new selector on each call from the tree and sequences; the distance matrix is not
   * passed on.
   */
  protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {

    return new NearestPairSelection(tree, sequences);
  }

  protected AlignmentsGroupInterface getAlignmentsFusion() {
    return ProfileAlignment;
  }
}
