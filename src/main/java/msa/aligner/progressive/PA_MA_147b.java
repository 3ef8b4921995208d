/*
 * Supplies ProgressiveAligner's abstract stages. LDistance produces and normalizes the distance
 * matrix from the sequences. UPGMA derives the guide tree from a matrix. NearestPairSelection
 * chooses pairs from that tree and the sequences. BasicSequenceWeight computes weights from
 * aligned sequences, distances and the tree. ProfileAlignmentSemiGlobal merges groups.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobal;
import msa.methods.distance.LDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_147b extends ProgressiveAligner {

    /**
     * Fetched once in the constructor and then returned as-is by getAlignmentsFusion.
     */
    private AlignmentsGroupInterface profileAlignment;

    public PA_MA_147b() throws Exception {
        super();
        profileAlignment = ProfileAlignmentSemiGlobal.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] alignedSequences, double[][] distances, Tree guideTree) {
        return BasicSequenceWeight.getInstance().weightComputation(alignedSequences, distances, guideTree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return LDistance.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] sequences) throws Exception {
        // Receives a matrix of doubles, not sequences, and returns whatever LDistance.normalize
        // gives for it.
        return LDistance.getInstance().normalize(sequences);
    }

    /**
     * Declares no checked exception, which is possible because UPGMA.computeTree throws none.
     */
    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        // Each call builds a new selector over the given tree and sequences.
        return new NearestPairSelection(guideTree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return profileAlignment;
    }
}
