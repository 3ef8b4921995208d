/*
 * Fills in the ProgressiveAligner steps for one setup: ProtDistPAM computes and normalizes
 * distances, NeighborJoining builds the guide tree, DistanceAverageSequenceWeight assigns weights,
 * NearestPairSelection picks pairs, and ProfileAlignmentSemiGlobalWithAffineGapModel merges
 * groups. Each step delegates with no logic of its own. The merger is held in a field after one
 * lookup, and the other helpers are fetched or constructed again each time their step runs.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel;
import msa.methods.distance.ProtDistPAM;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * Progressive Aligner  Multiple Alignment 
 */
public class PA_MA_114b extends ProgressiveAligner {

  /** Instance of ProfileAlignment object. */
  private AlignmentsGroupInterface profileAlignment;

  /**
   * The merger is looked up once at construction; if getInstance throws, the exception propagates
   * and construction stops.
   */
  public PA_MA_114b() throws Exception {
    this.profileAlignment = ProfileAlignmentSemiGlobalWithAffineGapModel.
      getInstance();
    
  }
  
  protected double[] weightComputation(String[][] seqList, double[][] distMat,
                                       Tree tree) {
    return DistanceAverageSequenceWeight.getInstance().weightComputation(
        seqList, distMat, tree);
  }

  protected double[][] distanceMatrixComputation(String[][] seqList) throws Exception {
    return ProtDistPAM.getInstance().distanceMatrixComputation(seqList);
  }

  protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
    return ProtDistPAM.getInstance().normalize(distanceMatrix);
  }

  protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
    return NeighborJoining.getInstance().computeTree(distanceMatrix);
  }

  protected PairSelectionInterface getPairSelection(double[][] distanceMatrix,
      Tree tree, String[][] sequenceList) {
    // Each call builds a new selector from the tree and the sequence list; the distance matrix is
    // left unused.
    return new NearestPairSelection(tree, sequenceList);
  }

  protected AlignmentsGroupInterface getAlignmentsFusion() {
    return this.profileAlignment;
  }

}
