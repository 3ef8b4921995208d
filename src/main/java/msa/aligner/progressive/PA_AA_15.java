/*
 * Fixes the ProgressiveAligner pipeline to BasicSequenceWeight for weights, PDistance for
 * distances and their normalization, NeighborJoining for the guide tree, NearestPairSelection for
 * choosing pairs and ProfileAlignment for merging groups. Each hook delegates directly and returns
 * the helper's output; helpers come from getInstance on every call, except the fusion object,
 * which is fetched once and stored.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignment;
import msa.methods.distance.PDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_AA_15
  extends ProgressiveAligner {

  /**
   * Looked up once when the aligner is created; getAlignmentsFusion returns this same object every
   * time.
   */
  private AlignmentsGroupInterface profileAlignment = ProfileAlignment.getInstance();

  public PA_AA_15() throws Exception {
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
    // Creates a new selector per call from the guide tree and sequences; the distanceMatrix
    // argument is not handed over.
    return new NearestPairSelection(guideTree, sequences);
  }

  @Override
  protected AlignmentsGroupInterface getAlignmentsFusion() {
    return profileAlignment;
  }
}
