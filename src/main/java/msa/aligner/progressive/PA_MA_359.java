/*
 * Sets up a progressive aligner whose steps form a chain. ProtDistPMB turns the sequences into a
 * distance matrix and normalizes it, and NeighborJoining builds a guide tree from a distance
 * matrix. NearestPairSelection then chooses pairs from that tree, BasicSequenceWeight weights the
 * sequences, and ConsensusAlignmentLogarithm fuses groups. getPairSelection depends on the tree
 * that guideTreeGeneration produces.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLogarithm;
import msa.methods.distance.ProtDistPMB;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_359 extends ProgressiveAligner {

/**
 * Obtained once at construction and handed out unchanged on every getAlignmentsFusion call.
 */
private AlignmentsGroupInterface consensusAlignmentLogarithm;

public PA_MA_359()
throws Exception {
super();
consensusAlignmentLogarithm = ConsensusAlignmentLogarithm.getInstance();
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
return NeighborJoining.getInstance().computeTree(distanceMatrix);
}

protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree,
String[][] sequences) {
// Only the tree and sequences reach the selection; the distanceMatrix argument is not used here.
return new NearestPairSelection(tree, sequences);
}

protected AlignmentsGroupInterface getAlignmentsFusion() {
return consensusAlignmentLogarithm;
}
}
