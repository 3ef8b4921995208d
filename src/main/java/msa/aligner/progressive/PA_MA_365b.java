/*
 * Sets up a progressive aligner with ProtDistCM distances and normalization, a UPGMA guide tree,
 * NearestPairSelection and BasicSequenceWeight. Groups are fused by
 * ConsensusAlignmentSemiGlobalWithLogarithmGapModel. Data goes from the sequences to a distance
 * matrix, then to a tree, then to pair choice. Apart from the fusion strategy, it matches the
 * unsuffixed class.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentSemiGlobalWithLogarithmGapModel;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_365b extends ProgressiveAligner {

/**
 * Initialized once after super() in the constructor and handed back on every getAlignmentsFusion
 * call.
 */
private AlignmentsGroupInterface consensusAlignmentSemiGlobalWithLogarithmGapModel;

public PA_MA_365b()
throws Exception {
super();
consensusAlignmentSemiGlobalWithLogarithmGapModel = ConsensusAlignmentSemiGlobalWithLogarithmGapModel.getInstance();
}

protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
}

protected double[][] distanceMatrixComputation(String[][] sequences)
throws Exception {
return ProtDistCM.getInstance().distanceMatrixComputation(sequences);
}

protected double[][] normalizeDistanceMatrix(double[][] inputDistanceMatrix)
throws Exception {
return ProtDistCM.getInstance().normalize(inputDistanceMatrix);
}

protected Tree guideTreeGeneration(double[][] distanceMatrix) {
// The UPGMA tree returned here drives the pair selection built below.
return UPGMA.getInstance().computeTree(distanceMatrix);
}

protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree,
String[][] sequences) {
// Builds the selection from the tree and sequences; the distanceMatrix argument is ignored.
return new NearestPairSelection(tree, sequences);
}

protected AlignmentsGroupInterface getAlignmentsFusion() {
return consensusAlignmentSemiGlobalWithLogarithmGapModel;
}
}
