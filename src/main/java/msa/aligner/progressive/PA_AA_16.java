/*
 * Assigns ProgressiveAligner its methods: DistanceAverageSequenceWeight for weights, PDistance for
 * building and normalizing the distance matrix, NeighborJoining for the guide tree,
 * NearestPairSelection for pair choice and ProfileAlignment for merging groups. The overrides
 * contain no logic beyond delegation, forwarding their arguments and returning the helper's
 * result, with the fusion object as the one stored field.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignment;
import msa.methods.distance.PDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_AA_16
    extends ProgressiveAligner {

  /**
   * Fetched at construction, so every getAlignmentsFusion call yields this same profile aligner.
   */
  private AlignmentsGroupInterface profileAlignment = ProfileAlignment.getInstance();

  public PA_AA_16() throws Exception {
    super();
  }

  @Override
  protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
    return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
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
    // A new selector on each call, built from the guide tree and sequences; the distanceMatrix
    // argument is not passed.
    return new NearestPairSelection(guideTree, sequences);
  }

  @Override
  protected AlignmentsGroupInterface getAlignmentsFusion() {
    return profileAlignment;
  }
}
