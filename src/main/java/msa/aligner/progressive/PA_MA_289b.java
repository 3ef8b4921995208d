/*
 * Same as PA_MA_289: ProtDistPMB distances and normalization, a UPGMA guide tree,
 * BasicSequenceWeight, NearestPairSelection, and a single ProteinNW1970 global aligner over the
 * PROTEIN_COST_MATRIX_BLOSUM62 matrix. The difference is that profiles are merged with
 * ProfileAlignmentSemiGlobalWithLogarithmGapMM. All six hooks only delegate to these components.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithLogarithmGapMM;
import msa.methods.distance.ProtDistPMB;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.sequenceWeight.BasicSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

// Confronto semiglobal

public class PA_MA_289b extends ProgressiveAligner {

  private static String MATRIX_FILENAME =
      Constants.PROTEIN_COST_MATRIX_BLOSUM62;

  private static short DEFAULT_MATCH = 0;

  private static short DEFAULT_MISMATCH = 3;

  private static short GOP = 12;

  private static short GEP = 3;

  /**
   * Has to be declared before pairwiseAligner, whose initializer reads it, because field
   * initializers run from top to bottom.
   */
  private SubstitutionMatrix substitutionMatrix =
      AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);




  private ProteinNW1970 pairwiseAligner =
      new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);


  /**
   * Fetched once per instance, and getAlignmentsFusion returns it as the same reference.
   */
  private AlignmentsGroupInterface ProfileAlignment =
      ProfileAlignmentSemiGlobalWithLogarithmGapMM.getInstance();


  /**
   * Field initializers run after super() returns, so none of the fields is set while it runs.
   */
  public PA_MA_289b() throws Exception {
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
   * Paired with distanceMatrixComputation, since both go to ProtDistPMB.
   */
  protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {

    return ProtDistPMB.getInstance().normalize(distanceMatrix);


  }

  /**
   * UPGMA builds the guide tree from whatever matrix is passed in.
   */
  protected Tree guideTreeGeneration(double[][] distanceMatrix) {
    return UPGMA.getInstance().computeTree(distanceMatrix);
  }

  /**
   * Builds a fresh selector on each call from the tree and sequences; distanceMatrix is not passed
   * on here.
   */
  protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {

    return new NearestPairSelection(tree, sequences);
  }

  protected AlignmentsGroupInterface getAlignmentsFusion() {
    return ProfileAlignment;
  }

}
