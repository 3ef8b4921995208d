/*
 * Fills the ProgressiveAligner hooks with BasicSequenceWeight for weights, PDistance for the
 * distance matrix and its normalization, NeighborJoining for the guide tree,
 * UniqueBlockPairSelection for choosing pairs and ConsensusAlignment for merging groups. Each
 * override forwards its arguments to the helper and returns its output; helpers are looked up
 * through getInstance per call, while the fusion object is stored once.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.PDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_AA_19
  extends ProgressiveAligner {

  /**
   * Fetched once per aligner; getAlignmentsFusion returns this same consensus object on every
   * call.
   */
  private AlignmentsGroupInterface consensusAlignment = ConsensusAlignment.getInstance();

  public PA_AA_19() throws Exception {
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
  protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
    return NeighborJoining.getInstance().computeTree(distanceMatrix);
  }

  @Override
  protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
    // A fresh selector per call from the distance matrix and sequences; the guideTree argument is
    // not used here.
    return new UniqueBlockPairSelection(distanceMatrix, sequences);
  }

  @Override
  protected AlignmentsGroupInterface getAlignmentsFusion() {
    return consensusAlignment;
  }
}
