package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.ProtDistPAM;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 *
 * <b>Dénomination :</b>
 * <p><h5>Distance method : ProtDistPAM</h5>
 * <h5>Tree generation method : No tree</h5>
 * <h5>Sequence weight : Basic sequence weight</h5>
 * <h5>Pair selection following a list of pairs : Unique block pair selection</h5>
 * <h5>Alignment type : Consensus - Consensus - global</h5>
 */
public class PA_MA_103 extends ProgressiveAligner {
    private AlignmentsGroupInterface consensusAlignment;



    /**
     * Constructor
     * @throws Exception
     */
    public PA_MA_103() throws Exception{
        super();

        // Global consensus alignment, fetched once in the constructor; getAlignmentsFusion always
        // returns this same instance.
        consensusAlignment = ConsensusAlignment.getInstance();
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
        // Uses the same ProtDistPAM instance as the distance computation, so normalization matches
        // how the distances were made.
        return ProtDistPAM.getInstance().normalize(distanceMatrix);
    }



    /**
     * Guide tree generation
     * @param distanceMatrix
     * @return
     */
    protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception{
        // No guide tree is built and null is returned. getPairSelection here does not take the
        // tree, so pairing does not depend on it.
        return null;
    }



    /**
     * Pair selection defining
     * @param distanceMatrix
     * @param guideTree
     * @return
     */
    protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree guideTree, String[][] sequences){
        // Pairs come from the distance matrix and sequences only. The guideTree argument is left
        // unused, which lets guideTreeGeneration return null.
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
