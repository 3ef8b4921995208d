/*
 * Assembles a progressive protein aligner by plugging fixed components into the ProgressiveAligner
 * hooks: ProtDistJTT distances with their own normalization, a NeighborJoining guide tree,
 * BasicSequenceWeight weights, NearestPairSelection, and ProfileAlignmentWithLogarithmGapMM for
 * merging profiles. Each hook only delegates. The PROTEIN_COST_MATRIX_BLOSUM62 matrix and the
 * scoring constants are set up per instance for the local and global pairwise aligners.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGapMM;
import msa.methods.distance.ProtDistJTT;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.pairwiseAlignment.ProteinSW1981;
import msa.methods.sequenceWeight.BasicSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_285 extends ProgressiveAligner {

  private static String MATRIX_FILENAME =
      Constants.PROTEIN_COST_MATRIX_BLOSUM62;

  private static short DEFAULT_MATCH = 0;

  private static short DEFAULT_MISMATCH = 3;

  private static short GOP = 12;

  private static short GEP = 3;

  /**
   * Keep this above the aligner fields, which read it, because instance initializers run in
   * textual order.
   */
  private SubstitutionMatrix substitutionMatrix =
      AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);


  /**
   * Both pairwise aligners get the same matrix and constants, so editing one constant changes
   * local and global scoring alike.
   */
  private ProteinSW1981 pairwiseAlignerLocal =
      new ProteinSW1981(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);

  private ProteinNW1970 pairwiseAligner =
      new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);


  private AlignmentsGroupInterface ProfileAlignment =
      ProfileAlignmentWithLogarithmGapMM.getInstance();


  /**
   * The fields are initialized only after super() returns.
   */
  public PA_MA_285() throws Exception {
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
   * Uses the same ProtDistJTT provider as the distance hook, so change both together.
   */
  protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {

    return ProtDistJTT.getInstance().normalize(distanceMatrix);

  }

  protected Tree guideTreeGeneration(double[][] distanceMatrix) {
    return NeighborJoining.getInstance().computeTree(distanceMatrix);
  }

  /**
   * A new selector is built on each call from the tree and sequences only; distanceMatrix is not
   * passed on.
   */
  protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {

    return new NearestPairSelection(tree, sequences);
  }

  /**
   * Returns the instance fetched at construction, so every call gets the same reference.
   */
  protected AlignmentsGroupInterface getAlignmentsFusion() {
    return ProfileAlignment;
  }
}
