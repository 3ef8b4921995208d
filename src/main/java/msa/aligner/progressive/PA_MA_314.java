package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGapMM;
import msa.methods.distance.LDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 * PA_MA_314 - Progressive Alignment - Multiple Alignment - variant 314:
 * <ul>
 * <li>Sequence weighting method adapted to the guide tree</li>
 * <li>Alignment based guide trees</li>
 * <li>
 * Distance matrix computation with lDistance<br/>
 * UPGMA guide tree generation
 * </li>
 * <li>Nearest pairs</li>
 * <li>Amino acid similarity only Alignment algorithm in which all positions are considered during profile alignment</li>
 * </ul>
 * 
 *
 */
public class PA_MA_314 extends ProgressiveAligner {

    /**
     * Set once in the constructor; the fusion getter hands back this same object on every call.
     */
    private AlignmentsGroupInterface ProfileAlignment; 

    public PA_MA_314() throws Exception {
        super();
        this.ProfileAlignment = ProfileAlignmentWithLogarithmGapMM.getInstance();
    }

    /**
     * Sequences, distances and tree are all forwarded unchanged to the distance-average weighting.
     */
    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
        return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return LDistance.getInstance().distanceMatrixComputation(sequences);
    }

    /**
     * Normalization uses the same distance method that built the matrix, so both steps share one
     * scale.
     */
    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return LDistance.getInstance().normalize(distanceMatrix);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }

    /**
     * Pairs come from the guide tree and the sequences; the distance matrix argument is not passed
     * on.
     */
    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
        return new NearestPairSelection(tree, sequences);
    }
    
    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return ProfileAlignment;
    }   

}
