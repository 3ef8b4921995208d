/*
 * Configures a tree-guided progressive aligner by filling ProgressiveAligner's hooks. LogDistance
 * computes and normalizes the distance matrix, and NeighborJoining builds the guide tree from the
 * matrix it receives. NearestPairSelection chooses pairs from that tree and the weighted
 * sequences. Semi-global consensus alignment with an affine gap model merges each pair, and
 * BasicSequenceWeight gives the weights.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentSemiGlobalWithAffineGapModel;
import msa.methods.distance.LogDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_337b extends ProgressiveAligner {
  /**
   * Obtained once in the constructor; getAlignmentsFusion returns this same instance on every
   * call.
   */
  private AlignmentsGroupInterface consensusAlignmentSemiGlobalWithAffineGapModel;

  public PA_MA_337b() throws Exception {
    this.consensusAlignmentSemiGlobalWithAffineGapModel = ConsensusAlignmentSemiGlobalWithAffineGapModel.getInstance();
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
   * Declared without a throws clause, which restricts NeighborJoining.computeTree to unchecked
   * exceptions in this call.
   */
  @Override
  protected Tree guideTreeGeneration(double[][] distanceMatrix) {
    return NeighborJoining.getInstance().computeTree(distanceMatrix);
  }

  /**
   * Built from the guide tree and weighted sequences; the distance matrix argument is not passed
   * on.
   */
  @Override
  protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] weightedSequences) {
    return new NearestPairSelection(guideTree, weightedSequences);
  }

  @Override
  protected AlignmentsGroupInterface getAlignmentsFusion() {
    return consensusAlignmentSemiGlobalWithAffineGapModel;
  }
}
