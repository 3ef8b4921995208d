/*
 * Configures a tree-guided progressive protein aligner through the ProgressiveAligner hooks,
 * merging groups with ProfileAlignmentSemiGlobal. ProtDistCM computes and normalizes distances,
 * and NeighborJoining builds the guide tree from a distance matrix. NearestPairSelection chooses
 * pairs from that tree and the aligned sequences, and BasicSequenceWeight provides sequence
 * weights.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobal;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_135b extends ProgressiveAligner
{
    /**
     * Fetched once at construction; a failure in getInstance propagates out of the constructor,
     * and getAlignmentsFusion returns this same object.
     */
    private AlignmentsGroupInterface profileAlignment;

    public PA_MA_135b() throws Exception {
        profileAlignment = ProfileAlignmentSemiGlobal.getInstance();
    }

    protected double[] weightComputation(String alignedSequences[][], double distanceMatrix[][], Tree guideTree) {
        return BasicSequenceWeight.getInstance().weightComputation(alignedSequences, distanceMatrix, guideTree);
    }

    protected double[][] distanceMatrixComputation(String[][] alignedSequences) throws Exception {
        return ProtDistCM.getInstance().distanceMatrixComputation(alignedSequences);
    }

    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return ProtDistCM.getInstance().normalize(distanceMatrix);
    }

    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        return NeighborJoining.getInstance().computeTree(distanceMatrix);
    }

    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] alignedSequences) {
        // Built from the tree and sequences only, so the distance matrix argument does not affect
        // pairing.
        return new NearestPairSelection(guideTree, alignedSequences);
    }

    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return profileAlignment;
    }
}
