package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithAffineGapModel;
import msa.methods.distance.ProtDistPAM;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 *
 * <b>Dénomination :</b>
 * <p><h5>Distance method : ProtDistPAM</h5>
 * <h5>Tree generation method : UPGMA</h5>
 * <h5>Sequence weight : Basic sequence weight</h5>
 * <h5>Pair selection following a list of pairs : Nearest pair selection</h5>
 * <h5>Alignment type : Profile - Profile with Affine Gap Model - global</h5>
 */
public class PA_MA_101 extends ProgressiveAligner {
    private AlignmentsGroupInterface profileAlignment;



    /**
     * Constructor
     * @throws Exception
     */
    public PA_MA_101() throws Exception{
        super();

        // Global profile alignment with the affine gap model. getInstance() is called once here,
        // so every merge step reuses this one object.
        profileAlignment = ProfileAlignmentWithAffineGapModel.getInstance();
    }



    /**
     * Weight computation
     * @param sequences
     * @param distanceMatrix
     * @return
     */
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree UPGMATree){
        return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, UPGMATree);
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
        // Normalization goes through the same ProtDistPAM instance as the distances, keeping both
        // steps on one distance method.
        return ProtDistPAM.getInstance().normalize(distanceMatrix);
    }



    /**
     * Guide tree generation
     * @param distanceMatrix
     * @return
     */
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception{
        // UPGMA builds the guide tree that getPairSelection consumes, so this step must return a
        // usable Tree for NearestPairSelection.
        return UPGMA.getInstance().computeTree(distanceMatrix);
    }



    /**
     * Pair selection defining
     * @param distanceMatrix
     * @param guideTree
     * @return
     */
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences){
        // A new selector is built on every call from the guide tree and the sequences;
        // distanceMatrix is accepted but not passed on.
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
