/*
 * Sets up a progressive aligner variant through ProgressiveAligner's hooks. LogDistance both
 * computes and normalizes the distance matrix, and BasicSequenceWeight supplies the weights.
 * UniqueBlockPairSelection picks pairs without a guide tree, and profile alignment with an affine
 * gap model joins each pair.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithAffineGapModel;
import msa.methods.distance.LogDistance;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_333 extends ProgressiveAligner {
  /**
   * Affine-gap profile aligner taken from getInstance at construction and returned unchanged by
   * getAlignmentsFusion.
   */
  private AlignmentsGroupInterface profileAlignment;

  /**
   * Any exception from getInstance propagates, so no half-configured aligner is created.
   */
  public PA_MA_333() throws Exception {
    this.profileAlignment = ProfileAlignmentWithAffineGapModel.getInstance();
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
   * No guide tree is produced; the pair selector below takes the distance matrix, not a tree.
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
