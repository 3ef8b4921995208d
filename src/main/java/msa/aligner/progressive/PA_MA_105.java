package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignment;
import msa.methods.distance.ProtDistPAM;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 *
 * <b>Dénomination :</b>
 * <p><h5>Distance method : ProtDistPAM</h5>
 * <h5>Tree generation method : No Tree</h5>
 * <h5>Sequence weight : Basic sequence weight</h5>
 * <h5>Pair selection following a list of pairs : Unique block pair selection</h5>
 * <h5>Alignment type : Profile - Profile - global</h5>
 */
public class PA_MA_105 extends ProgressiveAligner {
    private AlignmentsGroupInterface profileAlignment;



    /**
     * Constructor
     * @throws Exception
     */
    public PA_MA_105() throws Exception{
        super();

        // Global profile alignment without an affine gap model. It is fetched once and reused by
        // getAlignmentsFusion for every merge.
        profileAlignment = ProfileAlignment.getInstance();
    }



    /**
     * Weight computation
     * @param sequences
     * @param distanceMatrix
     * @return
     */
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree){
        return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, guideTree);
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
        // Normalization goes through the same ProtDistPAM instance as the distances, so both steps
        // use one method.
        return ProtDistPAM.getInstance().normalize(distanceMatrix);
    }



    /**
     * Guide tree generation
     * @param distanceMatrix
     * @return
     */
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception{
        // Returns null, so no guide tree exists. The unique-block selector below takes only the
        // distance matrix and sequences.
        return null;
    }



    /**
     * Pair selection defining
     * @param distanceMatrix
     * @param guideTree
     * @return
     */
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences){
        // A new selector is built on every call from the distance matrix and sequences; guideTree
        // is deliberately not handed over.
        return new UniqueBlockPairSelection(distanceMatrix,sequences);
    }


    /**
     * Alignments fusion defining
     * @return
     */
    protected AlignmentsGroupInterface getAlignmentsFusion(){
        return profileAlignment;
    }



}
