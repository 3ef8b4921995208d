/*
 * Overrides the protected hooks of ProgressiveAligner to configure one protein progressive
 * aligner, each hook delegating to one method class. ProtDistPAM yields and normalizes the
 * distance matrix. NeighborJoining derives the guide tree from that matrix.
 * UniqueBlockPairSelection is built from the distance matrix and the sequences.
 * DistanceAverageSequenceWeight combines sequences, distances and tree. A single profile-alignment
 * object, fetched when the aligner is created, handles all group fusion requests.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGap;
import msa.methods.distance.ProtDistPAM;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.pairwiseAlignment.ProteinSW1981;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * PROTEIN.NW(1970)/DISTANCE AVERAGE/NJ/UNIQUE BLOCK PAIR SELECTION/PROFILE
 * ALIGNMENT/logarithm gap <br />
 * Parameters for pairwise alignment: <br />
 * Substitution Matrix - BLOSUM62
 * <p>M (match) = 0; MM (miss-match) = 3; GOP (gap opening penalty) = 12; GEP
 * (gap extension penalty) = 3
 * 
 */
public class PA_MA_264 extends ProgressiveAligner {
  private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
  private static short DEFAULT_MATCH = 0;
  private static short DEFAULT_MISMATCH = 3;
  private static short GOP = 12;
  private static short GEP = 3;

  /**
   * Has to precede the aligner fields since Java runs field initializers top to bottom; placed
   * after them, it would still be null when they are built.
   */
  private SubstitutionMatrix substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN,
      MATRIX_FILENAME);
  private ProteinSW1981 pairwiseAlignerLocal = new ProteinSW1981(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH,
      GOP, GEP);
  private ProteinNW1970 pairwiseAligner = new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP,
      GEP);
  private AlignmentsGroupInterface ProfileAlignment = ProfileAlignmentWithLogarithmGap.getInstance();

  /**
   * Exceptions from the field initializers, whether loading the matrix or building the aligners,
   * are thrown from this constructor.
   */
  public PA_MA_264() throws Exception {}

  protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
    return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
  }

  protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
    return ProtDistPAM.getInstance().distanceMatrixComputation(sequences);
  }

  protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
    // Uses the same ProtDistPAM class as the distance step, keeping the normalization rule tied to
    // that measure.
    return ProtDistPAM.getInstance().normalize(distanceMatrix);
  }

  protected Tree guideTreeGeneration(double[][] distanceMatrix) {
    return NeighborJoining.getInstance().computeTree(distanceMatrix);
  }

  protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
    // A new selector per call, given the distance matrix and sequences; the tree argument is not
    // passed.
    return new UniqueBlockPairSelection(distanceMatrix, sequences);
  }

  protected AlignmentsGroupInterface getAlignmentsFusion() {
    // Returns the object obtained at construction, so all calls on this aligner share it.
    return ProfileAlignment;
  }

}
