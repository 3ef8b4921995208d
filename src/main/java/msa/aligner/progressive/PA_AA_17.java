/*
 * Wires ProgressiveAligner to BasicSequenceWeight for weights, PDistance for distances and their
 * normalization, NeighborJoining for the guide tree, NearestPairSelection for choosing pairs and
 * ProfileAlignmentWithAffineGapModel for merging groups. Each override forwards to its helper,
 * looked up through getInstance per call, and returns the result untouched; only the fusion object
 * is kept between calls.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithAffineGapModel;
import msa.methods.distance.PDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_AA_17
    extends ProgressiveAligner {

  /**
   * Holds the affine-gap profile aligner despite the field name; it is fetched once and returned
   * by getAlignmentsFusion.
   */
  private AlignmentsGroupInterface profileAlignment = ProfileAlignmentWithAffineGapModel.getInstance();

  public PA_AA_17() throws Exception {
    super();
  }

  @Override
  protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
    return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
  }

  @Override
  protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
    return PDistance.getInstance().distanceMatrixComputation(sequences);
  }

  @Override
  protected double[][] normalizeDistanceMatrix(double[][] matrix) throws Exception {
    return PDistance.getInstance().normalize(matrix);
  }

  @Override
  protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
    return NeighborJoining.getInstance().computeTree(distanceMatrix);
  }

  @Override
  protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
    // Creates a fresh selector per call from the guide tree and sequences; the distanceMatrix
    // argument is not forwarded.
    return new NearestPairSelection(guideTree, sequences);
  }

  @Override
  protected AlignmentsGroupInterface getAlignmentsFusion() {
    return profileAlignment;
  }
}
