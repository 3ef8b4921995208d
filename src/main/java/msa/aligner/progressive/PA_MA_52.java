/*
 * Builds a progressive multiple aligner by filling in the hooks of ProgressiveAligner with fixed
 * methods: ProtDistJTT computes and normalizes pairwise distances, UPGMA turns a distance matrix
 * into a guide tree, NearestPairSelection picks pairs from that tree,
 * DistanceAverageSequenceWeight gives per-sequence weights, and ProfileAlignment merges groups.
 * The parameter lists show how data moves: sequences give a matrix, a matrix gives a tree, and the
 * tree with the sequences drives pair selection and weighting.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignment;
import msa.methods.distance.ProtDistJTT;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * Nearest sequence pairs selection (guide Tree: UPGMA), Average sequence
 * weight, JTT pairwise distances and ProfileAlignment
 **/
public class PA_MA_52 extends ProgressiveAligner {

    /**
     * One merge strategy, fetched at construction and handed back unchanged by every
     * getAlignmentsFusion call.
     */
    private AlignmentsGroupInterface profileAlignment;

    /**
     * Declares Exception, so a failure while obtaining the profile aligner stops the aligner from
     * being built.
     */
    public PA_MA_52() throws Exception {
        profileAlignment = ProfileAlignment.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree) {
        // Sequence Average Weight
        return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return ProtDistJTT.getInstance().distanceMatrixComputation(sequences);
    }

    /**
     * Normalizes with the same JTT component that built the matrix, so both steps rest on one
     * distance model.
     */
    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return ProtDistJTT.getInstance().normalize(distanceMatrix);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    /**
     * A new selector is made on each call because it is bound to the given tree and sequences; the
     * distance matrix argument is not passed on.
     */
    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences) {
        return new NearestPairSelection(guideTree, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return profileAlignment;
    }

}
