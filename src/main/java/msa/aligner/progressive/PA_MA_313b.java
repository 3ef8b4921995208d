package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithLogarithmGapMM;
import msa.methods.distance.LDistance;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * PA_MA_313b - Progressive Alignment - Multiple Alignment - variant 313:
 * <ul>
 * <li>Basic sequence weighting method</li>
 * <li>
 * Distance matrix computation with LDistance<br/>
 * Alignment based guide trees
 * </li>
 * <li>Nearest pairs</li>
 * <li>Amino acid similarity only Alignment algorithm in which all positions are considered during profile alignment</li>
 * </ul>
 * 
 *
 */
public class PA_MA_313b extends ProgressiveAligner {

    /**
     * Set once in the constructor; the fusion getter returns this same semi-global profile object
     * on every call.
     */
    private AlignmentsGroupInterface ProfileAlignment; 

    public PA_MA_313b() throws Exception {
        super();
        this.ProfileAlignment = ProfileAlignmentSemiGlobalWithLogarithmGapMM.getInstance();
    }

    /**
     * All three inputs are forwarded unchanged to the basic weighting method.
     */
    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
        return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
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
