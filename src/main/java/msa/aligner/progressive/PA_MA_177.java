/*
 * Fills in the ProgressiveAligner hooks by forwarding each one to a helper obtained with
 * getInstance, so all the work sits in those helpers. EditDistance turns the sequences into a
 * matrix and normalises it, and UPGMA builds the guide tree from a matrix. BasicSequenceWeight
 * reads the sequences, the matrix and the tree, and NearestPairSelection is built from the tree.
 * The one field keeps the ConsensusAlignmentLocal instance taken during construction.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentLocal;
import msa.methods.distance.EditDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 *  ProgressiveAligner with:
 *
 *  Aligner: Consensus Local
 *  Distance: Edit-Distance
 *  Guide tree: UPGMA
 *  Pair Selection: Nearest Neighbor
 *  Weighting: Tree-base
 */
public class PA_MA_177 extends ProgressiveAligner {
    private AlignmentsGroupInterface consensusAlignmentLocal;

    /**
     * The field becomes non-null only after super() has returned, so code run by the superclass
     * constructor sees null.
     */
    public PA_MA_177() throws Exception {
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
        // The distanceMatrix argument is unused, so the selector depends only on the guide tree
        // and the sequences.
        return new NearestPairSelection(guideTree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        // Returns the same stored instance on each call.
        return consensusAlignmentLocal;
    }
}
