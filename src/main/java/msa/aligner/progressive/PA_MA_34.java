package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignment;
import msa.methods.distance.EditDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * <p>Title: PA_MA_34</p>
 *
 * <p>Description: Progressive aligner. It use
 the edit distance to calculate the distance matrix. The guide tree method used
 will be the UPGMA. To join pairwise alignments or profiles will use the
 ProfileAlignment implementation.</p>
 *
 */
public class PA_MA_34 extends ProgressiveAligner {

  /**
   * These static fields are not final. A change affects only aligners constructed afterwards,
   * because the values are read when each instance's fields initialize.
   */
  private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
  private static short DEFAULT_MATCH = 0;
  private static short DEFAULT_MISMATCH = 3;
  private static short GOP = 12;
  private static short GEP = 3;

  /**
   * This must stay above pairwiseAligner. Fields initialize in textual order, so moving it below
   * would hand a null matrix to ProteinNW1970.
   */
  private SubstitutionMatrix substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN,PA_MA_34.MATRIX_FILENAME);
  private ProteinNW1970 pairwiseAligner = new ProteinNW1970(substitutionMatrix,PA_MA_34.DEFAULT_MATCH,
                                                   PA_MA_34.DEFAULT_MISMATCH,PA_MA_34.GOP,PA_MA_34.GEP);

  private AlignmentsGroupInterface profileAlignment = ProfileAlignment.getInstance();

  /**
   * Constructor method. It must load the substitution matrix
   * @throws Exception
   */
  public PA_MA_34() throws Exception {
    // The field initializers, including the matrix load, run only after this call returns. None of
    // them are set during the superclass constructor.
    super();
  }

  //**************************************************************************
  // ProgressiveAligner methods implementation
  //**************************************************************************
  /**
   * Method to obtain the sequence weight
   * @param sequences db sequences
   * @param distanceMatrix double matrix
   * @param tree tree
   * @return weight array
   */
  @Override
  protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix,
                                             Tree tree) {
    return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences,distanceMatrix,tree);
  }

  /**
   * Method to obtain the distance matrix
   * @param sequences db sequences
   * @return double matrix
   * @throws Exception
   */
  @Override
  protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
    // Edit distance is used here, and normalizeDistanceMatrix normalizes with the same class, so
    // change both together.
    return EditDistance.getInstance().distanceMatrixComputation(sequences);
  }

  /**
   * Method to normalize distanceMatrix
   * @param distanceMatrix double matrix
   * @return normalized distance matrix
   * @throws Exception
   */
  @Override
  protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception{
    return EditDistance.getInstance().normalize(distanceMatrix);
  }

  /**
   * Method to obtain the tree
   * @param distanceMatrix double matrix
   * @return tree of sequences
   */
  @Override
  protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
    return UPGMA.getInstance().computeTree(distanceMatrix);
  }

  /**
   * Method to obtain the sequences to align in this iteration
   * @param distanceMatrix double matrix
   * @param tree tree of sequences
   * @param sequences db sequences
   * @return pair selection method
   */
  @Override
  protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree,
                                                           String[][] sequences) {
    // The tree argument is not passed on. Pairs are picked from the distance matrix and sequences,
    // by a new selector on every call.
    return new UniqueBlockPairSelection(distanceMatrix,sequences);
  }

  /**
   * Method to return the algorithm of fusion of pair alignments or profiles
   * @return algorithm of fusion
   */
  @Override
  protected AlignmentsGroupInterface getAlignmentsFusion() {
    // Every call returns the same fusion object held by this aligner.
    return this.profileAlignment;
  }
}
