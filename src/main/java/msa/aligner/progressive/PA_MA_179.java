/*
 * Fills in the ProgressiveAligner hooks by delegating each one to a helper fetched through
 * getInstance. EditDistance turns the sequences into a matrix and normalises it, and UPGMA builds
 * the guide tree from a matrix. BasicSequenceWeight reads the sequences, the matrix and the tree,
 * but UniqueBlockPairSelection receives only the matrix and the sequences. The only state is the
 * ConsensusAlignmentLocal instance stored in a field when the object is constructed.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLocal;
import msa.methods.distance.EditDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 *  ProgressiveAligner with:
 *
 *  Aligner: Consensus Local
 *  Distance: Edit-Distance
 *  Guide tree: UPGMA
 *  Pair Selection: Unique Blocks
 *  Weighting: Tree-base
 */
public class PA_MA_179 extends ProgressiveAligner {
    private AlignmentsGroupInterface consensusAlignmentLocal;

    /**
     * The assignment happens after super() returns, so the field is null for any code inside the
     * superclass constructor.
     */
    public PA_MA_179() throws Exception {
        super();
        consensusAlignmentLocal = ConsensusAlignmentLocal.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
        return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return EditDistance.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distances) throws Exception {
        return EditDistance.getInstance().normalize(distances);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distances) {
        return UPGMA.getInstance().computeTree(distances);
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        // The guideTree parameter is not passed along, so pairs depend only on the distance matrix
        // and the sequences.
        return new UniqueBlockPairSelection(distanceMatrix, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        // Returns the one instance kept since construction on every call.
        return consensusAlignmentLocal;
    }
}
