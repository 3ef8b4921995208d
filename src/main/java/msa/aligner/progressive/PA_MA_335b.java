/*
 * Configures a progressive aligner by delegating each hook to a fixed strategy. LogDistance
 * computes and normalizes the distance matrix, and BasicSequenceWeight computes the weights.
 * UniqueBlockPairSelection picks pairs from the matrix and the weighted sequences, and semi-global
 * profile alignment with a logarithmic gap model merges each pair.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithLogarithmGapMM;
import msa.methods.distance.LogDistance;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_335b extends ProgressiveAligner {
  /**
   * Obtained once from getInstance; every getAlignmentsFusion call returns this same object.
   */
  private AlignmentsGroupInterface profileAlignment;

  public PA_MA_335b() throws Exception {
    this.profileAlignment = ProfileAlignmentSemiGlobalWithLogarithmGapMM.getInstance();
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
    // Normalization uses the same LogDistance that produced the matrix.
    return LogDistance.getInstance().normalize(distanceMatrix);
  }

  /**
   * Gives null since UniqueBlockPairSelection works from the distance matrix and weighted
   * sequences, not a tree.
   */
  @Override
  protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
    return null;
  }

  @Override
  protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] weightedSequences) {
    return new UniqueBlockPairSelection(distanceMatrix, weightedSequences);
  }

  @Override
  protected AlignmentsGroupInterface getAlignmentsFusion() {
    return profileAlignment;
  }
}
