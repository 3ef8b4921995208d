package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentSemiGlobalWithAffineGapModel;
import msa.methods.distance.LDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * Fills in ProgressiveAligner's abstract stages. LDistance computes and normalizes distances
 * between the input sequences. UPGMA derives the guide tree from a matrix. NearestPairSelection
 * picks pairs from that tree and the sequences. BasicSequenceWeight derives weights from aligned
 * sequences, distances and the tree. ConsensusAlignmentSemiGlobalWithAffineGapModel merges groups.
 */
public class PA_MA_145b extends ProgressiveAligner {

    /**
     * Assigned once during construction; getAlignmentsFusion hands back this same object on every
     * call.
     */
    private AlignmentsGroupInterface consensusAlignment;

    public PA_MA_145b() throws Exception {
        super();
        consensusAlignment = ConsensusAlignmentSemiGlobalWithAffineGapModel.getInstance();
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
        // The parameter is a matrix of doubles, not sequences; LDistance.normalize supplies the
        // result.
        return LDistance.getInstance().normalize(sequences);
    }

    /**
     * Declares no checked exception because UPGMA.computeTree, as called here, throws none.
     */
    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        // Each call creates a new selector from the guide tree and the sequences.
        return new NearestPairSelection(guideTree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return consensusAlignment;
    }
}
