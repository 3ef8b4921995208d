/*
 * Sets one progressive aligner variant through ProgressiveAligner's hooks. LogDistance computes
 * and normalizes distances, and DistanceAverageSequenceWeight weights the sequences.
 * UniqueBlockPairSelection picks pairs from the matrix and the weighted sequences, and profile
 * alignment with the logarithmic gap model merges each pair.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGapMM;
import msa.methods.distance.LogDistance;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_336 extends ProgressiveAligner {
  /**
   * Log-gap profile aligner fetched once in the constructor and returned by getAlignmentsFusion
   * each time.
   */
  private AlignmentsGroupInterface profileAlignment;

  /**
   * Any exception from getInstance propagates, so construction fails rather than leaving the field
   * unset.
   */
  public PA_MA_336() throws Exception {
    this.profileAlignment = ProfileAlignmentWithLogarithmGapMM.getInstance();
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
    return LogDistance.getInstance().normalize(distanceMatrix);
  }

  /**
   * No tree is built; the pair selector below takes the distance matrix and weighted sequences.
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
