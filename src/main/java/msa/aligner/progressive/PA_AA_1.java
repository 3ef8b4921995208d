/*
 * Fills in the ProgressiveAligner hooks with one fixed set of methods: BasicSequenceWeight for
 * weights, PDistance for the distance matrix and its normalization, UPGMA for the guide tree,
 * NearestPairSelection for choosing pairs and ConsensusAlignment for merging groups. Apart from
 * the stored fusion object, each hook fetches its helper through getInstance on every call and
 * returns that helper's result unchanged.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.PDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_AA_1
  extends ProgressiveAligner {

  /**
   * Fetched once when the aligner is built, so repeated getAlignmentsFusion calls return this same
   * object.
   */
  private AlignmentsGroupInterface consensusAlignment = ConsensusAlignment.getInstance();

  public PA_AA_1() throws Exception {
    super();
  }

  @Override
  protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
    return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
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
  protected Tree guideTreeGeneration(double[][] distanceMatrix) {
    return UPGMA.getInstance().computeTree(distanceMatrix);
  }

  @Override
  protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
    // A new selector per call, built from the guide tree and sequences; the distanceMatrix
    // argument is not forwarded.
    return new NearestPairSelection(guideTree, sequences);
  }

  @Override
  protected AlignmentsGroupInterface getAlignmentsFusion() {
    return consensusAlignment;
  }
}
