/*
 * Plugs fixed strategies into ProgressiveAligner. LDistance turns the sequences into a distance
 * matrix and normalizes it. UPGMA builds the guide tree from a matrix. NearestPairSelection
 * selects pairs from that tree and the sequences. DistanceAverageSequenceWeight derives weights
 * from aligned sequences, distances and the tree. ProfileAlignment merges groups.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignment;
import msa.methods.distance.LDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * 148	Progressive	Nearest	UPGMA	Levenstein	Profile	AGM
 * Distance Average Sequence Weight
 */
public class PA_MA_148 extends ProgressiveAligner {

    /**
     * Obtained once at construction; getAlignmentsFusion always returns this stored instance.
     */
    private AlignmentsGroupInterface profileAlignment;

    public PA_MA_148() throws Exception {
        super();
        profileAlignment = ProfileAlignment.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] alignedSequences, double[][] distances, Tree guideTree) {
        return DistanceAverageSequenceWeight.getInstance().weightComputation(alignedSequences, distances, guideTree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return LDistance.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] sequences) throws Exception {
        // The parameter is a matrix of doubles, whatever its name; the returned value is what
        // LDistance.normalize produces.
        return LDistance.getInstance().normalize(sequences);
    }

    /**
     * Needs no throws clause because UPGMA.computeTree throws no checked exception.
     */
    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        // A fresh selector is constructed from the tree and the sequences each time this is
        // called.
        return new NearestPairSelection(guideTree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return profileAlignment;
    }
}
