/*
 * Configures a progressive protein aligner. ProtDistJTT builds and normalizes the distance matrix,
 * and UPGMA builds the guide tree. BasicSequenceWeight weights the sequences, and
 * NearestPairSelection picks pairs from the tree. The groups are merged by the
 * ProfileAlignmentSemiGlobalWithLogarithmGapMM instance. That merge step is the only hook that
 * differs from PA_MA_281.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithLogarithmGapMM;
import msa.methods.distance.ProtDistJTT;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * Semi-global Profile Alignment Based on JTT Distance
 *
 *
 */
public class PA_MA_281b extends ProgressiveAligner{

    /**
     * Fetched once when the aligner is built, so every call to getAlignmentsFusion yields this
     * same object.
     */
    private AlignmentsGroupInterface ProfileAlignment=ProfileAlignmentSemiGlobalWithLogarithmGapMM.getInstance();

    public PA_MA_281b() throws Exception{
    }

    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree){
		return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
	}

    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return ProtDistJTT.getInstance().distanceMatrixComputation(sequences);
    }

    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception{
        // Uses the provider that produced the matrix, keeping normalization on the ProtDistJTT
        // measure.
        return ProtDistJTT.getInstance().normalize(distanceMatrix);
    }

    protected Tree guideTreeGeneration(double[][] distanceMatrix){
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences){
		// Pair choice uses the tree and the sequences only; the distance matrix argument is not
		// forwarded.
		return new NearestPairSelection(tree, sequences);
    }

    protected AlignmentsGroupInterface getAlignmentsFusion(){
        return ProfileAlignment;
    }

}
