/*
 * Defines one configuration of ProgressiveAligner by filling its hooks. LogDistance computes and
 * normalizes the distance matrix, and DistanceAverageSequenceWeight supplies the weights.
 * UniqueBlockPairSelection selects pairs from the matrix and the weighted sequences. Each pair is
 * merged by semi-global profile alignment with a logarithmic gap model.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithLogarithmGapMM;
import msa.methods.distance.LogDistance;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_336b extends ProgressiveAligner {
  /**
   * Set from getInstance at construction and returned unchanged by every getAlignmentsFusion call.
   */
  private AlignmentsGroupInterface profileAlignment;

  public PA_MA_336b() throws Exception {
    this.profileAlignment = ProfileAlignmentSemiGlobalWithLogarithmGapMM.getInstance();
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
    // Scales the matrix with the same LogDistance that computed it, so both steps use one distance
    // method.
    return LogDistance.getInstance().normalize(distanceMatrix);
  }

  /**
   * Returns null because UniqueBlockPairSelection is built from the matrix and weighted sequences
   * alone.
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
