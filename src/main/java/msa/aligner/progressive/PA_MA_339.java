/*
 * Configures a tree-guided progressive aligner through ProgressiveAligner's hooks. LogDistance
 * computes and normalizes the distances, and NeighborJoining builds a guide tree from the matrix
 * passed to it. NearestPairSelection takes pairs from that tree and the weighted sequences. Plain
 * profile alignment merges each pair, and BasicSequenceWeight supplies the weights.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignment;
import msa.methods.distance.LogDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_339 extends ProgressiveAligner {
  /**
   * Profile aligner fetched once by the constructor; every getAlignmentsFusion call returns this
   * same object.
   */
  private AlignmentsGroupInterface profileAlignment;

  public PA_MA_339() throws Exception {
    this.profileAlignment = ProfileAlignment.getInstance();
  }

  @Override
  protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
    return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
  }

  @Override
  protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
    return LogDistance.getInstance().distanceMatrixComputation(sequences);
  }

  @Override
  protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
    return LogDistance.getInstance().normalize(distanceMatrix);
  }

  /**
   * Declared without throws, so NeighborJoining.computeTree may raise only unchecked exceptions in
   * this call.
   */
  @Override
  protected Tree guideTreeGeneration(double[][] distanceMatrix) {
    return NeighborJoining.getInstance().computeTree(distanceMatrix);
  }

  /**
   * Pairs are chosen from the guide tree; the distanceMatrix parameter is not used.
   */
  @Override
  protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] weightedSequences) {
    return new NearestPairSelection(guideTree, weightedSequences);
  }

  @Override
  protected AlignmentsGroupInterface getAlignmentsFusion() {
    return profileAlignment;
  }
}
