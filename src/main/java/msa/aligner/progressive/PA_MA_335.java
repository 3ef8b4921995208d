/*
 * Fills ProgressiveAligner's hooks for one configuration. LogDistance computes and normalizes the
 * distance matrix, and BasicSequenceWeight supplies the weights. UniqueBlockPairSelection chooses
 * pairs from the matrix and the weighted sequences. Each pair is merged by profile alignment with
 * the logarithmic gap model.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGapMM;
import msa.methods.distance.LogDistance;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_335 extends ProgressiveAligner {
  /**
   * Log-gap profile aligner from getInstance, created in the constructor and handed out by
   * getAlignmentsFusion on every call.
   */
  private AlignmentsGroupInterface profileAlignment;

  /**
   * If getInstance throws, the exception leaves the constructor and no aligner results.
   */
  public PA_MA_335() throws Exception {
    this.profileAlignment = ProfileAlignmentWithLogarithmGapMM.getInstance();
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
   * Null is returned because the pair selection here is built without a tree.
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
