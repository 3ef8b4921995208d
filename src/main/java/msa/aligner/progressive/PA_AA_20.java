/*
 * Binds ProgressiveAligner to DistanceAverageSequenceWeight for weights, PDistance for the
 * distance matrix and its normalization, NeighborJoining for the guide tree,
 * UniqueBlockPairSelection for pair choice and ConsensusAlignment for merging groups. The
 * overrides only delegate: each forwards its arguments to the chosen helper and returns what comes
 * back, with the fusion object as the sole state kept on the instance.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.PDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_AA_20
  extends ProgressiveAligner {

  /**
   * Looked up once at construction; each getAlignmentsFusion call returns this same consensus
   * object.
   */
  private AlignmentsGroupInterface consensusAlignment = ConsensusAlignment.getInstance();

  public PA_AA_20() throws Exception {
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
    // A new selector per call, built from the distance matrix and sequences; the guideTree
    // argument is not passed on.
    return new UniqueBlockPairSelection(distanceMatrix, sequences);
  }

  @Override
  protected AlignmentsGroupInterface getAlignmentsFusion() {
    return consensusAlignment;
  }
}
