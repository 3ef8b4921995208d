/*
 * Binds ProgressiveAligner to a fixed method set: DistanceAverageSequenceWeight for weights,
 * PDistance for building and normalizing distances, UPGMA for the guide tree,
 * UniqueBlockPairSelection for pair choice and ProfileAlignmentWithAffineGapModel for merging
 * groups. Every hook simply forwards to its helper, which it looks up through getInstance per
 * call, except the fusion object, which is stored once.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithAffineGapModel;
import msa.methods.distance.PDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_AA_12
  extends ProgressiveAligner {

  /**
   * The affine-gap profile aligner, obtained at construction; every getAlignmentsFusion call
   * returns this one object.
   */
  private AlignmentsGroupInterface profileAlignment = ProfileAlignmentWithAffineGapModel.getInstance();

  public PA_AA_12() throws Exception {
    super();
  }

  @Override
  protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
    return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
  }

  @Override
  protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
    return PDistance.getInstance().distanceMatrixComputation(sequences);
  }

  @Override
  protected double[][] normalizeDistanceMatrix(double[][] matrix) throws Exception {
    return PDistance.getInstance().normalize(matrix);
  }

  @Override
  protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
    return UPGMA.getInstance().computeTree(distanceMatrix);
  }

  @Override
  protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
    // A fresh selector per call, built from the distance matrix and sequences; the guideTree
    // argument is not forwarded.
    return new UniqueBlockPairSelection(distanceMatrix, sequences);
  }

  @Override
  protected AlignmentsGroupInterface getAlignmentsFusion() {
    return profileAlignment;
  }

}
