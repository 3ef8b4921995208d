/*
 * Same pipeline as PA_MA_285: ProtDistJTT distances and normalization, a NeighborJoining tree,
 * basic weights and nearest-pair selection. The difference is that profiles are merged by
 * ProfileAlignmentSemiGlobalWithLogarithmGapMM. Each overridden hook just delegates to its
 * component. The PROTEIN_COST_MATRIX_BLOSUM62 matrix and the scoring constants are set up per
 * instance for the local and global pairwise aligners.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithLogarithmGapMM;
import msa.methods.distance.ProtDistJTT;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.pairwiseAlignment.ProteinSW1981;
import msa.methods.sequenceWeight.BasicSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

//Confronto semiglobal
public class PA_MA_285b extends ProgressiveAligner {

  private static String MATRIX_FILENAME =
      Constants.PROTEIN_COST_MATRIX_BLOSUM62;

  private static short DEFAULT_MATCH = 0;

  private static short DEFAULT_MISMATCH = 3;

  private static short GOP = 12;

  private static short GEP = 3;

  /**
   * Declared before the two aligners because their initializers read it, and Java runs field
   * initializers from top to bottom.
   */
  private SubstitutionMatrix substitutionMatrix =
      AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);


  /**
   * The local and global aligners share this matrix and the score constants above.
   */
  private ProteinSW1981 pairwiseAlignerLocal =
      new ProteinSW1981(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);

  private ProteinNW1970 pairwiseAligner =
      new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);


  /**
   * The semiglobal profile merger is fetched once here, and getAlignmentsFusion returns it
   * unchanged.
   */
  private AlignmentsGroupInterface ProfileAlignment =
      ProfileAlignmentSemiGlobalWithLogarithmGapMM.getInstance();


  public PA_MA_285b() throws Exception {
    super();

  }

  protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix,
      Tree tree) {

    return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
  }

  protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {

    return ProtDistJTT.getInstance().distanceMatrixComputation(sequences);

  }

  /**
   * Normalizes with ProtDistJTT, matching distanceMatrixComputation; switch both if the distance
   * model changes.
   */
  protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {

    return ProtDistJTT.getInstance().normalize(distanceMatrix);

  }

  protected Tree guideTreeGeneration(double[][] distanceMatrix) {
    return NeighborJoining.getInstance().computeTree(distanceMatrix);
  }

  /**
   * Builds a fresh selector on each call from the tree and sequences; the matrix argument is not
   * passed on.
   */
  protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {

    return new NearestPairSelection(tree, sequences);
  }

  protected AlignmentsGroupInterface getAlignmentsFusion() {
    return ProfileAlignment;
  }
}
