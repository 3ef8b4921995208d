/*
 * Sets the ProgressiveAligner hooks to DistanceAverageSequenceWeight for weights, PDistance for
 * the distance matrix and its normalization, NeighborJoining for the guide tree,
 * NearestPairSelection for pair choice and ConsensusAlignment for merging groups. Every hook
 * forwards its arguments to the chosen helper unchanged and returns its result, and the fusion
 * object is the one piece held as state.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.PDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_AA_14
  extends ProgressiveAligner {

  /**
   * Obtained at construction and returned as-is by each getAlignmentsFusion call.
   */
  private AlignmentsGroupInterface consensusAlignment = ConsensusAlignment.getInstance();

  public PA_AA_14() throws Exception {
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
    // A fresh selector per call, fed by the guide tree and sequences; the distanceMatrix argument
    // is not used.
    return new NearestPairSelection(guideTree, sequences);
  }

  @Override
  protected AlignmentsGroupInterface getAlignmentsFusion() {
    return consensusAlignment;
  }
}
