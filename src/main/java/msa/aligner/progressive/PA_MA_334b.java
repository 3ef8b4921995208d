/*
 * Wires one progressive aligner variant through ProgressiveAligner's hooks. LogDistance computes
 * and normalizes the distances, and DistanceAverageSequenceWeight weights the sequences.
 * UniqueBlockPairSelection picks pairs from the matrix and the weighted sequences, and each pair
 * is merged by semi-global profile alignment with an affine gap model.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel;
import msa.methods.distance.LogDistance;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_334b extends ProgressiveAligner {
  /**
   * Set once at construction from getInstance and returned unchanged by getAlignmentsFusion.
   */
  private AlignmentsGroupInterface profileAlignment;

  public PA_MA_334b() throws Exception {
    this.profileAlignment = ProfileAlignmentSemiGlobalWithAffineGapModel.getInstance();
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
    // Scales the matrix using the same LogDistance that computed it, keeping both steps
    // consistent.
    return LogDistance.getInstance().normalize(distanceMatrix);
  }

  /**
   * Returns null: no tree is built, because the pair selector takes the matrix and weighted
   * sequences.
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
