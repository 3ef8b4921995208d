/*
 * Configures one progressive aligner by filling ProgressiveAligner's hook methods with fixed
 * strategies. LogDistance builds and normalizes the distance matrix, and
 * DistanceAverageSequenceWeight computes the sequence weights. UniqueBlockPairSelection chooses
 * pairs from the matrix and the weighted sequences, and the semi-global profile alignment merges
 * each chosen pair.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobal;
import msa.methods.distance.LogDistance;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_332b extends ProgressiveAligner {
  /**
   * Fetched once by the constructor; getAlignmentsFusion returns this same object on every call.
   */
  private AlignmentsGroupInterface profileAlignmentSemiGlobal;

  public PA_MA_332b() throws Exception {
    this.profileAlignmentSemiGlobal = ProfileAlignmentSemiGlobal.getInstance();
  }

  @Override
  protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
    return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
  }

  @Override
  protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
    return LogDistance.getInstance().distanceMatrixComputation(sequences);
  }

  @Override
  protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
    // Uses the same LogDistance that built the matrix, so computing and scaling rely on one
    // distance method.
    return LogDistance.getInstance().normalize(distanceMatrix);
  }

  /**
   * Returns null because this configuration builds no tree: its pair selection is constructed from
   * the matrix and weighted sequences alone.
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
    return profileAlignmentSemiGlobal;
  }
}
