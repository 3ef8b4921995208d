/*
 * Assembles a protein progressive aligner by overriding the ProgressiveAligner hooks. ProtDistJTT
 * computes and normalizes distances, UPGMA builds the Tree, NearestPairSelection chooses pairs
 * from tree and sequences, and BasicSequenceWeight gives weights.
 * ProfileAlignmentWithLogarithmGapMMX fuses groups. Apart from the fusion scorer, this matches
 * PA_MA_281bx hook for hook.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGapMMX;
import msa.methods.distance.ProtDistJTT;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class PA_MA_281x extends ProgressiveAligner
					   {

    /**
     * Fixed at construction and handed back by getAlignmentsFusion, so all fusions on one instance
     * share this scorer.
     */
    private AlignmentsGroupInterface ProfileAlignment;

    public PA_MA_281x() throws Exception
    {
        // Uses the shared singleton, so its match, mismatch and gap settings are the ones it was
        // created with.
        this.ProfileAlignment = ProfileAlignmentWithLogarithmGapMMX.getInstance();
    }

    public PA_MA_281x(Double match, Double mismatch, Double gap, Double log, String matrixFilename) throws Exception
    {
        // Gives this instance its own scorer from the supplied scores and matrix file; a failure
        // here aborts construction.
        this.ProfileAlignment = new ProfileAlignmentWithLogarithmGapMMX(match, mismatch, gap, log, matrixFilename);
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
		// The distance matrix is ignored here; only the tree and sequences reach the selector.
		return new NearestPairSelection(tree, sequences);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return ProfileAlignment;
	}
}
