package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentSemiGlobalWithAffineGapModel;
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
 * <h5>Alignment type : Consensus - Consensus with Affine Gap Model - semi-global</h5>
 */
public class PA_MA_103b extends ProgressiveAligner {
    private AlignmentsGroupInterface consensusAlignment;



    /**
     * Constructor
     * @throws Exception
     */
    public PA_MA_103b() throws Exception{
        super();

        // Semi-global consensus alignment with the affine gap model. It is fetched once and
        // returned for every merge step.
        consensusAlignment = ConsensusAlignmentSemiGlobalWithAffineGapModel.getInstance();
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
        // Uses the same ProtDistPAM instance as distanceMatrixComputation, keeping both steps on
        // one distance method.
        return ProtDistPAM.getInstance().normalize(distanceMatrix);
    }



    /**
     * Guide tree generation
     * @param distanceMatrix
     * @return
     */
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception{
        // No tree is built and null is returned. Pair selection below works from the distance
        // matrix, so it never needs the tree.
        return null;
    }



    /**
     * Pair selection defining
     * @param distanceMatrix
     * @param guideTree
     * @return
     */
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences){
        // Built from the distance matrix and sequences; the guideTree argument is not passed,
        // which keeps this working with the null tree above.
        return new UniqueBlockPairSelection(distanceMatrix,sequences);
    }


    /**
     * Alignments fusion defining
     * @return
     */
    protected AlignmentsGroupInterface getAlignmentsFusion(){
        return consensusAlignment;
    }



}
