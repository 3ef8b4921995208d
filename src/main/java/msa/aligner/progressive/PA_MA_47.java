package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithAffineGapModel;
import msa.methods.distance.EditDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.sequenceWeight.BasicSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * <p>Title: PA_MA_47</p>
 * <p>Description: Progressive Aligner with following configuration:</p>
 * <p>- Pairwise Aligner Method: Needleman and Wunsch Protein 1970 Pair Alignment</p>
 * <p>- Distance matrix: Edit Distance</p>
 * <p>- Guide Tree Generation: Neighbor Joining</p>
 * <p>- Pair Selection Method: Unique Block Pair Selection</p>
 * <p>- Alignments Fusion Method: Profile Alignment With Affine Gap model</p>
 * <p>- Weight computation: Basic Sequence Weight</p>
 */
public class PA_MA_47 extends ProgressiveAligner{

  //matrix to use:
  private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;

  //constants to compute our matrix scores: BLOSUM62
  private static short DEFAULT_MATCH = 0, DEFAULT_MISMATCH = 3, GOP = 12, GEP = 3;

  /**
   * Loaded in the constructor from the BLOSUM62 file named above; any failure while loading it
   * propagates out of the constructor.
   */
  private SubstitutionMatrix substitutionMatrix; //blosum sub. matrix
  /**
   * Built in the constructor from the substitution matrix and the short scoring constants above,
   * so it depends on the matrix being loaded first.
   */
  private ProteinNW1970 pairwiseAligner; //used pairwise aligner method
  /**
   * Set once in the constructor to the affine-gap profile fusion; getAlignmentsFusion hands back
   * this same object on every call.
   */
  private AlignmentsGroupInterface profileAlignment; //used alignment method

  /**
   * Constructor.
   * @throws Exception
   */
  public PA_MA_47() throws Exception {
    //we get the BLOSUM62 by default
    substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN,
                                                 MATRIX_FILENAME);

    //pairwise aligner method and scores
    pairwiseAligner = new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH,
                                        DEFAULT_MISMATCH, GOP, GEP);

    //alignment method
    profileAlignment = ProfileAlignmentWithAffineGapModel.getInstance();
  }

  /**
   * Basic sequence weighting.
   * @param sequences String[][]
   * @param distanceMatrix double[][]
   * @param tree Tree
   * @return double[]
   */
  protected double[] weightComputation(String[][] sequences,
                                       double[][] distanceMatrix,
                                       Tree tree) {
    // Basic weighting gets sequences, distance matrix and tree exactly as given; the array sizes
    // must agree with each other.
    return BasicSequenceWeight.getInstance().weightComputation(sequences,
        distanceMatrix, tree);
  }

  /**
   * Distance matrix computation, using Edit Distance.
   * @param sequences String[][]
   * @throws Exception
   * @return double[][]
   */
  protected double[][] distanceMatrixComputation(String[][] sequences) throws
      Exception {
    // Keep this and normalizeDistanceMatrix on the same distance method, or the raw values and
    // their normalization will come from different methods.
    return EditDistance.getInstance().distanceMatrixComputation(sequences);
  }

  /**
   * Normalized distance matrix.
   * @param distanceMatrix double[][]
   * @throws Exception
   * @return double[][]
   */
  protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws
      Exception {
    // Paired with distanceMatrixComputation above; both use EditDistance, so change them together.
    return EditDistance.getInstance().normalize(distanceMatrix);
  }

  /**
   * Basic neighbor joining.
   * @param distanceMatrix double[][]
   * @throws Exception
   * @return Tree
   */
  protected Tree guideTreeGeneration(double[][] distanceMatrix) throws
      Exception {
    // Neighbor joining builds the guide tree from whatever matrix it is given; this override may
    // throw, unlike the UPGMA ones.
    return NeighborJoining.getInstance().computeTree(distanceMatrix);
  }

  /**
   * Return unique block pair selection method.
   * @param distanceMatrix double[][]
   * @param tree Tree
   * @param sequences String[][]
   * @return PairSelectionInterface
   */
  protected PairSelectionInterface getPairSelection(double[][] distanceMatrix,
      Tree tree, String[][] sequences) {
    // The tree argument is ignored here: unique block selection is built only from the distance
    // matrix and the sequences.
    return new UniqueBlockPairSelection(distanceMatrix, sequences);
  }

  /**
   * Return profile alignment method (set by default).
   * @return AlignmentsGroupInterface
   */
  protected AlignmentsGroupInterface getAlignmentsFusion() {
    // Returns the object set in the constructor, not a new one, so every call shares the same
    // fusion method.
    return profileAlignment;
  }
}
