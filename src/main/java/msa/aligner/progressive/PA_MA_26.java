/*
 * Configures an edit-distance progressive aligner by overriding the protected hooks of
 * ProgressiveAligner, each delegating to one method class. EditDistance both measures and
 * normalizes distances. UPGMA builds a guide tree from a distance matrix. NearestPairSelection
 * works from that tree and the sequences, and groups are fused by a consensus-alignment object
 * held for the life of the instance. Unlike the protein variants, it sets up no substitution
 * matrix or pairwise aligner.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.EditDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * EDIT DISTANCE/DISTANCE AVERAGE/UPGMA/NEAR PAIR SELECTION/CONSENSUS
 * ALIGNMENT
 */
public class PA_MA_26 extends ProgressiveAligner {  
  /**
   * Obtained once when the aligner is created and returned unchanged by getAlignmentsFusion.
   */
  private AlignmentsGroupInterface consensusAlignment = ConsensusAlignment.getInstance();
  
  public PA_MA_26() throws Exception {
  }

  protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
    return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
  }

  protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
    return EditDistance.getInstance().distanceMatrixComputation(sequences);
  }
  
  protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
    // Normalizes with the same class that built the matrix, keeping scale and measure consistent.
    return EditDistance.getInstance().normalize(distanceMatrix);
  }

  protected Tree guideTreeGeneration(double[][] distanceMatrix) {
    return UPGMA.getInstance().computeTree(distanceMatrix);
  }

  protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
    // Only the tree and sequences are passed; a new selector is created on each call.
    return new NearestPairSelection(tree, sequences);
  }

  protected AlignmentsGroupInterface getAlignmentsFusion() {
    return consensusAlignment;
  }
}
