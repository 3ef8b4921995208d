/*
 * Sets up one progressive aligner by overriding the hooks of ProgressiveAligner. ProtDistPMB
 * computes and normalizes distances, BasicSequenceWeight gives sequence weights,
 * UniqueBlockPairSelection picks pairs from the distance matrix, and
 * ConsensusAlignmentSemiGlobalWithLogarithmGapModel fuses groups. No guide tree is built.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentSemiGlobalWithLogarithmGapModel;
import msa.methods.distance.ProtDistPMB;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_358b extends ProgressiveAligner {

/**
 * The fusion strategy is fetched once in the constructor, and getAlignmentsFusion returns this
 * same object each time.
 */
private AlignmentsGroupInterface consensusAlignmentSemiGlobalWithLogarithmGapModel;

public PA_MA_358b()
throws Exception {
super();
consensusAlignmentSemiGlobalWithLogarithmGapModel = ConsensusAlignmentSemiGlobalWithLogarithmGapModel.getInstance();
}

protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
}

protected double[][] distanceMatrixComputation(String[][] sequences)
throws Exception {
return ProtDistPMB.getInstance().distanceMatrixComputation(sequences);
}

protected double[][] normalizeDistanceMatrix(double[][] inputDistanceMatrix)
throws Exception {
return ProtDistPMB.getInstance().normalize(inputDistanceMatrix);
}

protected Tree guideTreeGeneration(double[][] distanceMatrix) {
// Returns null instead of a tree. getPairSelection below does not pass on its tree argument, so
// pair choice here rests on the distance matrix alone.
return null;
}

protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree,
String[][] sequences) {
return new UniqueBlockPairSelection(distanceMatrix, sequences);
}

protected AlignmentsGroupInterface getAlignmentsFusion() {
return consensusAlignmentSemiGlobalWithLogarithmGapModel;
}
}
