/*
 * Assembles a protein progressive aligner by overriding the ProgressiveAligner hooks with fixed
 * strategies. ProtDistJTT computes and normalizes the distance matrix, UPGMA turns a matrix into a
 * Tree, NearestPairSelection picks pairs from that tree and the sequences, and BasicSequenceWeight
 * produces weights. ProfileAlignmentSemiGlobalWithLogarithmGapMMX does the fusion. The profile
 * aligner is the only instance state; the other hooks use shared getInstance() objects or build a
 * new selector on each call.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithLogarithmGapMMX;
import msa.methods.distance.ProtDistJTT;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_281bx extends ProgressiveAligner
					   {

    /**
     * Set once by whichever constructor runs, then returned unchanged by getAlignmentsFusion, so
     * every fusion on this aligner uses the same scorer.
     */
    private AlignmentsGroupInterface ProfileAlignment;

    public PA_MA_281bx() throws Exception
    {
        // Takes the shared instance, so the scoring settings are whatever that singleton was
        // created with.
        this.ProfileAlignment = ProfileAlignmentSemiGlobalWithLogarithmGapMMX.getInstance();
    }

    public PA_MA_281bx(Double match, Double mismatch, Double gap, Double log, String matrixFilename) throws Exception
    {
        // Builds a private scorer from the given values and matrix file name; any exception from
        // it escapes the constructor, so no aligner exists without a scorer.
        this.ProfileAlignment = new ProfileAlignmentSemiGlobalWithLogarithmGapMMX(match, mismatch, gap, log, matrixFilename);
    }

	@Override
	protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
		return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
	}

	@Override
	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return ProtDistJTT.getInstance().distanceMatrixComputation(sequences);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		return ProtDistJTT.getInstance().normalize(distanceMatrix);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		return UPGMA.getInstance().computeTree(distanceMatrix);

	}

	@Override
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
		// A new selector is built on each call from the tree and sequences only; the distance
		// matrix argument is not passed on.
		return new NearestPairSelection(tree, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return ProfileAlignment;
	}
}
