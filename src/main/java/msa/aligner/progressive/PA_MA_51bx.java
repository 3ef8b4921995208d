package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalX;
import msa.methods.distance.ProtDistJTT;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * <p>Title: PA_MA_51bx</p>
 * <p>Description: Progressive Aligner with following configuration:</p>
 * <p>- Distance matrix: JTT protein distance algorithm</p>
 * <p>- Guide Tree Generation: UPGMA</p>
 * <p>- Pair Selection Method: Nearest Pair Selection</p>
 * <p>- Alignments Fusion Method: Profile Alignment Semiglobal X</p>
 * <p>- Weight computation: Basic Sequence Weight</p>
 */
public class PA_MA_51bx extends ProgressiveAligner{

  /**
   * Each aligner builds its own ProfileAlignmentSemiGlobalX, so scores passed to the second
   * constructor affect only this aligner. That constructor unboxes its Double arguments, so a null
   * one throws NullPointerException.
   */
  private AlignmentsGroupInterface profileAlignment; //used alignment method

  /**
   * Constructor.
   * @throws Exception
   */
  public PA_MA_51bx() throws Exception {

    //alignment method
    profileAlignment = new ProfileAlignmentSemiGlobalX();
  }

  /**
   * Constructor.
   * @param match Double
   * @param mismatch Double
   * @param gap Double
   * @param matrixFilename String
   * @throws Exception
   */
  public PA_MA_51bx(Double match, Double mismatch,Double gap,
                  String matrixFilename) throws Exception {

    //alignment method
    profileAlignment = new ProfileAlignmentSemiGlobalX(match.doubleValue(),
        mismatch.doubleValue(), gap.doubleValue(),matrixFilename);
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
    // Basic weighting gets sequences, distance matrix and tree exactly as given; their sizes must
    // agree.
    return BasicSequenceWeight.getInstance().weightComputation(sequences,
        distanceMatrix, tree);
  }

  /**
   * Distance matrix computation, using JTT protein distance algorithm.
   * @param sequences String[][]
   * @throws Exception
   * @return double[][]
   */
  protected double[][] distanceMatrixComputation(String[][] sequences) throws
      Exception {
    // Keep this and normalizeDistanceMatrix on ProtDistJTT together, so raw distances and their
    // normalization come from one method.
    return ProtDistJTT.getInstance().distanceMatrixComputation(sequences);
  }

  /**
   * Normalized distance matrix.
   * @param distanceMatrix double[][]
   * @throws Exception
   * @return double[][]
   */
  protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws
      Exception {
    // Paired with distanceMatrixComputation above; change both together.
    return ProtDistJTT.getInstance().normalize(distanceMatrix);
  }

  /**
   * UPGMA guide tree generation method.
   * @param distanceMatrix double[][]
   * @return Tree
   */
  protected Tree guideTreeGeneration(double[][] distanceMatrix) {
    // UPGMA builds the guide tree from the matrix given; this override declares no checked
    // exception.
    return UPGMA.getInstance().computeTree(distanceMatrix);
  }

  /**
   * Return nearest pair selection method.
   * @param distanceMatrix double[][]
   * @param tree Tree
   * @param sequences String[][]
   * @return PairSelectionInterface
   */
  protected PairSelectionInterface getPairSelection(double[][] distanceMatrix,
      Tree tree, String[][] sequences) {
    // The distance matrix is ignored here: nearest pair selection works from the guide tree and
    // the sequences.
    return new NearestPairSelection(tree, sequences);
  }

  /**
   * Return profileAlignment alignment method (set by default).
   * @return AlignmentsGroupInterface
   */
  protected AlignmentsGroupInterface getAlignmentsFusion() {
    // Returns the object built in whichever constructor ran, so every call shares it.
    return profileAlignment;
  }
}
