package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel;
import msa.methods.distance.ProtDistPAM;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 *
 * <b>Dénomination :</b>
 * <p><h5>Distance method : ProtDistPAM</h5>
 * <h5>Tree generation method : UPGMA</h5>
 * <h5>Sequence weight : Distance average sequence weight</h5>
 * <h5>Pair selection following a list of pairs : Nearest pair selection</h5>
 * <h5>Alignment type : Profile - Profile with Affine Gap Model - semi-global</h5>
 */
public class PA_MA_102b extends ProgressiveAligner {
    private AlignmentsGroupInterface profileAlignment;



    /**
     * Constructor
     * @throws Exception
     */
    public PA_MA_102b() throws Exception{
        super();

        // Semi-global profile alignment with the affine gap model, fetched once and reused for
        // every merge step.
        profileAlignment = ProfileAlignmentSemiGlobalWithAffineGapModel.getInstance();
    }



    /**
     * Weight computation
     * @param sequences
     * @param distanceMatrix
     * @return
     */
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree){
        // The weights draw on the distance matrix and the guide tree, so both must exist before
        // this call.
        return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
    }



    /**
     * Distance matrix computation
     * @param sequences
     * @return
     */
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception{
        return ProtDistPAM.getInstance().distanceMatrixComputation(sequences);
    }



    /**
     * Distance matrix normalization
     * @param distanceMatrix
     * @return
     */
    protected double[][] normalizeDistanceMatrix(double distanceMatrix[][]) throws Exception{
        return ProtDistPAM.getInstance().normalize(distanceMatrix);
    }



    /**
     * Guide tree generation
     * @param distanceMatrix
     * @return
     */
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception{
        // UPGMA builds the guide tree that both the distance-average weights and
        // NearestPairSelection read, so null is not an option here.
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }



    /**
     * Pair selection defining
     * @param distanceMatrix
     * @param guideTree
     * @return
     */
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences){
        // A new selector is built on every call, driven by the guide tree and sequences; the
        // distance matrix argument is ignored.
        return new NearestPairSelection(guideTree,sequences);
    }


    /**
     * Alignments fusion defining
     * @return
     */
    protected AlignmentsGroupInterface getAlignmentsFusion(){
        return profileAlignment;
    }



}
