package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithLogarithmGapMM;
import msa.methods.distance.LDistance;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * PA_MA_315b - Progressive Alignment - Multiple Alignment - variant 315:
 * <ul>
 * <li>Basic sequence weighting method</li>
 * <li>
 * Distance matrix computation with LDistance<br/>
 * No guide tree
 * </li>
 * <li>Unique block pairs</li>
 * <li>Amino acid similarity only Alignment algorithm in which all positions are considered during profile alignment</li>
 * </ul>
 * 
 *
 */
public class PA_MA_315b extends ProgressiveAligner {

    /**
     * Set once in the constructor; the fusion getter returns this same semi-global profile object
     * on every call.
     */
    private AlignmentsGroupInterface ProfileAlignment; 

    public PA_MA_315b() throws Exception {
        super();
        this.ProfileAlignment = ProfileAlignmentSemiGlobalWithLogarithmGapMM.getInstance();
    }

    /**
     * The tree argument is forwarded as given, null included, since this class builds no guide
     * tree.
     */
    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
        return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return LDistance.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return LDistance.getInstance().normalize(distanceMatrix);
    }

    /**
     * Returns null, so this variant has no guide tree; the pair selection below reads only the
     * distance matrix and sequences and never needs one.
     */
    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
        return null;
    }

    @Override
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
         return new UniqueBlockPairSelection(distanceMatrix, sequences);
    }
    
    @Override
    protected AlignmentsGroupInterface getAlignmentsFusion() {
        return ProfileAlignment;
    }    
}
