/*
 * Differs from PA_MA_285 only in weighting: sequence weights come from
 * DistanceAverageSequenceWeight. Distances and normalization still use ProtDistJTT, the guide tree
 * uses NeighborJoining, pair selection uses NearestPairSelection and merging uses
 * ProfileAlignmentWithLogarithmGapMM. Every hook is a one-line delegation. The
 * PROTEIN_COST_MATRIX_BLOSUM62 matrix and the constants feed the two pairwise aligners built per
 * instance.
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
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

// DISTANCE AVERAGE WEIGHTED
public class PA_MA_286 extends ProgressiveAligner {

  private static String MATRIX_FILENAME =
      Constants.PROTEIN_COST_MATRIX_BLOSUM62;

  private static short DEFAULT_MATCH = 0;

  private static short DEFAULT_MISMATCH = 3;

  private static short GOP = 12;

  private static short GEP = 3;

  /**
   * Must come before the aligner fields that read it, since field initializers run in declaration
   * order.
   */
  private SubstitutionMatrix substitutionMatrix =
      AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);


  /**
   * Built with the same matrix and constants as the global aligner below.
   */
  private ProteinSW1981 pairwiseAlignerLocal =
      new ProteinSW1981(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);

  private ProteinNW1970 pairwiseAligner =
      new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);


  private AlignmentsGroupInterface ProfileAlignment =
      ProfileAlignmentWithLogarithmGapMM.getInstance();


  /**
   * The matrix, the aligners and the profile merger are built only after super() completes.
   */
  public PA_MA_286() throws Exception {
    super();

  }

  /**
   * The weighting hook takes the sequences, the distance matrix and the tree, and passes all three
   * to DistanceAverageSequenceWeight.
   */
  protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix,
      Tree tree) {

    return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences,
        distanceMatrix, tree);
  }

  protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {

    return ProtDistJTT.getInstance().distanceMatrixComputation(sequences);

  }

  protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {

    return ProtDistJTT.getInstance().normalize(distanceMatrix);

  }

  protected Tree guideTreeGeneration(double[][] distanceMatrix) {
    return NeighborJoining.getInstance().computeTree(distanceMatrix);
  }

  /**
   * Builds a new selector on each call from the tree and sequences; the distance matrix is not
   * handed to it.
   */
  protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {

    return new NearestPairSelection(tree, sequences);
  }

  protected AlignmentsGroupInterface getAlignmentsFusion() {
    return ProfileAlignment;
  }
}
