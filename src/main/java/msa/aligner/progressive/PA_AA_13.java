/*
 * Configures ProgressiveAligner with BasicSequenceWeight for weights, PDistance for computing and
 * normalizing distances, NeighborJoining for the guide tree, NearestPairSelection for choosing
 * pairs and ConsensusAlignment for merging groups. Each override just delegates to its helper and
 * returns the result; the helpers are looked up through getInstance per call, while the fusion
 * object is kept in a field.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.PDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_AA_13
    extends ProgressiveAligner {

  /**
   * Fetched once per aligner, so getAlignmentsFusion keeps returning this same consensus object.
   */
  private AlignmentsGroupInterface consensusAlignment = ConsensusAlignment.getInstance();

  public PA_AA_13() throws Exception {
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
    // Builds a new selector per call from the guide tree and sequences; the distanceMatrix
    // argument is left out.
    return new NearestPairSelection(guideTree, sequences);
  }

  @Override
  protected AlignmentsGroupInterface getAlignmentsFusion() {
    return consensusAlignment;
  }
}
