/*
 * Configures a progressive multiple aligner by giving each overridable step of ProgressiveAligner
 * a shared strategy object. Edit distance builds and normalizes the distance matrix, and UPGMA
 * turns a distance matrix into a tree. Basic weights are computed per sequence, unique-block
 * selection picks pairs from the distance matrix, and consensus alignment fuses the groups.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.EditDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * PA_MA_31 - Progressive Alignment - Multiple Alignment - variant 31:
 * <ul>
 * <li>Basic sequence weighting method</li>
 * <li>
 * UPGMA guide tree generation<br/>
 * Distance matrix computation with Edit Distance
 * </li>
 * <li>Unique block pairs</li>
 * <li>Consensus alignment of the groups</li>
 * </ul>
 */
public class PA_MA_31 extends ProgressiveAligner {

    /**
     * Fetched once in the constructor, so every call to getAlignmentsFusion returns this same
     * object rather than asking ConsensusAlignment again.
     */
    private AlignmentsGroupInterface consensusAlignment;

    public PA_MA_31() throws Exception {
        super();
        this.consensusAlignment = ConsensusAlignment.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
        return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return EditDistance.getInstance().distanceMatrixComputation(sequences);
    }

    /**
     * Normalization goes through the same edit-distance singleton that built the matrix, so both
     * steps share one distance definition.
     */
    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return EditDistance.getInstance().normalize(distanceMatrix);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    /**
     * The tree argument is not passed on: pairs are chosen from the distance matrix and the
     * sequences only, with a new selector built on each call.
     */
    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
        return new UniqueBlockPairSelection(distanceMatrix, sequences);
    }

    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return consensusAlignment;
    }

}
