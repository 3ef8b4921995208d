/*
 * Sets up a progressive aligner from EditDistance distances and normalization,
 * DistanceAverageSequenceWeight weights and a UPGMA guide tree. Pairs are chosen by
 * UniqueBlockPairSelection over the distance matrix, and groups are fused by
 * ProfileAlignmentWithAffineGapModel. The constructor also loads a protein substitution matrix and
 * builds a ProteinNW1970 pairwise aligner from it and the static scoring values.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithAffineGapModel;
import msa.methods.distance.EditDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class PA_MA_36 extends ProgressiveAligner {

/**
 * These fields are static and not final, and the constructor reads them on every construction.
 * Changing them affects only aligners created afterwards and every such instance alike.
 */
private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
private static short DEFAULT_MATCH = 0;
private static short DEFAULT_MISMATCH = 3;
/**
 * GOP and GEP go to ProteinNW1970 together with DEFAULT_MATCH and DEFAULT_MISMATCH, in that
 * argument order.
 */
private static short GOP = 12;
private static short GEP = 3;
private SubstitutionMatrix substitutionMatrix;
private ProteinNW1970 pairwiseAligner;
private AlignmentsGroupInterface profileAlignment;

public PA_MA_36()
throws Exception {
super();
// This line must come before the aligner is built, because the loaded matrix is the first argument
// to ProteinNW1970 on the next line.
substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
pairwiseAligner = new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
profileAlignment = ProfileAlignmentWithAffineGapModel.getInstance();
}

protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
// Unlike the classes that use BasicSequenceWeight, this one weights sequences with
// DistanceAverageSequenceWeight.
return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
}

protected double[][] distanceMatrixComputation(String[][] sequences)
throws Exception {
return EditDistance.getInstance().distanceMatrixComputation(sequences);
}

protected double[][] normalizeDistanceMatrix(double[][] inputDistanceMatrix)
throws Exception {
return EditDistance.getInstance().normalize(inputDistanceMatrix);
}

protected Tree guideTreeGeneration(double[][] distanceMatrix)
throws Exception {
return UPGMA.getInstance().computeTree(distanceMatrix);
}

protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree,
String[][] sequences) {
// The UPGMA tree is not passed on. Selection works from the distance matrix and sequences only.
return new UniqueBlockPairSelection(distanceMatrix, sequences);
}

protected AlignmentsGroupInterface getAlignmentsFusion() {
return profileAlignment;
}
}
