/*
 * Configures a protein progressive aligner. ProtDistCM supplies the distance matrix and its
 * normalization, neighbor joining builds the tree, and distance-average weights are computed.
 * NearestPairSelection chooses pairs from the tree, and groups are fused with the logarithmic-gap
 * profile aligner. The constructor also loads a protein substitution matrix. It builds a local and
 * a global pairwise aligner from that matrix using this class's match, mismatch and gap penalties.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGapMM;
import msa.methods.distance.ProtDistCM;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.pairwiseAlignment.ProteinNW1970;
import msa.methods.pairwiseAlignment.ProteinSW1981;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * 
 * Progressive Alignment - Multiple Alignment - variant 310: 
 * <ul>
 * <li>Sequence weighting method adapted to the guide tree</li>
 * <li>Distance matrix computation with ProtDistCM</li>
 * <li>Guide tree generation with NJ </li>
 * <li>Nearest pairs</li>
 * <li>Profile alignment and progressive search with Gap Open and Extension walking through Y</li>
 * </ul>
 */
public class PA_MA_310 extends ProgressiveAligner {

    /**
     * These statics are not final and are read only in the constructor, so changing one affects
     * instances created afterwards, not ones that already exist.
     */
    private static String MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
    private static short DEFAULT_MATCH = 0;
    private static short DEFAULT_MISMATCH = 3;
    /**
     * Gap open and gap extension penalties, passed unchanged to both pairwise aligners together
     * with the match and mismatch values.
     */
    private static short GOP = 12;
    private static short GEP = 3;

    private SubstitutionMatrix substitutionMatrix;

    private ProteinSW1981 pairwiseAlignerLocal;

    private ProteinNW1970 pairwiseAligner;
    
    private AlignmentsGroupInterface ProfileAlignment; 

    public PA_MA_310() throws Exception {
        super();
        // Loaded before the two aligners below, which take it as an argument; if loading throws,
        // the constructor fails and no instance is created.
        substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
        pairwiseAlignerLocal = new ProteinSW1981(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
        pairwiseAligner = new ProteinNW1970(substitutionMatrix, DEFAULT_MATCH, DEFAULT_MISMATCH, GOP, GEP);
        // Obtained once here and returned by every getAlignmentsFusion call, so all fusions in one
        // aligner share this object.
        this.ProfileAlignment = ProfileAlignmentWithLogarithmGapMM.getInstance();
    }

    @Override
    protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
        return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
    }

    @Override
    protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
        return ProtDistCM.getInstance().distanceMatrixComputation(sequences);
    }

    @Override
    protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
        return ProtDistCM.getInstance().normalize(distanceMatrix);
    }

    @Override
    protected Tree guideTreeGeneration(double[][] distanceMatrix) {
        return NeighborJoining.getInstance().computeTree(distanceMatrix);
    }

    /**
     * The distance matrix is ignored here; the selector works from the guide tree and the
     * sequences, and a new one is built on each call.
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
