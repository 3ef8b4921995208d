package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobal;
import msa.methods.distance.ProtDistPAM;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

/**
 *
 * <b>Dénomination :</b>
 * <p><h5>Distance method : ProtDistPAM</h5>
 * <h5>Tree generation method : No Tree</h5>
 * <h5>Sequence weight : Distance average sequence weight</h5>
 * <h5>Pair selection following a list of pairs : Unique block pair selection</h5>
 * <h5>Alignment type : Profile - Profile - semi-global</h5>
 */
public class PA_MA_106b extends ProgressiveAligner {
    private AlignmentsGroupInterface profileAlignment;



    /**
     * Constructor
     * @throws Exception
     */
    public PA_MA_106b() throws Exception{
        super();

        // Semi-global profile alignment without affine gaps. It is fetched once in the constructor
        // and shared by all merges.
        profileAlignment = ProfileAlignmentSemiGlobal.getInstance();
    }



    /**
     * Weight computation
     * @param sequences
     * @param distanceMatrix
     * @return
     */
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree guideTree){
        // Distance-average weights read the distance matrix, so it must already exist. The Tree
        // argument is forwarded as received.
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
        // Returns null and builds no tree. The selector below works only from the distance matrix
        // and sequences.
        return null;
    }



    /**
     * Pair selection defining
     * @param distanceMatrix
     * @param guideTree
     * @return
     */
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences){
        // A new selector is built on every call. The distance matrix drives the pairing, and the
        // guideTree argument is left unused.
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
