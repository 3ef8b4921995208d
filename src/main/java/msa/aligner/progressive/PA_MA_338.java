/*
 * Sets up a tree-guided progressive aligner via ProgressiveAligner's hooks. LogDistance produces
 * and normalizes the distance matrix, and NeighborJoining turns the matrix it is given into a
 * guide tree. NearestPairSelection picks pairs from the tree and the weighted sequences, and local
 * consensus alignment merges each pair. Weights come from BasicSequenceWeight.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLocal;
import msa.methods.distance.LogDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_338 extends ProgressiveAligner {
  /**
   * Local consensus aligner from getInstance, stored at construction and returned unchanged by
   * getAlignmentsFusion.
   */
  private AlignmentsGroupInterface consensusAlignmentLocal;

  public PA_MA_338() throws Exception {
    this.consensusAlignmentLocal = ConsensusAlignmentLocal.getInstance();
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
   * Has no throws clause, so only unchecked exceptions can escape NeighborJoining.computeTree
   * here.
   */
  @Override
  protected Tree guideTreeGeneration(double[][] distanceMatrix) {
    return NeighborJoining.getInstance().computeTree(distanceMatrix);
  }

  /**
   * The selector receives the guide tree rather than the distance matrix, which this method
   * ignores.
   */
  @Override
  protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] weightedSequences) {
    return new NearestPairSelection(guideTree, weightedSequences);
  }

  @Override
  protected AlignmentsGroupInterface getAlignmentsFusion() {
    return consensusAlignmentLocal;
  }
}
