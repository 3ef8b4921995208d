/*
 * Configures a progressive protein aligner through the ProgressiveAligner hooks, pairing
 * DistanceAverageSequenceWeight for weights with ProfileAlignmentSemiGlobal for merging groups.
 * ProtDistCM supplies both the distance matrix and its normalization, and UniqueBlockPairSelection
 * picks the groups to join. No guide tree is produced, so pairing relies on the distance matrix
 * and aligned sequences.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobal;
import msa.methods.distance.ProtDistCM;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_130b extends ProgressiveAligner
{
    /**
     * Set once at construction; getAlignmentsFusion returns this same instance each time, so all
     * merges share it.
     */
    private AlignmentsGroupInterface profileAlignment;

    public PA_MA_130b() throws Exception {
        profileAlignment = ProfileAlignmentSemiGlobal.getInstance();
    }

    protected double[] weightComputation(String alignedSequences[][], double distanceMatrix[][], Tree guideTree) {
        return DistanceAverageSequenceWeight.getInstance().weightComputation(alignedSequences, distanceMatrix, guideTree);
    }

    protected double[][] distanceMatrixComputation(String[][] alignedSequences) throws Exception {
        return ProtDistCM.getInstance().distanceMatrixComputation(alignedSequences);
    }

    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return ProtDistCM.getInstance().normalize(distanceMatrix);
    }

    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        // Null tree; the UniqueBlockPairSelection built below takes no tree argument.
        return null;
    }

    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] alignedSequences) {
        return new UniqueBlockPairSelection(distanceMatrix, alignedSequences);
    }

    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return profileAlignment;
    }
}
