/*
 * Fills in the ProgressiveAligner steps for one setup: ProtDistPAM computes and normalizes
 * distances, NeighborJoining builds a guide tree, DistanceAverageSequenceWeight assigns weights,
 * UniqueBlockPairSelection picks pairs, and ConsensusAlignment merges groups. Each step only
 * delegates to its helper. The merger is cached after one lookup, while the other helpers are
 * fetched or built again on each call.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.ProtDistPAM;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * Progressive Aligner  Multiple Alignment 
 */
public class PA_MA_116 extends ProgressiveAligner {

  /** Instance of ConsensusAlignment object. */
  private AlignmentsGroupInterface consensusAlignment;

  /**
   * The merger is fetched once here, and getAlignmentsFusion hands back this same object on every
   * call.
   */
  public PA_MA_116() throws Exception {
     this.consensusAlignment = ConsensusAlignment.getInstance();
    
  }

  protected double[] weightComputation(String[][] seqList, double[][] distMat,
                                       Tree tree) {
    return DistanceAverageSequenceWeight.getInstance().weightComputation(
        seqList, distMat, tree);
  }

  protected double[][] distanceMatrixComputation(String[][] seqList) throws
      Exception {
    return ProtDistPAM.getInstance().distanceMatrixComputation(seqList);
  }

  protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws
      Exception {
    return ProtDistPAM.getInstance().normalize(distanceMatrix);
  }

  protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
    return NeighborJoining.getInstance().computeTree(distanceMatrix);
  }

  protected PairSelectionInterface getPairSelection(double[][] distanceMatrix,
      Tree tree, String[][] sequenceList) {
    // Pairs are chosen from the distance matrix and the sequence list; the tree from
    // guideTreeGeneration is not passed to the selector.
    return new UniqueBlockPairSelection(distanceMatrix, sequenceList);
  }

protected AlignmentsGroupInterface getAlignmentsFusion() { return this.consensusAlignment;}

}
