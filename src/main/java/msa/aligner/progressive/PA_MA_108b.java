/*
 * Fills in the ProgressiveAligner steps for one setup: ProtDistPAM computes and normalizes
 * distances, DistanceAverageSequenceWeight gives sequence weights, UniqueBlockPairSelection picks
 * pairs, and ProfileAlignmentSemiGlobalWithAffineGapModel merges alignment groups. Each step only
 * hands its arguments to a helper. The merger is fetched once and kept, while the other helpers
 * are looked up through getInstance or built on every call.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel;
import msa.methods.distance.ProtDistPAM;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * Progressive Aligner  Multiple Alignment 
 */
public class PA_MA_108b extends ProgressiveAligner {

  /** Instance of ProfileAlignment object. */
  private AlignmentsGroupInterface profileAlignment;

  /**
   * The merger is fetched here once; if getInstance throws, the exception reaches the caller and
   * no aligner is made.
   */
  public PA_MA_108b() throws Exception {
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

  protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws
      Exception {
    return ProtDistPAM.getInstance().normalize(distanceMatrix);
  }

  /** No guide tree is built; pairs are chosen from the distance matrix. */
  protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
    return null;
  }

  protected PairSelectionInterface getPairSelection(double[][] distanceMatrix,
      Tree tree, String[][] sequenceList) {
    // The tree argument is not passed on, so the selector sees only the distance matrix and the
    // sequence list.
    return new UniqueBlockPairSelection(distanceMatrix, sequenceList);
  }

  protected AlignmentsGroupInterface getAlignmentsFusion() {
    return this.profileAlignment;
  }

}
