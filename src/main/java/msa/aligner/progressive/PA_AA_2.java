/*
 * Configures ProgressiveAligner with DistanceAverageSequenceWeight for weights, PDistance for
 * building and normalizing distances, UPGMA for the guide tree, NearestPairSelection for choosing
 * pairs and ConsensusAlignment for merging groups. Each hook delegates to its helper and returns
 * the result unchanged; the helpers come from getInstance on every call, while the fusion object
 * is fetched once.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.PDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

// Nearest, distance weight
public class PA_AA_2
  extends ProgressiveAligner {

  /**
   * Stored at construction, so getAlignmentsFusion keeps returning this same object.
   */
  private AlignmentsGroupInterface consensusAlignment = ConsensusAlignment.getInstance();

  public PA_AA_2() throws Exception {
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
  protected Tree guideTreeGeneration(double[][] distanceMatrix) {
    return UPGMA.getInstance().computeTree(distanceMatrix);
  }

  @Override
  protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
    // Builds a new selector per call from the guide tree and sequences; the distanceMatrix
    // argument is not forwarded.
    return new NearestPairSelection(guideTree, sequences);
  }

  @Override
  protected AlignmentsGroupInterface getAlignmentsFusion() {
    return consensusAlignment;
  }
}
