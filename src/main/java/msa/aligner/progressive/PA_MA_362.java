/*
 * Sets up a progressive aligner that builds no guide tree. ProtDistPAM computes and normalizes the
 * distance matrix, UniqueBlockPairSelection picks pairs directly from it, BasicSequenceWeight
 * weights sequences, and ConsensusAlignmentLogarithm fuses groups.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLogarithm;
import msa.methods.distance.ProtDistPAM;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_362 extends ProgressiveAligner {

/**
 * Retrieved once in the constructor; getAlignmentsFusion returns this same object every time.
 */
private AlignmentsGroupInterface consensusAlignmentLogarithm;

public PA_MA_362()
throws Exception {
super();
consensusAlignmentLogarithm = ConsensusAlignmentLogarithm.getInstance();
}

protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
}

protected double[][] distanceMatrixComputation(String[][] sequences)
throws Exception {
return ProtDistPAM.getInstance().distanceMatrixComputation(sequences);
}

protected double[][] normalizeDistanceMatrix(double[][] inputDistanceMatrix)
throws Exception {
return ProtDistPAM.getInstance().normalize(inputDistanceMatrix);
}

protected Tree guideTreeGeneration(double[][] distanceMatrix) {
// No tree is produced. getPairSelection does not forward its tree argument, so pair choice here
// does not depend on a tree.
return null;
}

protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree,
String[][] sequences) {
// Pairs come from the distance matrix and sequences only.
return new UniqueBlockPairSelection(distanceMatrix, sequences);
}

protected AlignmentsGroupInterface getAlignmentsFusion() {
return consensusAlignmentLogarithm;
}
}
